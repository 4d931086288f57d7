/*
 * A BannerLayout that adds itself as its own overlay window through the application's
 * WindowManager and can be dragged around by touch. The constructor turns the given coordinates
 * into window gravity and offsets, where -1 on an axis means centring on that axis, and remembers
 * the resulting position as the base for dragging. A touch that ends within 13 dp of where it
 * started counts as a tap and opens the ad. setBannerVisibility ties the timer to visibility:
 * showing resumes it and hiding pauses it.
 */
package com.ralrorix.banner.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ralrorix.banner.RalrorixBannerManager;
import com.ralrorix.banner.util.StringUtils;

public class FloatingBannerView extends BannerLayout {
	private Context context;
	private float downX;
	private float downY;
	private float rawX;
	private float rawY;
	private float startX;
	private float startY;
	private WindowManager.LayoutParams layoutParams;
	private WindowManager windowManager;
	private int posX;
	private int posY;

	public FloatingBannerView(Context ctx, int x, int y) {
		super(ctx);

		this.context = ctx;

		if (x == RalrorixBannerManager.RIGHT) {
			// The RIGHT position is moved left by the banner width, which is the same
			// getScreenWidth value used for the icon view.
			x -= BannerLayout.getScreenWidth(this.context);
		}

		if (y == RalrorixBannerManager.BOTTOM) {
			y -= StringUtils.dpToPx(this.context, 32);
		}

		this.windowManager =
				(WindowManager) ctx.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

		layoutParams = new WindowManager.LayoutParams();

		// TYPE_PHONE puts the window above other apps; NOT_FOCUSABLE leaves key input to the app
		// below, and NOT_TOUCH_MODAL passes touches outside the banner through.
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

		if (x == -1) {
			layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			layoutParams.y = y;
		} else if (y == -1) {
			layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
			layoutParams.x = x;
		} else {
			layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
			layoutParams.x = x;
			layoutParams.y = y;
		}

		// With both coordinates -1 the first branch runs, and its gravity is then replaced by full
		// centring here.
		if ((x == -1) && (y == -1)) {
			layoutParams.gravity = Gravity.CENTER;
		}

		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

		// posX and posY are the base offsets that drag deltas are added to; they change only when
		// a touch ends.
		this.posY = y;
		this.posX = x;
		this.windowManager.addView(this, this.layoutParams);
	}

	public void setBannerVisibility(int visibility) {
		switch (visibility) {
			case View.VISIBLE:
				this.setVisibility(visibility);
				resumeTimer();
				break;
			case View.GONE:
				this.setVisibility(visibility);
				pauseTimer();
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		rawX = event.getRawX();
		rawY = event.getRawY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getRawX();
				downY = event.getRawY();
				startX = downX;
				startY = downY;
				break;
			case MotionEvent.ACTION_MOVE:
				// The new offset is the base plus the finger's raw movement: base 100, down at
				// 300, now at 340 gives 140.
				this.layoutParams.x =
						((int) (this.rawX - this.downX) + this.posX);
				this.layoutParams.y =
						((int) (this.rawY - this.downY) + this.posY);

				try {
					this.windowManager.updateViewLayout(this,
							this.layoutParams);
				} catch (Exception e) {
				}
				break;
			case MotionEvent.ACTION_UP:
				// Distance is measured from the touch-down point, so a drag that returns near its
				// start still counts as a tap.
				float distanceX = Math.abs(rawX - startX);
				float distanceY = Math.abs(rawY - startY);
				// a short movement counts as a tap on the banner
				if (distanceX < StringUtils.dpToPx(context, 13)
						&& distanceY < StringUtils.dpToPx(context, 13)) {
					openAd();
				}
				// The base is committed only on release, which is why ACTION_MOVE always adds the
				// delta to the unchanged base.
				this.posX =
						((int) (this.rawX - this.downX) + this.posX);
				this.posY =
						((int) (this.rawY - this.downY) + this.posY);
				this.downY = 0.0f;
				this.downX = 0.0f;
				break;
			default:
				break;
		}
		// Consuming every event keeps the move and up events of the gesture coming to this view.
		return true;
	}
}
