/*
 * Turns an event's property map into an Android Bundle of strings and passes it, with the event
 * name, to the app's Analytics. One lazily created instance serves every caller.
 */
package com.matkit.base.util;

import android.os.Bundle;

import java.util.Map;

/** Sends named events with properties through the app's analytics. */
public final class EventTracker {
    private static EventTracker instance;

    /**
     * Synchronized so that two threads asking at once still get the same single instance.
     */
    public static synchronized EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public void track(String name, Map<String, Object> properties) {
        Bundle params = new Bundle();
        // Every value is stored as text through String.valueOf, so a number 3 becomes "3" and a
        // null value becomes "null"; the map itself must not be null.
        for (Map.Entry<String, Object> property : properties.entrySet()) {
            params.putString(property.getKey(), String.valueOf(property.getValue()));
        }
        Analytics.getInstance().send(name, params);
    }
}
