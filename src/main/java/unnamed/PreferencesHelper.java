/*
 * Wraps the default shared preferences for reading only, with fixed fallbacks: an absent string
 * reads as "" and an absent boolean reads as true. AppSettings adopts these fallbacks as migrated
 * values.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * provides access to previous version of settings
 */
final class PreferencesHelper
{
    private final SharedPreferences preferences;

    PreferencesHelper(Context context)
    {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    final String getString(String field)
    {
        return preferences.getString(field, "");
    }

    final Boolean getBoolean(String field)
    {
        return preferences.getBoolean(field, true);
    }
}
