// Stand-in for a UXCam activity hook; aa_2 takes the activity.
package com.uxcam.internals;

import android.app.Activity;

public final class hp {
    public interface aa_2 {
        void a(Activity activity);
    }
}
