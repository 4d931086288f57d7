/*
 * A horizontal row: a square icon, then a column with the title above the description, in light
 * text on a dark, partly transparent background. Callers fill it through the three setters.
 */
package com.ralrorix.banner.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrorix.banner.util.StringUtils;

/** An ad as icon, title and description. */
class IconView extends LinearLayout {
	ImageView icon;
	TextView title;
	TextView description;

	IconView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		// The colour is ARGB: the leading 0xCC alpha leaves the background partly see-through.
		setBackgroundColor(0xCC1F0906);
		// Converted from dp, so the icon has the same physical size on every screen density.
		int size = StringUtils.dpToPx(context, 48);
		icon = new ImageView(context);
		addView(icon, new LinearLayout.LayoutParams(size, size));
		LinearLayout texts = new LinearLayout(context);
		// The inner column stacks the title above the description.
		texts.setOrientation(VERTICAL);
		title = new TextView(context);
		title.setTextColor(0xFFFFFFFF);
		description = new TextView(context);
		description.setTextColor(0xFFDDDDDD);
		texts.addView(title);
		texts.addView(description);
		addView(texts);
	}

	void setIcon(Drawable drawable) {
		icon.setImageDrawable(drawable);
	}

	void setTitle(String text) {
		title.setText(text);
	}

	void setDescription(String text) {
		description.setText(text);
	}
}
