/*
 * Asks for ads when it is attached to a window. The answer lands in onAdBodyList, which sets
 * loaded from PlayManager and posts a VisibilityRunnable to act on it on the handler's thread.
 */
package com.ralrorix.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralrorix.banner.AdBodyList;
import com.ralrorix.banner.PlayManager;

/** A banner inside a layout: asks for ads when attached and shows once it has one to play. */
public class BannerNormalView extends BannerLayout {
	boolean loaded;
	boolean showEnabled = true;

	public BannerNormalView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		requestBanner();
	}

	@Override
	public void onAdBodyList(AdBodyList adBodyList) {
		super.onAdBodyList(adBodyList);
		// State 0 means that no ad came or every ad is finished, so loaded stays false.
		loaded = PlayManager.getInstance().getState() != 0;
		// Posted rather than run here, because the answer can arrive on any thread.
		handler.post(new VisibilityRunnable(this));
	}

	/** Visible: shows and starts the timer; otherwise hides and stops it. */
	public void setBannerVisibility(int visibility) {
		setVisibility(visibility);
		// The visibility is set first, then the timer follows it.
		if (visibility == View.VISIBLE) {
			resumeTimer();
		} else {
			pauseTimer();
		}
	}
}
