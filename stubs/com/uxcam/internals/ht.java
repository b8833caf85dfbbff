// Stand-in for a UXCam screen recorder: a(activity) records the screen it shows.
package com.uxcam.internals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ht {
    public static final List<String> screens = new ArrayList<>();

    public static synchronized void a(Activity activity) {
        screens.add(activity.getClass().getSimpleName());
    }
}
