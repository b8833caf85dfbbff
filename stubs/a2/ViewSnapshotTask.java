// Stand-in for the Facebook SDK's codeless ViewObserver: the activity whose views are scanned.
package a2;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ViewSnapshotTask {
    public final WeakReference<Activity> activityRef;

    public ViewSnapshotTask(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }
}
