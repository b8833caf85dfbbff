/*
 * Shows a one-button alert on the basket screen asking the user to fill in the field.
 */
package app.callback2;

import com.matkit.base.R;
import com.matkit.base.activity.CommonBasketActivity;

import app.ui.AlertDialogBuilder;

/** Asks for a discount code when the apply button is pressed with an empty field. */
public final class BasketPromptRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final int mode;

    public BasketPromptRunnable(CommonBasketActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        // The OK label is upper-cased before display; the message and label both come from the
        // activity's resources.
        new AlertDialogBuilder(activity).showMessage(activity.getString(R.string.application_alert_message_please_fill),
                activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}
