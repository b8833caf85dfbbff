/*
 * Keeps at most one blocking, spinner-only progress dialog in a static field: showProgress closes
 * any earlier one before opening a new one, and hideProgress closes it and forgets it.
 */
package com.matkit.base.util;

import android.app.ProgressDialog;
import android.content.Context;

/** The one progress dialog that screens show while a request runs. */
public final class ProgressHelper {
    private static ProgressDialog progress;

    public static void showProgress(Context context) {
        hideProgress();
        // No title or message, indeterminate, and not cancelable, so the back key does not close
        // it; only hideProgress does.
        progress = ProgressDialog.show(context, null, null, true, false);
    }

    public static void hideProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        // Cleared even when the dialog was no longer showing, so a later call never dismisses a
        // stale dialog.
        progress = null;
    }
}
