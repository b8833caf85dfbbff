// Stand-in for zxing-android-embedded's CameraPreview: the camera preview, open or paused;
// a(preview) is its rotation-change step, which reopens an open preview.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.widget.FrameLayout;

public class CameraPreview extends FrameLayout {
    public boolean previewActive;

    public CameraPreview(Context context) {
        super(context);
    }

    public void pause() {
        // Only a flag changes here, while the library's pause and resume close and reopen the
        // camera.
        previewActive = false;
    }

    public void resume() {
        previewActive = true;
    }

    public static void a(CameraPreview preview) {
        if (preview.previewActive) {
            preview.pause();
            preview.resume();
        }
    }
}
