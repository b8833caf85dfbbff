/*
 * Writes the app's activity log to Logcat; one shared instance also holds an event that callers
 * reuse.
 */
package com.matkit.base.util;

import android.util.Log;

import com.matkit.base.model.LogEvent;

/** The app's activity log; callers fill the shared event and send it. */
public final class ActivityLogger {
    private static ActivityLogger instance;
    public final LogEvent event = new LogEvent();

    /**
     * Created lazily under the class lock, so concurrent first calls still get one instance.
     */
    public static synchronized ActivityLogger getInstance() {
        if (instance == null) {
            instance = new ActivityLogger();
        }
        return instance;
    }

    public void send(LogEvent logEvent) {
        // For example, "APPLICATION LANGUAGE_CHANGED: de", with extra appended after a space only
        // when it is not null.
        Log.i("ActivityLog", logEvent.category + " " + logEvent.type + ": " + logEvent.detail
                + (logEvent.extra != null ? " " + logEvent.extra : ""));
    }
}
