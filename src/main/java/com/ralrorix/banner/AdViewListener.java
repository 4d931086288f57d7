/*
 * Implemented by banners: AdRequester calls the answer, id check and image setters, and
 * ConfigManager calls setVisibility and pauseTimer on every registered banner.
 */
package com.ralrorix.banner;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** A banner that receives the ad server's answers and the images downloaded for its ad. */
public interface AdViewListener {
	void onAdBodyList(AdBodyList adBodyList);

	boolean isCurrentMsg(int cid);

	void setIconImageView(Drawable icon);

	void setBannerImage(Bitmap image);

	void setVisibility(int visibility);

	void pauseTimer();
}
