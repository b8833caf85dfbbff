// Stand-in for a UXCam recording session.
package com.uxcam.internals;

public final class fl {
    public final long startedAt = System.currentTimeMillis();
    public long endedAt;
}
