// Stand-in for the Facebook SDK's codeless ViewOnClickListener: attach marks a view whose clicks are
// recorded, with the activity it belongs to.
package a2;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public final class ViewEventRecorder {
    public static final Companion Companion = new Companion();
    public static final Map<View, String> attached = new WeakHashMap<>();

    public static final class Companion {
        /**
         * Only records hostView, ignoring rootView; unlike the SDK, sets no click listener on it.
         */
        public void attach(View hostView, View rootView, String activityName) {
            synchronized (attached) {
                attached.put(hostView, activityName);
            }
        }
    }
}
