// Stand-in for Firebase Analytics: a.zzy(name, params) logs an event; events are kept in order.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final Recorder a = new Recorder();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public static final class Recorder {
        public final List<Object[]> events = new ArrayList<>();

        public synchronized void zzy(String name, Bundle params) {
            // Events are only kept in memory here and are never sent, as Firebase Analytics would
            // send them.
            events.add(new Object[]{name, params});
        }
    }
}
