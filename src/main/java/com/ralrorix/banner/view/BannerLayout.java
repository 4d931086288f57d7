/*
 * A frame layout that shows the current ad either as a full banner image or as an icon view with
 * title and description, each time with one of nine entrance animations picked at random. Ad
 * pictures are looked up by ad id under the external storage download folder; if a file is
 * missing, the requester is asked to download it and a fallback is shown instead. Show and play
 * counters on the current ad change only while the window has focus, and saveAdState writes the
 * non-zero show counts of the play manager's ads to shared preferences. resumeTimer and pauseTimer
 * start and stop a one-second BannerHolder task bound to this layout, and openAd records a click
 * and opens a detail screen chosen by ad type.
 */
package com.ralrorix.banner.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralrorix.banner.AdBodyList;
import com.ralrorix.banner.AdConfig;
import com.ralrorix.banner.AdRequester;
import com.ralrorix.banner.AdViewListener;
import com.ralrorix.banner.AdsAppDetailActivity;
import com.ralrorix.banner.AdsWapDetailActivity;
import com.ralrorix.banner.ConfigManager;
import com.ralrorix.banner.PlayManager;
import com.ralrorix.banner.util.AssetUtils;
import com.ralrorix.banner.util.EventTracker;
import com.ralrorix.banner.util.Logger;
import com.ralrorix.image.BitmapHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

class BannerLayout extends FrameLayout implements AdViewListener {

	// Animation
	ArrayList animations;
	Context context;
	IconView iconView;
	ImageView bannerImage;

	AdRequester requester;
	/**
	 * Starts true so ads can be shown before any focus callback arrives; while false, showIcon and
	 * showBanner neither display nor count.
	 */
	boolean windowFocused = true;
	int elapsedTicks = 0;
	int refreshInterval = 10;
	boolean firstLoad = true;
	AdConfig currentAd = null;
	/**
	 * Null whenever paused; resumeTimer relies on this to avoid scheduling a second task.
	 */
	private Timer timer;
	private BannerHolder timerTask;
	Handler handler = new Handler();

	public BannerLayout(Context context) {
		super(context);
		init(context);
	}

