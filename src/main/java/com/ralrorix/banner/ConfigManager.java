/*
 * A process-wide singleton that holds the newest AdBodyList and every registered banner.
 * setAdBodyList stores the answer and copies its ads into PlayManager, which the banners' ticks
 * read. setBannerVisibility fans one visibility value out to all banners, and onAdClicked keeps a
 * running click count in shared preferences.
 */
package com.ralrorix.banner;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Keeps the ad server's latest answer and the banners that show its ads. */
public class ConfigManager {
	private static ConfigManager instance;

	private Context context;
	private AdBodyList adBodyList = new AdBodyList();
	private final List<AdViewListener> banners = new ArrayList<AdViewListener>();

	public static synchronized ConfigManager getInstance(Context context) {
		if (instance == null) {
			instance = new ConfigManager();
		}
		// The application context is stored on every call, so the held context never keeps an
		// activity alive.
		instance.context = context.getApplicationContext();
		return instance;
	}

	public AdBodyList getSettings() {
		return adBodyList;
	}

	public AdBodyList getConfig() {
		// Returns the same object as getSettings.
		return adBodyList;
	}

	/** Takes a new answer: its ads are the ones to play. */
	public void setAdBodyList(AdBodyList adBodyList) {
		this.adBodyList = adBodyList;
		// PlayManager copies the list, so later changes to this answer's list do not change the
		// play order.
		PlayManager.getInstance().setAds(adBodyList.ads);
	}

	public void addBanner(AdViewListener banner) {
		banners.add(banner);
	}

	/** Sets every banner's visibility; a banner that is hidden stops its timer. */
	public void setBannerVisibility(int visibility) {
		for (AdViewListener banner : banners) {
			// The timer is paused before the banner is hidden; a visible value leaves the timer
			// alone.
			if (visibility != View.VISIBLE) {
				banner.pauseTimer();
			}
			banner.setVisibility(visibility);
		}
	}

	/** Counts the clicks in the stored ad state ("adstate", "clicks"). */
	public void onAdClicked() {
		SharedPreferences preferences = context.getSharedPreferences("adstate", Context.MODE_PRIVATE);
		// The read and the write are two separate steps. The count starts at 0 when nothing is
		// stored, so the first click stores 1.
		preferences.edit().putInt("clicks", preferences.getInt("clicks", 0) + 1).commit();
	}
}
