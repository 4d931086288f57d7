/*
 * A singleton with two routes for an ad event: track appends it to a string kept in shared
 * preferences, and report passes it straight to AdServer.
 */
package com.ralrorix.banner.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrorix.banner.AdServer;

/** Ad events: tracked on the device ("adevents"), or reported to the ad server. */
public class EventTracker {
	private static final EventTracker instance = new EventTracker();

	public static EventTracker getInstance() {
		return instance;
	}

	/** Adds "id:type" to the events kept on the device, separated by ';'. */
	public void track(Context context, int id, int type) {
		SharedPreferences preferences = context.getSharedPreferences("adevents", Context.MODE_PRIVATE);
		String events = preferences.getString("events", "");
		// The separator is left out for the first entry: with "7:1" stored, tracking id 9 with
		// type 0 stores "7:1;9:0".
		preferences.edit().putString("events", events + (events.length() == 0 ? "" : ";") + id + ":" + type)
				.commit();
	}

	public void report(Context context, int id, int type) {
		AdServer.event(id, type);
	}
}
