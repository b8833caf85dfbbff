// Stand-in for the Facebook SDK's AppEventUtility.getRootView.
package w1;

import android.app.Activity;
import android.view.Window;

public final class RootViewFinder {
    public static android.view.View getRootView(Activity activity) {
        Window window = activity == null ? null : activity.getWindow();
        return window == null ? null : window.getDecorView().getRootView();
    }
}
