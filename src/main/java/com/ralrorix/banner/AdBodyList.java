/*
 * Holds one answer from the ad server: the ads to play, an empty list until filled, and two flags
 * that decide how clicks and finished ads are handled.
 */
package com.ralrorix.banner;

import java.util.ArrayList;
import java.util.List;

/** The ad server's answer: the ads to play and how events are to be reported. */
public class AdBodyList {
	public List<AdConfig> ads = new ArrayList<AdConfig>();
	/** false: clicks are also tracked on the device */
	public boolean online = true;
	/** true: finished ads are not reported */
	public boolean silent;
}
