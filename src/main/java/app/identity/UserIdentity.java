/*
 * Keeps the id in the app's shared preferences under "userId"; apply writes in the background, and
 * getUserId returns null when no id was ever stored.
 */
package app.identity;

import com.matkit.MatkitApplication;

/** The signed-in customer's id that analytics events carry. */
public final class UserIdentity {
    public static void setUserId(String userId) {
        MatkitApplication.instance.preferences.edit().putString("userId", userId).apply();
    }

    public static String getUserId() {
        return MatkitApplication.instance.preferences.getString("userId", null);
    }
}
