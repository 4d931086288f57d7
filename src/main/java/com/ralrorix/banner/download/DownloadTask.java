/*
 * Carries one download from AdRequester or the detail page to DownloadManager and back; the tag
 * tells the receiver which file it is.
 */
package com.ralrorix.banner.download;

/** A file to download: from url into path, for the ad with the given id (0: none). */
public class DownloadTask {
	public final String url;
	public final String path;
	public final int id;
	private int tag;

	public DownloadTask(String url, String path, int id) {
		this.url = url;
		this.path = path;
		this.id = id;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}
}