	protected BannerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Returns the display width in pixels when the configuration orientation is portrait,
	 * otherwise the height. The icon view is created with this width.
	 */
	protected static int getScreenWidth(Context ctx) {
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// In landscape the display metrics are rotated, so heightPixels is the short side: a
		// 1080x1920 screen gives 1080 in both orientations.
		if (ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			return dm.widthPixels;
		else
			return dm.heightPixels;
	}

	/**
	 * Falls back to the bundled default icon when the ad's icon.png is not on disk, and requests a
	 * download so a later call can find the file.
	 */
	void showIcon(boolean anim) {
		Drawable iconDrawable = null;
		// For ad id 42 this is the external storage root followed by
		// /download/kbanner/42/icon.png; showBanner uses the same folder for banner.png.
		String iconPath = Environment.getExternalStorageDirectory() + "/download/kbanner/" + currentAd.id
				+ "/icon.png";
		File f = new File(iconPath);
		if (!f.exists()) {

			requester.downloadIcon(currentAd);

			iconDrawable = AssetUtils.loadDrawable(this.context, "ralrorix_banner_res/default_icon.png");
		} else {
			iconDrawable = BitmapHelper.loadDrawable(this.context, iconPath);
		}

		// Without focus the download above is still requested, but nothing is displayed and the
		// counters stay unchanged.
		if (windowFocused) {
			// showCount is what saveAdState persists; remainingShows is decremented here with no
			// lower bound check.
			currentAd.showCount++;
			currentAd.remainingShows--;
			iconView.setIcon(iconDrawable);
			iconView.setTitle(currentAd.title);
			iconView.setDescription(currentAd.description);
			// Hiding the banner image keeps only one of the two children visible at a time.
			bannerImage.setVisibility(View.GONE);

			this.iconView.setVisibility(View.VISIBLE);

			if (anim) {
				Logger.log("bannerAnimationSet--->" + this.animations.size());
				// Math.random() is below 1, so with nine animations the index is 0 to 8: 0.95 × 9
				// = 8.55 gives 8.
				int index = (int) (Math.random() * this.animations.size());
				Logger.log("index--->" + index);
				iconView.startAnimation((Animation) this.animations.get(index));
			}
		}
	}

	private void init(Context ctx) {
		context = ctx;
		// Wrap-content layout params let the floating window size itself to whichever child is
		// visible.
		setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		iconView = new IconView(ctx);
		iconView.setVisibility(View.GONE);
		// The icon view's width comes from getScreenWidth once, at construction; later rotations
		// do not change it here.
		addView(iconView, new FrameLayout.LayoutParams(getScreenWidth(ctx), LayoutParams.WRAP_CONTENT));
		bannerImage = new ImageView(ctx);
		addView(bannerImage, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		bannerImage.setVisibility(View.GONE);
		requester = new AdRequester(context);
		// The layout receives the requester's callbacks, such as onAdBodyList and
		// onWindowFocusChanged.
		requester.setListener(this);
		// The whole layout starts hidden; FloatingBannerView.setBannerVisibility makes it visible
		// and starts the timer.
		this.setVisibility(View.GONE);

		// init animation
		animations = new ArrayList();

		// Each set shares its interpolator (true). Order of entries: slide down from one own
		// height above, fade in, scale up from 10% about the centre, slide in from left, from
		// right, from below, then diagonally from top-left, bottom-left, bottom-right and
		// top-right, all lasting 500 ms.
		AnimationSet bannerAnimationSet = new AnimationSet(true);
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setDuration(500);
		bannerAnimationSet.addAnimation(translateAnimation);
		animations.add(bannerAnimationSet);

		bannerAnimationSet = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(500);
		bannerAnimationSet.addAnimation(alphaAnimation);
		animations.add(bannerAnimationSet);

		bannerAnimationSet = new AnimationSet(true);
		ScaleAnimation bannerShowAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// Fill-after keeps the final 100% scale once the animation ends instead of snapping back.
		bannerShowAnimation.setFillAfter(true);
		bannerShowAnimation.setDuration(500);
		bannerAnimationSet.addAnimation(bannerShowAnimation);
		animations.add(bannerAnimationSet);

		bannerAnimationSet = new AnimationSet(true);
		translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setDuration(500);
		bannerAnimationSet.addAnimation(translateAnimation);
		animations.add(bannerAnimationSet);

		bannerAnimationSet = new AnimationSet(true);
		translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setDuration(500);
		bannerAnimationSet.addAnimation(translateAnimation);
		animations.add(bannerAnimationSet);

		bannerAnimationSet = new AnimationSet(true);
		translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setDuration(500);
		bannerAnimationSet.addAnimation(translateAnimation);
		animations.add(bannerAnimationSet);

		bannerAnimationSet = new AnimationSet(true);
		translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setDuration(500);
		bannerAnimationSet.addAnimation(translateAnimation);
		animations.add(bannerAnimationSet);

		bannerAnimationSet = new AnimationSet(true);
		translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setDuration(500);
		bannerAnimationSet.addAnimation(translateAnimation);
		animations.add(bannerAnimationSet);

		bannerAnimationSet = new AnimationSet(true);
		translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setDuration(500);
		bannerAnimationSet.addAnimation(translateAnimation);
		animations.add(bannerAnimationSet);

		bannerAnimationSet = new AnimationSet(true);
		translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setDuration(500);
		bannerAnimationSet.addAnimation(translateAnimation);
		animations.add(bannerAnimationSet);
	}

	/** Shows the downloaded banner image, or the icon view while the banner is not on disk yet. */
	void showBanner() {
		String bannerPath = Environment.getExternalStorageDirectory() + "/download/kbanner/" + currentAd.id
				+ "/banner.png";
		// If banner.png is missing, the icon is shown without animation; showIcon then does the
		// counting, so one focused call counts one show either way.
		if (!new File(bannerPath).exists()) {
			requester.downloadBanner(currentAd);
			showIcon(false);
		} else if (windowFocused) {
			currentAd.showCount++;
			currentAd.remainingShows--;
			// The bitmap is loaded from disk on every show; nothing here caches it.
			Bitmap bitmap = BitmapHelper.loadBitmap(this.context, bannerPath);
			bannerImage.setImageBitmap(bitmap);
			iconView.setVisibility(View.GONE);
			bannerImage.setVisibility(View.VISIBLE);
			Logger.log("bannerAnimationSet--->" + this.animations.size());
			int index = (int) (Math.random() * this.animations.size());
			Logger.log("index--->" + index);
			bannerImage.startAnimation((Animation) this.animations.get(index));
		}
	}

	/** Stores the show counts of all ads as "id,0,count" entries separated by ';'. */
	void saveAdState() {
		SharedPreferences preferences = context.getSharedPreferences("adstate", Context.MODE_PRIVATE);
		// The buffer stays null until the first non-zero count so ';' goes only between entries:
		// ads 5 (2 shows), 7 (0) and 9 (1) give "5,0,2;9,0,1".
		StringBuffer buffer = null;
		for (int index = 0; index < PlayManager.getInstance().getCount(); index++) {
			int showCount = PlayManager.getInstance().getAd(index).showCount;
			if (showCount != 0) {
				if (buffer == null) {
					buffer = new StringBuffer();
				} else {
					buffer.append(";");
				}
				buffer.append(PlayManager.getInstance().getAd(index).id);
				buffer.append(",");
				buffer.append(0);
				buffer.append(",");
				buffer.append(showCount);
			}
		}
		SharedPreferences.Editor editor = preferences.edit();
		// With no shown ads a null value is stored, which SharedPreferences treats as removing the
		// key.
		editor.putString("currentState", buffer != null ? buffer.toString() : null);
		// commit writes synchronously on the calling thread; countPlayedSecond calls this on every
		// counted second.
		editor.commit();
		if (buffer != null) {
			Logger.log("STATE-----" + buffer.toString());
		}
	}

	protected final void openAd() {
		Intent intent = new Intent();
		// With no current ad nothing is recorded and nothing is opened.
		if (currentAd != null) {
			List<AdConfig> list = PlayManager.getInstance().getAds();

			for (AdConfig ad : list) {
				// Only the first ad in the play manager's list with the same id is marked as
				// clicked.
				if (ad.id == currentAd.id) {
					PlayManager.getInstance().markClicked(ad);
					break;
				}
			}

			// The click is reported with event code 1, and the same code goes to the local tracker
			// when the settings are offline.
			this.requester.sendAdEvent(context, ConfigManager.getInstance(context).getSettings(), currentAd, 1);

			if (!ConfigManager.getInstance(context).getSettings().online) {
				EventTracker.getInstance().track(this.context, currentAd.id, 1);
			}
			ConfigManager.getInstance(context).onAdClicked();

			// Type 0 opens the app detail screen with the ad serialized under "message"; type 1
			// hides the banner and opens the web screen with the URL under "ads_url". For any
			// other type the click is recorded but no screen opens.
			switch (currentAd.type) {
				case 0:
					intent.setClass(context, AdsAppDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("message", currentAd);
					intent.putExtras(bundle);
					// FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a
					// context that is not an Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					break;
				case 1:
					ConfigManager.getInstance(context).setBannerVisibility(View.GONE);
					intent.putExtra("ads_url", currentAd.url);
					intent.setClass(context, AdsWapDetailActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					break;
			}
		}
	}

	public boolean isCurrentMsg(int cid) {
		return currentAd != null && currentAd.id == cid;
	}

	@Override
	public void onAdBodyList(AdBodyList adBodyList) {
		ConfigManager.getInstance(context).setAdBodyList(adBodyList);
	}

	@Override
	public void onWindowFocusChanged(boolean newWindowFocused) {
		// Only stores the flag; it takes effect on the next showIcon or showBanner call.
		windowFocused = newWindowFocused;
	}

	public void pauseTimer() {
		if (timer != null) {
			// A cancelled java.util.Timer cannot be rescheduled, so it is dropped and resumeTimer
			// builds a new one.
			timer.cancel();
			timer = null;
			timerTask = null;
		}
	}

	public void requestBanner() {
		requester.requestAds(null, null, true);
	}

	public void resumeTimer() {
		if (timer == null) {
			timer = new Timer();
			timerTask = new BannerHolder(this);
			// The first run happens at once (delay 0), then every 1000 ms on the Timer's own
			// background thread, not on the UI thread.
			timer.schedule(timerTask, 0L, 1000L);
		}
	}

	/** 设置bannerImage中的图片 */
	public void setBannerImage(Bitmap image) {

		// Only acts when the banner is not already visible, so repeated calls during a show do not
		// restart the animation; it uses its own 700 ms scale set rather than the shared list.
		if (this.bannerImage.getVisibility() != View.VISIBLE) {
			this.iconView.setVisibility(View.GONE);
			this.bannerImage.setImageBitmap(image);
			this.bannerImage.setVisibility(View.VISIBLE);

			// 展示效果
			AnimationSet bannerShowSet = new AnimationSet(true);
			ScaleAnimation bannerShowAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			bannerShowAnimation.setFillAfter(true);
			bannerShowAnimation.setDuration(700);
			bannerShowSet.addAnimation(bannerShowAnimation);

			this.bannerImage.startAnimation(bannerShowSet);
		}
	}

	/** 设置iconView中的图片 */
	public void setIconImageView(Drawable icon) {
		// The new icon is applied only while the icon view is visible; otherwise it is discarded.
		if (this.iconView.getVisibility() == View.VISIBLE) {
			this.iconView.setIcon(icon);
		}
	}

	/** Counts one second of the current ad's play and saves the ad state. */
	void countPlayedSecond() {
		// playTime counts down and playedTime counts up by one per call, and the state is saved
		// every time.
		currentAd.playTime--;
		currentAd.playedTime++;
		saveAdState();
	}

}
