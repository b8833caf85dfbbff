/*
 * Shows the order screen's failure state. It first runs a HideLoadingAction for the fragment
 * through ActionRunner, then puts the generic error string into messageText and makes it visible.
 */
package errors;

import android.view.View;

import com.matkit.base.R;
import com.matkit.base.fragment.CommonOrderFragment;

import app.launch.ActionRunner;
import listeners.HideLoadingAction;

/** The order list could not be loaded: the loading view goes and the error text shows. */
public final class ErrorRunnable implements Runnable {
    public final CommonOrderFragment fragment;
    public final int mode;

    public ErrorRunnable(CommonOrderFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        new ActionRunner(new HideLoadingAction(fragment)).run();
        fragment.messageText.setText(R.string.ann_error_has_occured);
        fragment.messageText.setVisibility(View.VISIBLE);
    }
}
