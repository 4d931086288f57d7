package com.ralrorix.banner.view;

import android.view.View;

final class VisibilityRunnable implements Runnable {
	final BannerNormalView view;

	VisibilityRunnable(BannerNormalView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (view.loaded && view.showEnabled) {
			view.setBannerVisibility(View.VISIBLE);
		}
	}
}
