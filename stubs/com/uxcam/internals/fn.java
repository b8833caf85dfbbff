// Stand-in for a UXCam screen tracker: d(tracker, name) sets the current screen name.
package com.uxcam.internals;

public final class fn {
    public String screenName;

    public static void d(fn tracker, String name) {
        tracker.screenName = name;
    }
}
