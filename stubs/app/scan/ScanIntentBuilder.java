// Stand-in for zxing-android-embedded's IntentIntegrator: startScan() opens the capture activity with
// the extras; the result comes back to the activity under request code 0xc0de.
package app.scan;

import android.app.Activity;
import android.content.Intent;

import com.journeyapps.barcodescanner.CaptureActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class ScanIntentBuilder {
    public static final int REQUEST_CODE = 0x0000c0de;

    public final Activity activity;
    public Class<?> captureActivity = CaptureActivity.class;
    public final Map<String, Object> extras = new HashMap<>();

    public ScanIntentBuilder(Activity activity) {
        this.activity = activity;
    }

    public void startScan() {
        Intent intent = new Intent(activity, captureActivity);
        intent.setAction("com.google.zxing.client.android.SCAN");
        for (Map.Entry<String, Object> extra : extras.entrySet()) {
            // Each extra value is cast to Serializable, so one that is not throws
            // ClassCastException; IntentIntegrator puts extras by type instead.
            intent.putExtra(extra.getKey(), (Serializable) extra.getValue());
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
