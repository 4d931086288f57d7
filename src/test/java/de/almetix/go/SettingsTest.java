package de.almetix.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.mobclick.android.MobclickAgent;
import com.ralrorix.ad.RalrorixAdsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The settings screen from the menu, its mirror into the settings keys, and the push receiver. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Fires the preference's change listener directly with the raw string, as a pick on screen
     * would, and fails unless the listener accepts it. For an unknown key, findPreference gives
     * null and the test stops with a NullPointerException.
     */
    static void choose(PreferencesActivity screen, String key, String value) {
        Preference preference = screen.findPreference(key);
        assertTrue(preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value));
    }

    @Test
    public void menuOpensSettingsAndChangesAreMirrored() {
        MainActivity main = StartApp.launch();
        shadowOf(main).clickMenuItem(R.id.menuSettings);
        // Robolectric only records the started Intent, so the test builds PreferencesActivity from
        // it below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PreferencesActivity.class.getName(), intent.getComponent().getClassName());

        // Emptied so that only this screen's resume and pause are left to compare, since the
        // static list keeps what earlier activities and tests added.
        MobclickAgent.events.clear();
        ActivityController<PreferencesActivity> controller =
            Robolectric.buildActivity(PreferencesActivity.class, intent).setup();
        PreferencesActivity screen = controller.get();
        choose(screen, "preferences_board_size", "13");
        choose(screen, "preferences_handicap", "3");
        choose(screen, "preferences_strength", "7");
        choose(screen, "preferences_komi", "0.5");
        choose(screen, "preferences_scoring", "true");
        choose(screen, "preferences_human_plays", "3");
        controller.pause();
        assertEquals(Arrays.asList("resume PreferencesActivity", "pause PreferencesActivity"),
            MobclickAgent.events);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        // The strings chosen above come back as ints here, so the listener parses board size,
        // handicap and strength; komi stays a string.
        assertEquals(13, prefs.getInt(screen.getString(R.string.settings_board_size), 0));
        assertEquals(3, prefs.getInt(screen.getString(R.string.settings_handicap), 0));
        assertEquals(7, prefs.getInt(screen.getString(R.string.settings_strength), 0));
        assertEquals(7, prefs.getInt(screen.getString(R.string.current_strength), 0));
        assertEquals("0.5", prefs.getString(screen.getString(R.string.settings_komi), null));
        assertEquals("0.5", prefs.getString(screen.getString(R.string.current_komi), null));
        assertTrue(prefs.getBoolean(screen.getString(R.string.current_new_scoring), false));
        // human plays White: the computer leads with Black
        assertTrue(prefs.getBoolean(screen.getString(R.string.settings_computer_leads), false));
        assertFalse(prefs.getBoolean(screen.getString(R.string.settings_computer_plays), true));

        // After 9 the flag is still set and after 2 it is cleared, so each change rewrites
        // settings_computer_leads rather than only setting it.
        choose(screen, "preferences_human_plays", "9");
        assertTrue(prefs.getBoolean(screen.getString(R.string.settings_computer_leads), false));
        choose(screen, "preferences_human_plays", "2");
        assertFalse(prefs.getBoolean(screen.getString(R.string.settings_computer_leads), true));
    }

    @Test
    public void pushBroadcastReachesAdsManager() {
        // Read before launching because the ads manager is one instance for the whole JVM, so its
        // count may already include other tests' pushes.
        int before = RalrorixAdsManager.getInstance().pushCount;
        MainActivity main = StartApp.launch();
        main.sendBroadcast(new Intent("android.alarm.action.PUSH"));
        // Delivery of the broadcast waits on the main looper; without idle the receiver has not
        // run and the count is unchanged.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, RalrorixAdsManager.getInstance().pushCount);
    }
}
