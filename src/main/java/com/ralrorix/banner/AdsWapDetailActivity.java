/*
 * Fills the window with a WebBrowserView and loads the url from its intent; when the extra is
 * absent, loadUrl is given null.
 */
package com.ralrorix.banner;

import android.app.Activity;
import android.os.Bundle;

import com.ralrorix.banner.view.WebBrowserView;

/** The web page of an ad, at "ads_url". */
public class AdsWapDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebBrowserView browser = new WebBrowserView(this);
		setContentView(browser);
		browser.loadUrl(getIntent().getStringExtra("ads_url"));
	}
}
