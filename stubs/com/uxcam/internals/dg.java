// Stand-in for a UXCam session controller: b(session) ends the session.
package com.uxcam.internals;

public final class dg {
    public static void b(fl session) {
        session.endedAt = System.currentTimeMillis();
    }
}
