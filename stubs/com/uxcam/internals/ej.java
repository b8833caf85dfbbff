// Stand-in for a UXCam frame listener (R8 name ej).
package com.uxcam.internals;

import android.graphics.Bitmap;

public interface ej {
    void a(Bitmap frame);
}
