/*
 * Shows a preference screen loaded from XML, and whenever one of six listed preferences changes,
 * copies the chosen value into further keys of the default shared preferences, named by string
 * resources. The "human plays" choice is expanded into four boolean flags. Strength, komi and
 * scoring are each written twice, once under a settings key and once under a current key. The
 * static sound check reads the same default store.
 */
package de.almetix.go;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.mobclick.android.MobclickAgent;

public class PreferencesActivity
  extends PreferenceActivity
  implements Preference.OnPreferenceChangeListener
{
  /**
   * Sound counts as on when the key has never been stored.
   */
  public static boolean isSoundOn(Context c)
  {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
    return prefs.getBoolean("preferences_sound", true);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Hardware volume keys adjust the media stream while this screen is in front.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    setContentView(R.layout.preferences);
    addPreferencesFromResource(R.xml.preferences);
    // Listeners must be attached after addPreferencesFromResource, because findPreference only
    // finds preferences already loaded. A key absent from the XML returns null and throws here.
    findPreference("preferences_board_size").setOnPreferenceChangeListener(this);
    findPreference("preferences_handicap").setOnPreferenceChangeListener(this);
    findPreference("preferences_human_plays").setOnPreferenceChangeListener(this);
    findPreference("preferences_strength").setOnPreferenceChangeListener(this);
    findPreference("preferences_komi").setOnPreferenceChangeListener(this);
    findPreference("preferences_scoring").setOnPreferenceChangeListener(this);
  }

  /**
   * The new values arrive as Strings and are cast, so numbers are parsed here. A non-numeric
   * string throws NumberFormatException. Returning true lets the framework also store the value
   * under the preference's own key.
   */
  public boolean onPreferenceChange(Preference preference, Object newValue)
  {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
    if ("preferences_board_size".equals(preference.getKey())) {
      editor.putInt(getString(R.string.settings_board_size), Integer.parseInt((String)newValue));
    } else if ("preferences_handicap".equals(preference.getKey())) {
      editor.putInt(getString(R.string.settings_handicap), Integer.parseInt((String)newValue));
    } else if ("preferences_human_plays".equals(preference.getKey())) {
      // Each of 0 to 3 sets all four flags. For example, 1 sets only plays and undo to true. Any
      // other number writes none of them. Leads always equals hint, and plays always equals undo.
      switch (Integer.parseInt((String)newValue)) {
      case 0:
        editor.putBoolean(getString(R.string.settings_computer_leads), true);
        editor.putBoolean(getString(R.string.settings_computer_plays), true);
        editor.putBoolean(getString(R.string.settings_computer_hint), true);
        editor.putBoolean(getString(R.string.settings_computer_undo), true);
        break;
      case 1:
        editor.putBoolean(getString(R.string.settings_computer_leads), false);
        editor.putBoolean(getString(R.string.settings_computer_plays), true);
        editor.putBoolean(getString(R.string.settings_computer_hint), false);
        editor.putBoolean(getString(R.string.settings_computer_undo), true);
        break;
      case 2:
        editor.putBoolean(getString(R.string.settings_computer_leads), false);
        editor.putBoolean(getString(R.string.settings_computer_plays), false);
        editor.putBoolean(getString(R.string.settings_computer_hint), false);
        editor.putBoolean(getString(R.string.settings_computer_undo), false);
        break;
      case 3:
        editor.putBoolean(getString(R.string.settings_computer_leads), true);
        editor.putBoolean(getString(R.string.settings_computer_plays), false);
        editor.putBoolean(getString(R.string.settings_computer_hint), true);
        editor.putBoolean(getString(R.string.settings_computer_undo), false);
      }
    } else if ("preferences_strength".equals(preference.getKey())) {
      editor.putInt(getString(R.string.settings_strength), Integer.parseInt((String)newValue));

      // The settings key and the current key get the same number.
      editor.putInt(getString(R.string.current_strength), Integer.parseInt((String)newValue));
    }
    else if ("preferences_komi".equals(preference.getKey())) {
      editor.putString(getString(R.string.settings_komi), (String)newValue);

      editor.putString(getString(R.string.current_komi), (String)newValue);
    }
    else if ("preferences_scoring".equals(preference.getKey())) {
      // Boolean.parseBoolean returns true only for "true", ignoring case. Any other string stores
      // false.
      editor.putBoolean(getString(R.string.settings_new_scoring), Boolean.parseBoolean((String)newValue));

      editor.putBoolean(getString(R.string.current_new_scoring), Boolean.parseBoolean((String)newValue));
    }
    // This runs for every key. When no branch matched, it commits an empty edit.
    editor.commit();
    return true;
  }

  public void onPause()
  {
    super.onPause();
    // Pairs with the MobclickAgent.onResume call so paused time is not counted.
    MobclickAgent.onPause(this);
  }

  public void onResume()
  {
    super.onResume();
    MobclickAgent.onResume(this);
  }
}
