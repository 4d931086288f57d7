/*
 * Serializable so that one ad can travel in an Intent extra to the detail page, which reads it
 * back with getSerializableExtra.
 */
package com.ralrorix.banner;

import java.io.Serializable;

/** One ad as the ad server serves it, with the play state the banner keeps for it. */
public class AdConfig implements Serializable {
	/**
	 * The id names the ad's download folder, fills the finished set in PlayManager, and is the
	 * value a banner's isCurrentMsg is asked about.
	 */
	public int id;
	/** 0: an app (detail page), 1: a web page */
	public int type;
	public String title;
	public String summary;
	public String description;
	public String url;
	public String iconUrl;
	/** the banner image's url; empty: the ad shows as icon, title and description */
	public String extra;
	/** capture image urls separated by ';' */
	public String captureUrls;
	/** "key=value" pairs separated by '|' */
	public String params;
	public String size;
	public String version;
	public double rating;
	/** seconds left to play, and seconds played */
	public int playTime;
	public int playedTime;
	public int showCount;
	public int remainingShows;
	public boolean clicked;
}
