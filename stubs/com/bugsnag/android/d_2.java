// Stand-in for Bugsnag's Event: a is its data; a(name) logs a null value that was ignored.
package com.bugsnag.android;

import android.util.Log;

public final class d_2 {
    public final p.c1_2 a;

    public d_2(p.c1_2 data) {
        a = data;
    }

    public void a(String property) {
        Log.w("Bugsnag", "Invalid null value supplied to config." + property + ", ignoring");
    }
}
