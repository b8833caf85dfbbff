// Stand-in for a UXCam gesture target.
package com.uxcam.internals;

public final class ft {
    public final String name;

    public ft(String name) {
        this.name = name;
    }
}
