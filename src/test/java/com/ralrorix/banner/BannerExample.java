/*
 * Runs the ad library end to end under Robolectric. It registers two ads with AdServer and builds
 * a floating banner at the bottom of the screen. Pumping the main looper lets the banner's timer
 * move from the first ad to the second. It then taps the banner and prints the started activity,
 * the events AdServer recorded and whether the banner is still shown. Nothing is asserted: the
 * printed lines are the example's output.
 */
package com.ralrorix.banner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ralrorix.banner.view.FloatingBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The README's example of the ad library: two ads on the stand-in ad server, a floating banner,
 * its timer, a tap. Run it with: mvn -B test -Dtest=BannerExample
 */
@RunWith(RobolectricTestRunner.class)
public class BannerExample {

    @Test
    public void example() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (int id = 1; id <= 2; id++) {
            AdConfig ad = new AdConfig();
            ad.id = id;
            ad.type = id - 1; // 0: an app's detail page, 1: a web page
            ad.title = "Ad " + id;
            ad.description = "plays for two seconds";
            ad.url = "https://ads.example/" + id;
            ad.playTime = 2;
            AdServer.register(ad);
        }
        FloatingBannerView banner = new FloatingBannerView(app, -1, RalrorixBannerManager.BOTTOM);
        banner.requestBanner();
        banner.setBannerVisibility(View.VISIBLE);
        // the timer plays Ad 1 for two seconds, then asks for the next ad: Ad 2
        for (int i = 0; i < 25; i++) {
            // The real sleep lets the timers' clock advance, and idle() then runs whatever became
            // due. Twenty-five rounds of 100 ms give about 2.5 s, just past Ad 1's two-second play
            // time, so the banner is on Ad 2 when the tap comes.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        long now = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        System.out.println("tap opens " + shadowOf(app).getNextStartedActivity());
        System.out.println("ad server events (id:type, 0 played, 1 clicked): " + AdServer.events);
        System.out.println("banner visible: " + (banner.getVisibility() == View.VISIBLE));
    }
}
