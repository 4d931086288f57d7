/*
 * A vertical layout that builds a simple in-app browser: a title bar on top, a WebView, a thin
 * progress bar and a bottom bar with back, forward, refresh and open-externally buttons. The
 * children sit in a RelativeLayout placed by rules that refer to fixed numeric ids set on the
 * views, and onClick, disableButton and enableButton use the same ids to tell the buttons apart.
 * Back and forward start disabled with the saturation-adjusted icons; enableButton restores the
 * normal ones. The WebView's chrome client is given this view.
 */
package com.ralrorix.banner.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrorix.banner.AdConfig;
import com.ralrorix.banner.util.AssetUtils;
import com.ralrorix.banner.util.StringUtils;

import java.util.List;

public class WebBrowserView extends LinearLayout implements View.OnClickListener {

	private Activity activity;
	ImageButton backButton;
	ImageButton forwardButton;
	Drawable backIcon;
	private Drawable backDisabledIcon;
	Drawable forwardIcon;
	private Drawable forwardDisabledIcon;
	private LinearLayout controlBar;
	TextView titleView;
	ProgressBar progressBar;
	WebView webView;

	AdConfig currentAd = null;

	public WebBrowserView(Activity context) {
		super(context);
		activity = context;
		setOrientation(LinearLayout.VERTICAL);
		this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		init(context);
	}

	private int dpToPx(int dp) {
		return StringUtils.dpToPx(activity, dp);
	}

	/**
	 * Ids 20001 (back) and 20002 (forward) also swap in the disabled icon; any other button is
	 * only disabled.
	 */
	private void disableButton(ImageButton button) {
		button.setEnabled(false);
		button.setClickable(false);
		switch (button.getId()) {
			case 20001:
				button.setImageDrawable(backDisabledIcon);
				break;
			case 20002:
				button.setImageDrawable(forwardDisabledIcon);
				break;
		}
	}

	/**
	 * Counterpart of disableButton; restores the normal icon for the same two ids.
	 */
	void enableButton(ImageButton button) {
		button.setEnabled(true);
		button.setClickable(true);
		switch (button.getId()) {
			case 20001:
				button.setImageDrawable(backIcon);
				break;
			case 20002:
				button.setImageDrawable(forwardIcon);
				break;
		}
	}

	public void init(Context context) {
		RelativeLayout layout = new RelativeLayout(context);

		// background color
		layout.setBackgroundColor(0xFF5297BE);

		this.addView(layout);

		controlBar = new LinearLayout(context);
		controlBar.setId(20003);

		// bottom control bar's background color
		controlBar.setBackgroundColor(0x991F0906);
		controlBar.setGravity(Gravity.CENTER_VERTICAL);

		// add to parent view
		RelativeLayout.LayoutParams controlBarLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		controlBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		controlBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(controlBar, controlBarLayoutParams);

		titleView = new TextView(context);
		titleView.setId(20000);
		titleView.setTextSize(12);
		titleView.setTextColor(0xFF000000);
		GradientDrawable titleBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{
						0xFFFFFFFF, 0xFFDDDDDD, 0xFFFFFFFF
				});
		// Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left: 2 dp at
		// the top corners, 1 dp at the bottom.
		titleBackground.setCornerRadii(new float[]{
				dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(1), dpToPx(1), dpToPx(1), dpToPx(1)
		});
		titleView.setBackgroundDrawable(titleBackground);
		titleView.setPadding(dpToPx(3), dpToPx(3), dpToPx(3), dpToPx(3));
		titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// Single-line mode with marquee ellipsizing keeps long page titles from wrapping the title
		// bar.
		titleView.setSingleLine();
		RelativeLayout.LayoutParams titleViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		titleViewParams.width = LayoutParams.MATCH_PARENT;
		titleViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layout.addView(titleView, titleViewParams);

		backButton = new ImageButton(context);
		backButton.setId(20001);
		StateListDrawable backButtonBg = new StateListDrawable();
		// The pressed state is listed first because a StateListDrawable uses the first matching
		// entry; a disabled button matches neither entry and gets no background.
		backButtonBg.addState(new int[]{
				android.R.attr.state_pressed
		}, new ColorDrawable(0xFF777777));
		backButtonBg.addState(new int[]{
				android.R.attr.state_enabled
		}, new ColorDrawable(Color.TRANSPARENT));
		backButton.setBackgroundDrawable(backButtonBg);
		backDisabledIcon = StringUtils.withSaturation(AssetUtils.loadDrawable(activity, "ralrorix_banner_res/go_back.png"), 0);

