/*
 * Stand-in for the ad server, which cannot be had here: AdRequester and EventTracker ask it in
 * place of the network. It serves only the ads that a caller registers, none by default, and
 * keeps the events sent to it as "id:type" (type 0: played out, 1: clicked).
 */
package com.ralrorix.banner;

import java.util.ArrayList;
import java.util.List;

public class AdServer {
	private static final List<AdConfig> ads = new ArrayList<AdConfig>();
	public static final List<String> events = new ArrayList<String>();

	public static synchronized void register(AdConfig ad) {
		ads.add(ad);
	}

	public static synchronized void clear() {
		ads.clear();
		events.clear();
	}

	public static synchronized List<AdConfig> ads() {
		return new ArrayList<AdConfig>(ads);
	}

	public static synchronized void event(int id, int type) {
		events.add(id + ":" + type);
	}
}
