/*
 * Mode 0 shows an alert saying required address fields are missing. Every other mode moves the
 * activity to its next step.
 */
package app.callback2;

import com.matkit.base.R;
import app.ui.AlertDialogBuilder;
import com.matkit.base.activity.CommonChooseAdressActivity;

public final class ChooseAddressValidationRunnable implements Runnable {
    public final int mode;
    public final CommonChooseAdressActivity activity;

    public ChooseAddressValidationRunnable(CommonChooseAdressActivity commonChooseAdressActivity, int mode) {
        this.mode = mode;
        this.activity = commonChooseAdressActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Any non-zero mode is taken as a passed validation and advances the flow.
            default: {
                CommonChooseAdressActivity commonChooseAdressActivity = this.activity;
                commonChooseAdressActivity.goToNextStep();
                return;
            }
            // The empty case 0 leaves the switch and reaches the alert below.
            case 0: 
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this.activity);
        CommonChooseAdressActivity commonChooseAdressActivity = this.activity;
        // The alert has a single upper-cased OK button. The null and false arguments are passed to
        // showMessage as they are.
        alertDialogBuilder.showMessage(commonChooseAdressActivity.getString(R.string.address_required_fields_text), commonChooseAdressActivity.getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}
