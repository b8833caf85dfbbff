/*
 * Opens an external link through AppUtils, then finishes ProductHelper.context, which must be an
 * Activity for the cast to succeed; INSTANCE holds no state.
 */
package app.api;

import android.app.Activity;

import com.matkit.base.util.AppUtils;

public final class FinishActivityTask implements Runnable {

    public static final FinishActivityTask INSTANCE = new FinishActivityTask();

    @Override
    public final void run() {
        AppUtils.openExternalLink(ProductHelper.context, "https://app.mobileshop.example");
        ((Activity) ProductHelper.context).finish();
    }
}
