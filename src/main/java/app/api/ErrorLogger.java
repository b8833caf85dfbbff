/*
 * Appends the exception message to errorMessage and logs it at debug level.
 */
package app.api;

import android.util.Log;

public final class ErrorLogger {
    public static void logError(Exception e, StringBuilder errorMessage, String tag) {
        errorMessage.append(e.getMessage());
        Log.d(tag , errorMessage.toString());
    }
}
