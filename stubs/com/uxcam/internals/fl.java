// Stand-in for a UXCam recording session (R8 name fl).
package com.uxcam.internals;

public final class fl {
    public final long startedAt = System.currentTimeMillis();
    public long endedAt;
}
