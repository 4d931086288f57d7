/*
 * Handles the detail page's action button. It reads the controller's ad and either hands the ad's
 * url to another app or downloads it through DownloadManager. The download's AdRequester is bound
 * to the controller's handler, so the finished file reaches ControllerHandler as a message.
 */
package com.ralrorix.banner.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralrorix.banner.AdConfig;
import com.ralrorix.banner.AdRequester;
import com.ralrorix.banner.DownloadManager;
import com.ralrorix.banner.download.DownloadTask;
import com.ralrorix.banner.util.StringUtils;

/**
 * The detail page's action: opens the ad's url with ACTION_VIEW when 360 Mobile Safe is installed,
 * else downloads it into the ad's folder.
 */
final class ControllerClickListener implements View.OnClickListener {
	final BannerAdController controller;

	ControllerClickListener(BannerAdController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View view) {
		AdConfig ad = controller.adConfig;
		Uri uri = Uri.parse(ad.url);
		if (BannerAdController.isMobileSafeInstalled(controller)) {
			// ACTION_VIEW lets another installed app handle the url.
			controller.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} else {
			DownloadTask task = new DownloadTask(ad.url,
					StringUtils.getFilePath(controller.activity, uri.getLastPathSegment(), ad.id), 0);
			// not a file of the page: the handler leaves it alone
			task.setTag(-2);
			DownloadManager.download(controller.activity, task,
					new AdRequester(controller.activity, ad, controller.handler));
		}
	}
}
