/*
 * Runs on the timer's thread: it only reads PlayManager and stores the ad, and leaves the view
 * work to PlayTimeRunnable on the layout's handler.
 */
package com.ralrorix.banner.view;

import com.ralrorix.banner.AdConfig;
import com.ralrorix.banner.PlayManager;

import java.util.TimerTask;

/** The banner's one-second tick: takes the ad to play now and plays it on the main thread. */
final class BannerHolder extends TimerTask {
	final BannerLayout bannerLayout;

	BannerHolder(BannerLayout layout) {
		bannerLayout = layout;
	}

	@Override
	public void run() {
		AdConfig ad = PlayManager.getInstance().getCurrent();
		// When nothing is left to play, currentAd keeps the last ad, and the runnable is posted
		// all the same.
		if (ad != null) {
			bannerLayout.currentAd = ad;
		}
		bannerLayout.handler.post(new PlayTimeRunnable(this));
	}
}