		backIcon = AssetUtils.loadDrawable(activity, "ralrorix_banner_res/go_back.png");
		backButton.setImageDrawable(backDisabledIcon);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Every control button gets weight 1, so the four share the bar's width equally.
		params.weight = 1;
		params.gravity = Gravity.CENTER;
		this.controlBar.addView(backButton, params);
		this.backButton.setOnClickListener(this);

		forwardButton = new ImageButton(activity);
		forwardButton.setId(20002);
		StateListDrawable forwardButtonBg = new StateListDrawable();
		forwardButtonBg.addState(new int[]{
				android.R.attr.state_pressed
		}, new ColorDrawable(0xFF777777));
		forwardButtonBg.addState(new int[]{
				android.R.attr.state_enabled
		}, new ColorDrawable(Color.TRANSPARENT));
		forwardButton.setBackgroundDrawable(forwardButtonBg);

		forwardDisabledIcon = StringUtils.withSaturation(AssetUtils.loadDrawable(activity, "ralrorix_banner_res/go_forward.png"), 0);
		forwardIcon = AssetUtils.loadDrawable(activity, "ralrorix_banner_res/go_forward.png");
		forwardButton.setImageDrawable(forwardDisabledIcon);
		forwardButton.setOnClickListener(this);

		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		params.gravity = Gravity.CENTER;
		controlBar.addView(forwardButton, params);

		ImageButton refreshButton = new ImageButton(context);
		refreshButton.setId(20006);
		refreshButton.setImageDrawable(AssetUtils.loadDrawable(context, "ralrorix_banner_res/refresh.png"));
		refreshButton.setBackgroundDrawable(getButtonBG());

		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		params.gravity = Gravity.CENTER;
		controlBar.addView(refreshButton, params);

		refreshButton.setOnClickListener(this);

		ImageButton jumpButton = new ImageButton(context);
		jumpButton.setId(20007);
		jumpButton.setImageDrawable(AssetUtils.loadDrawable(context, "ralrorix_banner_res/jump.png"));

		jumpButton.setBackgroundDrawable(getButtonBG());
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		params.gravity = Gravity.CENTER;
		controlBar.addView(jumpButton, params);
		jumpButton.setOnClickListener(this);

		progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
		// The height of 8 is in raw pixels, not dp.
		RelativeLayout.LayoutParams progressLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 8);
		progressLayoutParams.addRule(RelativeLayout.ABOVE, 20003);
		progressBar.setId(20004);
		layout.addView(progressBar, progressLayoutParams);

		webView = new WebView(context);
		webView.setPadding(0, 0, 0, 0);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setBackgroundColor(0xFFFFFFFF);
		webView.requestFocus();

		WebSettings webSettings = webView.getSettings();
		// JavaScript is on, and wide viewport with overview mode fits the page to the screen
		// width; built-in zoom lets the user scale it.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setSaveFormData(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setBuiltInZoomControls(true);

		webView.setWebChromeClient(new BrowserChromeClient(this));
		// A plain WebViewClient makes link clicks load inside this WebView instead of handing them
		// to another app.
		webView.setWebViewClient(new WebViewClient());

		RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// The WebView fills the space between the title (20000) and the progress bar (20004),
		// which sits above the control bar (20003).
		webViewParams.addRule(RelativeLayout.BELOW, 20000);
		webViewParams.addRule(RelativeLayout.ABOVE, 20004);

		layout.addView(webView, webViewParams);

		// Both buttons start disabled because the new WebView has no history yet.
		disableButton(forwardButton);
		disableButton(backButton);
	}

	private StateListDrawable getButtonBG() {
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[]{
				android.R.attr.state_pressed
		}, new ColorDrawable(0xFF777777));
		stateListDrawable.addState(new int[]{
				android.R.attr.state_enabled
		}, new ColorDrawable(Color.TRANSPARENT));
		return stateListDrawable;
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
			case 20001:
				// canGoBack and canGoForward guard the calls, so a click on a button with no
				// history does nothing.
				if (this.webView.canGoBack()) {
					this.webView.goBack();
				}
				break;
			case 20002:
				if (this.webView.canGoForward()) {
					this.webView.goForward();
				}
				break;
			case 20005:
				activity.finish();
				break;
			case 20006:
				this.webView.reload();
				break;
			case 20007:
				// Opens the current page in another app only when some activity can handle it,
				// which avoids ActivityNotFoundException; before any page loads getUrl is null and
				// nothing happens.
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				if (this.webView.getUrl() != null) {
					intent.setData(Uri.parse(this.webView.getUrl()));
					PackageManager pkg = activity.getPackageManager();
					List<ResolveInfo> infoList = pkg.queryIntentActivities(intent, 0);
					if (infoList != null && infoList.size() != 0) {
						activity.startActivity(intent);
					}
				}
				break;
			default:
				break;
		}
	}
}
