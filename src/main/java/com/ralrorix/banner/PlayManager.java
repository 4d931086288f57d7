/*
 * A singleton whose methods are synchronized, because banner ticks read it from timer threads
 * while setAds can replace the list. getCurrent walks the list in order and skips ids in the
 * finished set. That set survives setAds, so an ad finished once stays skipped when the server
 * sends it again.
 */
package com.ralrorix.banner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The ads to play, in the server's order; an ad whose play time is over is not played again. */
public class PlayManager {
	private static final PlayManager instance = new PlayManager();

	private List<AdConfig> ads = new ArrayList<AdConfig>();
	private final Set<Integer> finished = new HashSet<Integer>();

	public static PlayManager getInstance() {
		return instance;
	}

	public synchronized void setAds(List<AdConfig> ads) {
		// Copies the list, so later changes to the caller's list do not reach here.
		this.ads = new ArrayList<AdConfig>(ads);
	}

	public synchronized List<AdConfig> getAds() {
		// Returns a copy; changing it does not change the play order.
		return new ArrayList<AdConfig>(ads);
	}

	public synchronized int getCount() {
		return ads.size();
	}

	public synchronized AdConfig getAd(int index) {
		return ads.get(index);
	}

	/** The ad to play now: the first one not finished, or null. */
	public synchronized AdConfig getCurrent() {
		for (AdConfig ad : ads) {
			if (!finished.contains(ad.id)) {
				return ad;
			}
		}
		return null;
	}

	/** 0 when there is nothing to play, else 1. */
	public int getState() {
		return getCurrent() == null ? 0 : 1;
	}

	public synchronized void finish(AdConfig ad) {
		finished.add(ad.id);
	}

	public void markClicked(AdConfig ad) {
		// Sets the flag on the ad object itself, not on this manager's state, so no lock is taken.
		ad.clicked = true;
	}
}
