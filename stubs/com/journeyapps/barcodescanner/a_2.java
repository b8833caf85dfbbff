// Stand-in for zxing-android-embedded's CaptureManager with a stand-in camera: the code in
// front of the camera is the system property "scanner.code"; decode() hands it back as the scan result.
// a is the scanning activity, a() closes it.
package com.journeyapps.barcodescanner;

import android.app.Activity;
import android.content.Intent;

public final class a_2 {
    public final Activity a;

    public a_2(Activity activity) {
        a = activity;
    }

    public void decode() {
        // The library decodes camera frames, while here an unset property leaves the activity
        // open.
        String code = System.getProperty("scanner.code");
        if (code != null) {
            Intent result = new Intent("com.google.zxing.client.android.SCAN");
            result.putExtra("SCAN_RESULT", code);
            result.putExtra("SCAN_RESULT_FORMAT", System.getProperty("scanner.format", "QR_CODE"));
            a.setResult(Activity.RESULT_OK, result);
            a();
        }
    }

    public void a() {
        a.finish();
    }
}
