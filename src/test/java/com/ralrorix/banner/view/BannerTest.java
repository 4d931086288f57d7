/*
 * Tests the ad library the way a host app uses it: floating and normal banners fed by AdServer,
 * the app detail and web page activities, and file loading in BitmapHelper. setUp calls
 * AdServer.clear() and marks external storage as mounted before each test. The helpers write
 * one-colour PNGs to the cache directory and return their file URLs, so ad images and downloads
 * read local files. pixel() then tells which image reached a view by its colour. waitUntil pumps
 * the main looper with real sleeps, because images and ads arrive only after the calls that
 * request them return.
 */
package com.ralrorix.banner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralrorix.banner.AdConfig;
import com.ralrorix.banner.AdServer;
import com.ralrorix.banner.AdsAppDetailActivity;
import com.ralrorix.banner.AdsWapDetailActivity;
import com.ralrorix.banner.ConfigManager;
import com.ralrorix.banner.RalrorixBannerManager;
import com.ralrorix.banner.util.StringUtils;
import com.ralrorix.image.BitmapHelper;

import de.almetix.go.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The ad library as an app calls it: banners, the detail page, the browser, file images. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AdServer.clear();
    }

    /** Writes a one-colour PNG and returns its file url. */
    static String image(String name, int color) throws Exception {
        // A 4x4 bitmap is enough, because pixel() samples (1,1), which lies inside it.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file URI string lets ad fields that normally hold web URLs point at this local file.
        return Uri.fromFile(file).toString();
    }

    static AdConfig ad(int id, int type, int playTime) {
        AdConfig ad = new AdConfig();
        ad.id = id;
        ad.type = type;
        ad.title = "ad " + id;
        // The default url ends in app.apk. Tests that download point it at a local file instead.
        ad.url = "https://ads.example/" + id + "/app.apk";
        ad.playTime = playTime;
        return ad;
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of 20 ms make the five-second limit. The condition is checked before each
        // sleep, so one that already holds returns at once.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A condition still false after five seconds fails the test here instead of returning
        // quietly.
        assertTrue(condition.getAsBoolean());
    }

    static int pixel(android.graphics.drawable.Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap().getPixel(1, 1);
    }

    static void tap(View view) {
        // The up comes 50 ms after the down at the same point, well inside the platform's
        // long-press timeout, so the pair counts as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void floatingBannerRotatesItsAdsThenHides() throws Exception {
        // Ad 101 is type 0 and plays for 2 s. Ad 102 is type 1 and plays for 1 s.
        AdConfig first = ad(101, 0, 2), second = ad(102, 1, 1);
        // The first ad gets only an icon and the second only an extra image, so the test can tell
        // which layout the banner chose: icon with title, or full banner image.
        first.iconUrl = image("icon101.png", 0xFF00FF00);
        second.extra = image("banner102.png", 0xFFFF0000);
        // Only the first ad is registered at this point, so the initial request can return nothing
        // else.
        AdServer.register(first);
        final FloatingBannerView banner = new FloatingBannerView(app, RalrorixBannerManager.RIGHT,
            RalrorixBannerManager.BOTTOM);
        banner.requestBanner();
        banner.setBannerVisibility(View.VISIBLE);
        // the first ad as icon, title and description, its icon downloaded into its folder
        waitUntil(() -> banner.iconView.getVisibility() == View.VISIBLE
            && pixel(banner.iconView.icon.getDrawable()) == 0xFF00FF00);
        assertEquals("ad 101", banner.iconView.title.getText().toString());
        // The icon is saved as icon.png under ad id 101, whatever the source file was called.
        assertTrue(new File(StringUtils.getFilePath(app, "icon.png", 101)).exists());
        // its play time runs out: the next request brings the second ad, shown as its banner
        AdServer.register(second);
        waitUntil(() -> banner.bannerImage.getVisibility() == View.VISIBLE);
        assertEquals(0xFFFF0000, pixel(banner.bannerImage.getDrawable()));
        // nothing left to play: the banner hides; both played ads were reported and saved
        waitUntil(() -> banner.getVisibility() == View.GONE);
        // Events are "id:type". Type 0 here is one play per ad, matching the legend printed by the
        // example.
        assertEquals(Arrays.asList("101:0", "102:0"), AdServer.events);
        // The saved state holds one "id,0,playTime" entry per ad, joined by semicolons: 101 with 2
        // s, 102 with 1 s.
        assertEquals("101,0,2;102,0,1",
            app.getSharedPreferences("adstate", 0).getString("currentState", null));
        // Stops the banner's timer once the checks are done.
        banner.pauseTimer();
    }

    @Test
    public void normalBannerShowsOnceLoaded() {
        // First launch with nothing registered: after the looper idles, the banner in the main
        // view is still GONE.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup main = (ViewGroup) activity.findViewById(de.almetix.go.R.id.mainView);
        BannerNormalView banner = (BannerNormalView) main.getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());

        // A fresh activity built after registering an ad takes the other path: the banner ends up
        // loaded and VISIBLE.
        AdServer.register(ad(201, 0, 30));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        main = (ViewGroup) activity.findViewById(de.almetix.go.R.id.mainView);
        banner = (BannerNormalView) main.getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banner.loaded);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.pauseTimer();
    }

    @Test
    public void detailPageFillsInAndItsActionDownloadsOrOpens() throws Exception {
        AdConfig ad = ad(301, 0, 30);
        // The apk url is a local PNG, so the download started by the action below produces a file
        // the test can look up by name.
        ad.url = image("app301.apk", 0xFF000000);
        ad.iconUrl = image("icon301.png", 0xFF0000FF);
        ad.captureUrls = image("c0.png", 0xFF111111) + ";" + image("c1.png", 0xFF222222);
        // params are key=value pairs split on "|". The piece without "=" is not shown, and the
        // other pairs appear as "key: value" lines in the order the assertion below checks.
        ad.params = "lang=en|ads=none|broken";
        ad.size = "2 MB";
        ad.version = "1.1";
        ad.rating = 4;
        // The ad reaches the activity as the serializable "message" extra, the same key a tap on a
        // type-0 banner uses.
        AdsAppDetailActivity activity = Robolectric.buildActivity(AdsAppDetailActivity.class,
            new Intent(app, AdsAppDetailActivity.class).putExtra("message", ad)).setup().get();
        final BannerView view = (BannerView) ((ViewGroup) activity.findViewById(
            android.R.id.content)).getChildAt(0);
        assertEquals("ad 301", view.title.getText().toString());
        // Size and version are joined by a single space.
        assertEquals("2 MB 1.1", view.sizeVersion.getText().toString());
        assertEquals(4f, view.rating.getRating(), 0f);
        assertEquals("ads: none\nlang: en", view.params.getText().toString());
        // One thumbnail is created for each ";"-separated entry in captureUrls.
        assertEquals(2, view.captures.getChildCount());
        // The images arrive after the activity starts. Only once isReady holds does the second
        // thumbnail carry c1's colour.
        waitUntil(view::isReady);
        assertEquals(0xFF222222, pixel(((android.widget.ImageView) view.captures.getChildAt(1))
            .getDrawable()));

        // Without the package checked below installed, the action downloads the apk under ad id
        // 301 and starts no activity.
        view.action.performClick();
        File apk = new File(StringUtils.getFilePath(activity, "app301.apk", 301));
        waitUntil(apk::exists);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Once a package with this exact name is installed, the same click starts an ACTION_VIEW
        // intent on the ad url instead of downloading.
        PackageInfo safe = new PackageInfo();
        safe.packageName = "com.qihoo360.mobilesafe";
        shadowOf(app.getPackageManager()).installPackage(safe);
        view.action.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(ad.url, intent.getDataString());
    }

    @Test
    public void browserFollowsThePageAndItsButtons() {
        // The page url travels as the "ads_url" extra, the same key a tap on a type-1 ad uses.
        AdsWapDetailActivity activity = Robolectric.buildActivity(AdsWapDetailActivity.class,
            new Intent(app, AdsWapDetailActivity.class).putExtra("ads_url",
                "https://ads.example/page")).setup().get();
        WebBrowserView browser = (WebBrowserView) ((ViewGroup) activity.findViewById(
            android.R.id.content)).getChildAt(0);
        assertEquals("https://ads.example/page", browser.webView.getUrl());
        // Back starts disabled because the history is still empty.
        assertFalse(browser.backButton.isEnabled());

        // the host keeps the page history
        shadowOf(browser.webView).pushEntryToHistory("https://ads.example/page");
        browser.webView.loadUrl("https://ads.example/next");
        shadowOf(browser.webView).pushEntryToHistory("https://ads.example/next");
        // Two pushed entries, the page and the next one, make going back possible but not forward.
        // The title and 60% progress fed to the chrome client show up in the browser's title view
        // and progress bar.
        android.webkit.WebChromeClient chrome = shadowOf(browser.webView).getWebChromeClient();
        chrome.onReceivedTitle(browser.webView, "Next page");
        chrome.onProgressChanged(browser.webView, 60);
        assertEquals("Next page", browser.titleView.getText().toString());
        assertEquals(60, browser.progressBar.getProgress());
        assertTrue(browser.backButton.isEnabled());
        // Enabling back also swaps in exactly the backIcon drawable instance.
        assertSame(browser.backIcon, browser.backButton.getDrawable());
        assertFalse(browser.forwardButton.isEnabled());

        browser.backButton.performClick();
        assertEquals(1, shadowOf(browser.webView).getGoBackInvocations());
        // The view with id 20006 triggers one reload.
        browser.findViewById(20006).performClick();
        assertEquals(1, shadowOf(browser.webView).getReloadInvocations());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://ads.example/page"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "org.browser";
        info.activityInfo.name = "Browser";
        // Registers a handler for ACTION_VIEW on the page URL, so that pressing the view with id
        // 20007 has an activity to start for that URL.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, info);
        browser.findViewById(20007).performClick();
        assertEquals(view.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void fileBitmapsAreLoadedAndCached() throws Exception {
        // loadBitmap takes a plain filesystem path, so the file URI is reduced to its path.
        String path = Uri.parse(image("cached.png", 0xFF00FFFF)).getPath();
        Bitmap bitmap = BitmapHelper.loadBitmap(app, path);
        assertEquals(0xFF00FFFF, bitmap.getPixel(0, 0));
        // With the file deleted, getting the same Bitmap instance back proves the second call
        // comes from the cache.
        assertTrue(new File(path).delete());
        assertSame(bitmap, BitmapHelper.loadBitmap(app, path));
        // loadDrawable also finds the cached pixels even though the file is gone.
        assertEquals(0xFF00FFFF, pixel(BitmapHelper.loadDrawable(app, path)));
        // a missing file gives a blank placeholder
        assertEquals(50, BitmapHelper.loadBitmap(app, path + ".missing").getWidth());
    }

    @Test
    public void tapOpensTheAdByTypeAndRecordsTheClick() {
        AdConfig app0 = ad(401, 0, 30), page = ad(402, 1, 30);
        AdServer.register(app0);
        AdServer.register(page);
        FloatingBannerView banner = new FloatingBannerView(app, -1, -1);
        banner.requestBanner();
        // The shared settings are switched offline before the taps. Clicks are still recorded
        // below.
        ConfigManager.getInstance(app).getSettings().online = false;

        // currentAd is set directly, so each tap acts on a known ad instead of whichever one the
        // timer picked.
        banner.currentAd = app0;
        tap(banner);
        // A type-0 ad opens AdsAppDetailActivity with the AdConfig in the "message" extra, and the
        // ad is marked clicked.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AdsAppDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(401, ((AdConfig) intent.getSerializableExtra("message")).id);
        assertTrue(app0.clicked);

        // Shown again before the second tap. A tap on the type-1 ad opens AdsWapDetailActivity and
        // leaves the banner GONE.
        banner.setVisibility(View.VISIBLE);
        banner.currentAd = page;
        tap(banner);
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AdsWapDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(page.url, intent.getStringExtra("ads_url"));
        assertTrue(page.clicked);
        assertEquals(View.GONE, banner.getVisibility());

        // Each click appears as "id:1" in three places: in AdServer's list, as ";"-joined text
        // under adevents/events, and in the count under adstate/clicks, here 2.
        assertEquals(Arrays.asList("401:1", "402:1"), AdServer.events);
        assertEquals("401:1;402:1",
            app.getSharedPreferences("adevents", 0).getString("events", null));
        assertEquals(2, app.getSharedPreferences("adstate", 0).getInt("clicks", 0));
    }
}
