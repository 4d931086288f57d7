/*
 * Builds an answer from AdServer.ads() and hands it to the listener on the calling thread, so
 * setListener must run before requestAds or any banner download. Downloads go through
 * DownloadManager, which calls onDownloaded on its own thread. When there is a handler, the file's
 * path goes on as a message. Without one, the result is posted to the main thread and applied only
 * if the listener still shows that ad's id. request and sendAdEvent take their context and
 * settings but pass on only what the code below uses.
 */
package com.ralrorix.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralrorix.banner.download.DownloadTask;
import com.ralrorix.banner.util.StringUtils;
import com.ralrorix.image.BitmapHelper;

/**
 * Asks the ad server for ads and sends it the ad events; downloads an ad's files into its folder.
 * A banner's downloads reach its listener while that ad is still showing; a detail page's reach
 * its handler, with the task's tag as the message's what and the file's path as its obj.
 */
public class AdRequester {
	/** tags of a banner's downloads */
	private static final int ICON = -1, BANNER = -2;

	private final Context context;
	private final Handler handler;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private AdViewListener listener;

	public AdRequester(Context context) {
		this(context, null, null);
	}

	public AdRequester(Context context, AdConfig ad, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void setListener(AdViewListener listener) {
		this.listener = listener;
		// Registering with ConfigManager lets setBannerVisibility reach this banner later; the
		// list takes duplicates, so calling this twice for one banner adds it twice.
		ConfigManager.getInstance(context).addBanner(listener);
	}

	/** Asks the ad server for the ads to play; the answer goes to the listener. */
	public void requestAds(String appKey, String channel, boolean first) {
		AdBodyList body = new AdBodyList();
		body.ads = AdServer.ads();
		listener.onAdBodyList(body);
	}

	/** Asks for the ads to play after the given one has ended (type 0: played out). */
	public void request(Context context, AdBodyList config, AdConfig ad, int type) {
		requestAds(null, null, false);
	}

	/** Sends an ad event (type 1: a click) to the ad server. */
	public void sendAdEvent(Context context, AdBodyList settings, AdConfig ad, int type) {
		AdServer.event(ad.id, type);
	}

	public void downloadIcon(AdConfig ad) {
		download(ad, ad.iconUrl, "icon.png", ICON);
	}

	public void downloadBanner(AdConfig ad) {
		download(ad, ad.extra, "banner.png", BANNER);
	}

	private void download(AdConfig ad, String url, String name, int tag) {
		// The ad's id goes into the path, so each ad's files sit in a folder of their own, and
		// into the task, so onDownloaded can check that the ad is still on show.
		DownloadTask task = new DownloadTask(url, StringUtils.getFilePath(context, name, ad.id), ad.id);
		task.setTag(tag);
		DownloadManager.download(context, task, this);
	}

	/** Called on the download's thread when its file is complete. */
	void onDownloaded(final DownloadTask task) {
		if (handler != null) {
			// The tag becomes the message's what: ICON is -1, the value ControllerHandler treats
			// as the icon.
			handler.obtainMessage(task.getTag(), task.path).sendToTarget();
			return;
		}
		// The view calls below must run on the main thread, while this method runs on the
		// download's thread.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// The banner may have moved on to another ad while the file downloaded; the image
				// is then dropped.
				if (!listener.isCurrentMsg(task.id)) {
					return;
				}
				// Any tag other than ICON is taken as the banner image.
				if (task.getTag() == ICON) {
					listener.setIconImageView(BitmapHelper.loadDrawable(context, task.path));
				} else {
					listener.setBannerImage(BitmapHelper.loadBitmap(context, task.path));
				}
			}
		});
	}
}
