package com.ralrorix.banner.view;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.ralrorix.banner.AdConfig;
import com.ralrorix.banner.AdRequester;
import com.ralrorix.banner.DownloadManager;
import com.ralrorix.banner.download.DownloadTask;
import com.ralrorix.banner.util.Logger;
import com.ralrorix.banner.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class BannerAdController {
	Activity activity;
	AdConfig adConfig;
	int urlCount = 0;
	BannerView bannerView;
	private boolean enabled;
	private AdRequester requester;
	Handler handler = new ControllerHandler(this);
	View.OnClickListener clickListener = new ControllerClickListener(this);

	public BannerAdController(Activity context, AdConfig config,
			boolean enabled) {
		activity = context;
		this.adConfig = config;
		this.enabled = enabled;
		requester = new AdRequester(activity, config, handler);

		String[] result = StringUtils.split(adConfig.captureUrls, ";");

		if (result != null) {
			urlCount = result.length;
		}

		// create and configure the banner view
		bannerView = new BannerView(activity, 1);
		bannerView.setImageCount(urlCount);
		bannerView.setTitle(adConfig.title);
		bannerView.setSummary(adConfig.summary);
		bannerView.setDescription(adConfig.description);
		bannerView.setParams(parseParams(adConfig.params));
		bannerView.setActionListener(clickListener);
		bannerView.setSize(adConfig.size);
		bannerView.setVersion(adConfig.version);
		bannerView.setRating((float) adConfig.rating);

		// download the icon and the capture images when external storage is mounted
		String sdcardState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
			DownloadTask task = new DownloadTask(config.iconUrl,
					StringUtils.getFilePath(activity, "icon.png",
							config.id), 0);
			task.setTag(-1);

			DownloadManager.download(activity, task,
					requester);

			for (int i = 0; i < urlCount; i++) {
				Logger.log("captureUrls--->" + result[i]);
				task = new DownloadTask(
						result[i],
						StringUtils.getFilePath(activity,
								(i + ".png"), config.id), 0);
				task.setTag(i);

				DownloadManager.download(activity,
						task, requester);
			}

		}
	}

	private static Map parseParams(String param) {
		Map map = new HashMap();
		String[] result = StringUtils.split(param, "|");
		if (result != null) {
			for (int i = 0; i < result.length; i++) {
				String[] kv = StringUtils.split(result[i],
						"=");
				if (kv != null && kv.length == 2) {
					map.put(kv[0], kv[1]);
				}
			}
		}
		return map;
	}

	// checks whether the 360 Mobile Safe app is installed
	static boolean isMobileSafeInstalled(BannerAdController controller) {
		for (PackageInfo info : controller.activity.getPackageManager()
				.getInstalledPackages(0)) {
			if (info.packageName.equals("com.qihoo360.mobilesafe")) {
				return true;
			}
		}
		return false;
	}

	public void show() {
		activity.setContentView(bannerView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
	}

	public boolean isReady() {
		return bannerView.isReady();
	}
}
