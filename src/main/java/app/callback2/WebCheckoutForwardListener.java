/*
 * Handles two clicks on CommonWebCheckoutActivity, chosen by kind: 0 moves the checkout web view
 * forward in its history, and any other value acts as a back press on the activity.
 */
package app.callback2;

import android.view.View;

import com.matkit.base.activity.CommonWebCheckoutActivity;

public final class WebCheckoutForwardListener implements View.OnClickListener {
    // Selects which of the two click handlers runs
    public final int kind;
    public final CommonWebCheckoutActivity activity;

    public WebCheckoutForwardListener(CommonWebCheckoutActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CommonWebCheckoutActivity activity = this.activity;
                // With no forward history the click does nothing, because canGoForward guards
                // goForward.
                if (activity.webView.canGoForward()) {
                    activity.webView.goForward();
                }
                return;
            }
            default: {
                CommonWebCheckoutActivity activity = this.activity;
                activity.onBackPressed();
                return;
            }
        }
    }
}
