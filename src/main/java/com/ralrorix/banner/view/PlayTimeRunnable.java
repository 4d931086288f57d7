package com.ralrorix.banner.view;

import android.view.View;

import com.ralrorix.banner.ConfigManager;
import com.ralrorix.banner.PlayManager;
import com.ralrorix.banner.util.EventTracker;
import com.ralrorix.banner.util.Logger;

final class PlayTimeRunnable implements Runnable {
	final BannerHolder target;

	PlayTimeRunnable(BannerHolder holder) {
		target = holder;
	}

	@Override
	public final void run() {
		if (PlayManager.getInstance().getState() == 0) {
			target.bannerLayout.pauseTimer();
			target.bannerLayout.setVisibility(View.GONE);
		} else {
			if (target.bannerLayout.currentAd.extra != null
					&& !"".equals(target.bannerLayout.currentAd.extra))
				target.bannerLayout.showBanner();
			else {
				target.bannerLayout.showIcon(true);
			}
			Logger.log("playTime--->" + target.bannerLayout.currentAd.id
					+ "  " + target.bannerLayout.currentAd.playTime);
			Logger.log("hasPlayTime--->"
					+ target.bannerLayout.currentAd.id + "  "
					+ target.bannerLayout.currentAd.playedTime);
			target.bannerLayout.countPlayedSecond();

			if (target.bannerLayout.currentAd.playTime <= 0) {
				Logger.log("_______");
				Logger.log("request---->" + target.bannerLayout.requester);

				PlayManager.getInstance().finish(target.bannerLayout.currentAd);
				target.bannerLayout.requester
						.request(target.bannerLayout.context,
								ConfigManager
										.getInstance(
												target.bannerLayout.context)
										.getConfig(),
								target.bannerLayout.currentAd,
								0);

				if (!ConfigManager.getInstance(target.bannerLayout.context)
						.getConfig().silent) {
					EventTracker.getInstance().report(
							target.bannerLayout.context,
							target.bannerLayout.currentAd.id,
							0);
				}
			}
		}
	}
}
