/*
 * Applies the outcome of an address request to the activity. Every mode first enables the next
 * button again and hides the progress bar. Modes 0, 1 and 2 then show an alert with the message
 * from args[0], falling back to a generic error text. Any other mode fills the address recycler
 * with the list in args[0] and fades in the add-new row.
 */
package app.callback2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.matkit.base.activity.CommonChooseAdressActivity;

import java.util.ArrayList;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.matkit.base.R;
import app.ui.AlertDialogBuilder;

public final class ChooseAddressResultRunnable implements Runnable {
    public final int mode;
    /**
     * The first element is the address list in the default mode and an optional error message in
     * modes 0, 1 and 2.
     */
    public final Object[] args;
    public final CommonChooseAdressActivity activity;

    /**
     * All three paths store the same values, so mode only affects run.
     */
    public ChooseAddressResultRunnable(CommonChooseAdressActivity commonChooseAdressActivity, Object[] args, int mode) {
        this.mode = mode;
        if (mode != 1) {
            if (mode != 2) {
                this.activity = commonChooseAdressActivity;
                this.args = args;
                return;
            }
            this.activity = commonChooseAdressActivity;
            this.args = args;
            return;
        }
        this.activity = commonChooseAdressActivity;
        this.args = args;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Any mode other than 0, 1 or 2 casts args[0] to an ArrayList without a check. That
            // requires args to be non-null and to have at least one element.
            default: {
                CommonChooseAdressActivity commonChooseAdressActivity = this.activity;
                Object[] args = this.args;
                commonChooseAdressActivity.nextButton.setEnabled(true);
                commonChooseAdressActivity.progressBar.setVisibility(View.GONE);
                // A new layout manager and adapter are created on each call, replacing whatever
                // list was shown before.
                commonChooseAdressActivity.addressRecycler.setLayoutManager(new LinearLayoutManager(commonChooseAdressActivity));
                // AddressAdapter is an inner class of the activity, so it is created through the
                // qualified activity.new form.
                commonChooseAdressActivity.addressRecycler.setAdapter(commonChooseAdressActivity.new AddressAdapter((ArrayList)args[0]));
                // The FadeIn animation plays on the add-new row, which initialization left hidden.
                // The listener receives the activity.
                YoYo.AnimationComposer fadeIn = YoYo.with(Techniques.FadeIn);
                AddressAnimationListener addressAnimationListener = new AddressAnimationListener(commonChooseAdressActivity);
                fadeIn.withListener(addressAnimationListener);
                fadeIn.playOn(commonChooseAdressActivity.addNewLayout);
                return;
            }
            case 1: {
                CommonChooseAdressActivity commonChooseAdressActivity = this.activity;
                Object[] args = this.args;
                commonChooseAdressActivity.nextButton.setEnabled(true);
                commonChooseAdressActivity.progressBar.setVisibility(View.GONE);
                // The generic error text is used when args is null or empty, or when its first
                // element is null. A first element that is not a String makes the cast throw.
                new AlertDialogBuilder(commonChooseAdressActivity).showMessage((args != null && args.length > 0 && args[0] != null) ? (String)args[0] : commonChooseAdressActivity.getString(R.string.ann_error_has_occured), commonChooseAdressActivity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                return;
            }
            case 2: {
                CommonChooseAdressActivity commonChooseAdressActivity = this.activity;
                Object[] args = this.args;
                commonChooseAdressActivity.nextButton.setEnabled(true);
                commonChooseAdressActivity.progressBar.setVisibility(View.GONE);
                new AlertDialogBuilder(commonChooseAdressActivity).showMessage((args != null && args.length > 0 && args[0] != null) ? (String)args[0] : commonChooseAdressActivity.getString(R.string.ann_error_has_occured), commonChooseAdressActivity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                return;
            }
            // Mode 0 has an empty case, so it leaves the switch and runs the alert below.
            case 0: 
        }
        // This is the same error alert as modes 1 and 2, reached only by mode 0.
        CommonChooseAdressActivity commonChooseAdressActivity = this.activity;
        Object[] args = this.args;
        commonChooseAdressActivity.nextButton.setEnabled(true);
        commonChooseAdressActivity.progressBar.setVisibility(View.GONE);
        new AlertDialogBuilder(commonChooseAdressActivity).showMessage((args != null && args.length > 0 && args[0] != null) ? (String)args[0] : commonChooseAdressActivity.getString(R.string.ann_error_has_occured), commonChooseAdressActivity.getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}
