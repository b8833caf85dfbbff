// Stand-in for the Facebook SDK's Logger: writes a message when its category is switched on
// (developer errors by default).
package app.callback;

import android.util.Log;

import java.util.EnumSet;
import java.util.Set;

import app.graphql.LogCategory;

public final class CacheLogger {
    public static final Companion Companion = new Companion();
    public static final Set<LogCategory> enabled = EnumSet.of(LogCategory.DEVELOPER_ERRORS);

    public static final class Companion {
        public void log(LogCategory category, String tag, String message) {
            if (enabled.contains(category)) {
                Log.d("FacebookSDK." + tag, message);
            }
        }
    }
}
