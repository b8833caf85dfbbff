// Stand-in for Firebase Messaging's SharedPreferencesQueue: items stored under key, each followed by
// the separator.
package app.dispatch;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public final class PreferenceStringSet {
    public final ArrayDeque<String> items = new ArrayDeque<>();
    public final SharedPreferences preferences;
    public final String key;
    public final String separator;

    /**
     * Reads the stored items once; unlike Firebase's queue, it takes no executor and never writes
     * items back to preferences.
     */
    public PreferenceStringSet(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
        for (String item : preferences.getString(key, "").split(java.util.regex.Pattern.quote(separator), -1)) {
            if (!item.isEmpty()) {
                items.add(item);
            }
        }
    }
}
