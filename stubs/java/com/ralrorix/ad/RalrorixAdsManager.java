/*
 * Stand-in for the RalrorixAdsManager push-ad service, which cannot be had here. It shows
 * nothing; it only counts the push messages that reach it.
 */
package com.ralrorix.ad;

import android.content.Context;

public class RalrorixAdsManager {
    private static final RalrorixAdsManager instance = new RalrorixAdsManager();

    public int pushCount;

    public static RalrorixAdsManager getInstance() {
        return instance;
    }

    public void receivePushMessage(Context context, boolean show) {
        pushCount++;
    }
}
