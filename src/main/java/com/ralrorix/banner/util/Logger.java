/*
 * Sends debug messages to the Android log under one tag.
 */
package com.ralrorix.banner.util;

import android.util.Log;

public class Logger {

	public static void log(String message) {
		Log.d("ralrorix", message);
	}
}
