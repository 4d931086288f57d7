/*
 * Runs on the looper it was created on and receives the path that AdRequester forwarded. Each what
 * value fills one slot of the controller's BannerView, which counts toward isReady.
 */
package com.ralrorix.banner.view;

import android.os.Handler;
import android.os.Message;

import com.ralrorix.image.BitmapHelper;

/** Puts the detail page's downloaded files in place: what -1 is the icon, 0.. the captures. */
final class ControllerHandler extends Handler {
	final BannerAdController controller;

	ControllerHandler(BannerAdController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		String path = (String) msg.obj;
		if (msg.what == -1) {
			controller.bannerView.setIcon(BitmapHelper.loadDrawable(controller.activity, path));
		} else if (msg.what >= 0 && msg.what < controller.urlCount) {
			controller.bannerView.setImage(msg.what, BitmapHelper.loadBitmap(controller.activity, path));
		}
	}
}
