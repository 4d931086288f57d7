/*
 * Stand-in for the MobclickAgent analytics service, which cannot be had here. It sends nothing;
 * it only keeps the session events in the order they were reported.
 */
package com.mobclick.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    public static final List<String> events = new ArrayList<String>();

    public static void onResume(Context context) {
        events.add("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        events.add("pause " + context.getClass().getSimpleName());
    }
}
