/*
 * The WebView calls it as a page loads, and it forwards progress, title and history state into the
 * WebBrowserView's own widgets.
 */
package com.ralrorix.banner.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Lets the browser's title, progress and back and forward buttons follow the page. */
final class BrowserChromeClient extends WebChromeClient {
	final WebBrowserView browser;

	BrowserChromeClient(WebBrowserView browser) {
		this.browser = browser;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		browser.progressBar.setProgress(progress);
		// The buttons are only enabled here; this class never turns them off.
		if (view.canGoBack()) {
			browser.enableButton(browser.backButton);
		}
		if (view.canGoForward()) {
			browser.enableButton(browser.forwardButton);
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		browser.titleView.setText(title);
	}
}
