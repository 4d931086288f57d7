/*
 * Creates a BannerAdController from the serialized ad in its intent and calls show on it; the
 * activity sets no content view itself.
 */
package com.ralrorix.banner;

import android.app.Activity;
import android.os.Bundle;

import com.ralrorix.banner.view.BannerAdController;

/** The detail page of an app ad, passed as "message". */
public class AdsAppDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new BannerAdController(this, (AdConfig) getIntent().getSerializableExtra("message"), true).show();
	}
}
