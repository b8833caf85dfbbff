/*
 * Removes three preference keys in one edit; apply commits them together in the background, and
 * keys that are already absent are ignored.
 */
package app.launch;

import com.matkit.MatkitApplication;

/** Drops the copies of the start-up data that the app keeps for offline starts. */
public final class CacheCleaner {
    public static void clear() {
        MatkitApplication.instance.preferences.edit().remove("initialDataJson").remove("showcaseJson")
                .remove("reviewSortJson").apply();
    }
}
