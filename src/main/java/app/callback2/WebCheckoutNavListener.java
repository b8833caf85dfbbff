/*
 * Handles two clicks on CommonWebCheckoutActivity, chosen by kind: 0 moves the checkout web view
 * back in its history, and any other value shares the current page address through the system
 * share sheet.
 */
package app.callback2;

import android.content.Intent;
import android.view.View;

import com.matkit.base.activity.CommonWebCheckoutActivity;

public final class WebCheckoutNavListener implements View.OnClickListener {
    // Selects which of the two click handlers runs
    public final int kind;
    public final CommonWebCheckoutActivity activity;

    public WebCheckoutNavListener(CommonWebCheckoutActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CommonWebCheckoutActivity activity = this.activity;
                // On the first page canGoBack is false and the click is ignored; it does not close
                // the activity.
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                }
                return;
            }
            default: {
                CommonWebCheckoutActivity activity = this.activity;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text is the address the web view reports now, and the chooser titled
                // Sharing Options lets the user pick the receiving app.
                intent.putExtra(Intent.EXTRA_TEXT, activity.webView.getUrl());
                activity.startActivity(Intent.createChooser(intent, "Sharing Options"));
                return;
            }
        }
    }
}
