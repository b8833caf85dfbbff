/*
 * Writes one string preference and returns at once; apply saves it to disk in the background.
 */
package app.launch;

import android.content.SharedPreferences;

public final class PreferenceWriter {
    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
