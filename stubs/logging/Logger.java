// Stand-in for Google datatransport's Logging.
package logging;

import android.util.Log;

public final class Logger {
    public static void info(String tag, String format, Object arg) {
        Log.i("TRuntime." + tag, String.format(format, arg));
    }

    public static void debug(String tag, String format, Object arg) {
        // Always logs; Logging checks Log.isLoggable for debug first.
        Log.d("TRuntime." + tag, String.format(format, arg));
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e("TRuntime." + tag, message, error);
    }
}
