// Stand-in for a UXCam frame listener.
package com.uxcam.internals;

import android.graphics.Bitmap;

public interface ej {
    void a(Bitmap frame);
}
