// Stand-in for zxing-android-embedded's CaptureActivity: shows the camera preview and returns what it decodes.
package com.journeyapps.barcodescanner;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    public a_2 capture;
    public CameraPreview preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preview = new CameraPreview(this);
        setContentView(preview);
        // The calling intent's scan options are not read here, unlike in the library.
        capture = new a_2(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        preview.resume();
        capture.decode();
    }

    @Override
    protected void onPause() {
        super.onPause();
        preview.pause();
    }
}
