/*
 * Built in code rather than inflated: the children are added in display order, and the caller
 * fills them through package-private setters. setImageCount must run before any setImage, since it
 * creates the capture slots that setImage indexes and that isReady counts. Size and version share
 * one TextView, so each setter rewrites both halves from the stored fields.
 */
package com.ralrorix.banner.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.Iterator;
import java.util.Map;

/**
 * An app ad's detail page: icon, title, summary, size and version, rating, description, params,
 * capture images and the action button. Ready once the icon and every capture image are in.
 */
class BannerView extends LinearLayout {
	ImageView icon;
	TextView title, summary, sizeVersion, description, params;
	RatingBar rating;
	LinearLayout captures;
	Button action;
	/**
	 * Both start empty, so the first of setSize or setVersion shows the other half as blank.
	 */
	private String size = "", version = "";
	private boolean iconLoaded;
	private int imagesLoaded;

	BannerView(Activity activity, int orientation) {
		super(activity);
		setOrientation(orientation);
		icon = new ImageView(activity);
		addView(icon);
		addView(title = new TextView(activity));
		addView(summary = new TextView(activity));
		addView(sizeVersion = new TextView(activity));
		rating = new RatingBar(activity);
		// Indicator mode shows the rating without letting the user change it.
		rating.setIsIndicator(true);
		addView(rating, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(description = new TextView(activity));
		addView(params = new TextView(activity));
		captures = new LinearLayout(activity);
		addView(captures);
		action = new Button(activity);
		action.setText("Download");
		addView(action);
	}

	/**
	 * Adds count empty slots; a second call adds more slots instead of starting over.
	 */
	void setImageCount(int count) {
		for (int i = 0; i < count; i++) {
			captures.addView(new ImageView(getContext()));
		}
	}

	void setTitle(String text) {
		title.setText(text);
	}

	void setSummary(String text) {
		summary.setText(text);
	}

	void setDescription(String text) {
		description.setText(text);
	}

	/** One "key: value" line a param. */
	void setParams(Map map) {
		StringBuilder sb = new StringBuilder();
		for (Iterator iter = map.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			// A newline goes before every entry but the first: a map with a=1 and b=2 gives "a:
			// 1", a line break, then "b: 2", in the map's iteration order.
			sb.append(sb.length() == 0 ? "" : "\n").append(entry.getKey()).append(": ").append(entry.getValue());
		}
		params.setText(sb);
	}

	void setActionListener(View.OnClickListener listener) {
		action.setOnClickListener(listener);
	}

	void setSize(String size) {
		this.size = size;
		// With size "5 MB" and no version yet, this shows "5 MB " with a trailing space.
		sizeVersion.setText(size + " " + version);
	}

	void setVersion(String version) {
		this.version = version;
		sizeVersion.setText(size + " " + version);
	}

	void setRating(float value) {
		rating.setRating(value);
	}

	void setIcon(Drawable drawable) {
		icon.setImageDrawable(drawable);
		iconLoaded = true;
	}

	void setImage(int index, Bitmap bitmap) {
		((ImageView) captures.getChildAt(index)).setImageBitmap(bitmap);
		imagesLoaded++;
	}

	boolean isReady() {
		// With three slots, the page is ready after the icon and three setImage calls; with no
		// slots, the icon alone is enough.
		return iconLoaded && imagesLoaded == captures.getChildCount();
	}
}
