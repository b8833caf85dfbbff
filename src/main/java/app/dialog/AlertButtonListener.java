/*
 * Click handler that reads the builder's dialog field at click time, so it dismisses whichever
 * dialog the builder holds by then.
 */
package app.dialog;

import android.view.View;

import com.matkit.base.util.MatkitAlertDialogBuilder;

/** The OK button of an info dialog: closes it. */
public final class AlertButtonListener implements View.OnClickListener {
    public final MatkitAlertDialogBuilder builder;

    public AlertButtonListener(MatkitAlertDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        builder.dialog.dismiss();
    }
}
