// Stand-in for Bugsnag's Bugsnag client: start makes the client that leaves breadcrumbs; notify builds an
// error event, lets the callback fill it in, and keeps (and logs) it when the callback returns true.
package com.bugsnag.android;

import android.content.Context;
import android.util.Log;

import app.state.Client;

import java.util.ArrayList;
import java.util.List;

public final class Bugsnag {
    public static final List<d_2> events = new ArrayList<>();
    public static Client client;

    public static Client start(Context context) {
        client = new Client(context);
        return client;
    }

    public static void notify(Throwable error, p.c2_2 onError) {
        d_2 event = new d_2(new p.c1_2(error));
        if (onError.a(event)) {
            synchronized (events) {
                events.add(event);
            }
            // A kept event is only logged here; Bugsnag's client also sends it for delivery.
            Log.w("Bugsnag", event.a.a.l + " " + event.a.t + " " + event.a.i.sections, error);
        }
    }
}
