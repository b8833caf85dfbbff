// Stand-in for a UXCam screen setting: a(activity, flag) records the flag for that screen.
package com.uxcam.internals;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class hr {
    public static final Map<String, Boolean> flags = new HashMap<>();

    public static synchronized void a(Activity activity, boolean flag) {
        flags.put(activity.getClass().getSimpleName(), flag);
    }
}
