// Stand-in for a UXCam frame store: a(frame) keeps the latest screen frame.
package com.uxcam.internals;

import android.graphics.Bitmap;

public final class gb_2 {
    public static volatile Bitmap lastFrame;

    public static void a(Bitmap frame) {
        lastFrame = frame;
    }
}
