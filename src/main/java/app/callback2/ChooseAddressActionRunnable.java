/*
 * Mode 0 moves the address screen to its next step. Any other mode opens the checkout screen for a
 * result, with the extra from=address and a fade and slide transition.
 */
package app.callback2;

import android.content.Intent;

import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.util.AppUtils;

import java.util.Objects;

import com.matkit.base.R;

public final class ChooseAddressActionRunnable implements Runnable {
    public final int mode;
    public final CommonChooseAdressActivity activity;

    public ChooseAddressActionRunnable(CommonChooseAdressActivity commonChooseAdressActivity, int mode) {
        this.mode = mode;
        this.activity = commonChooseAdressActivity;
    }

    @Override
    public final void run() {
        // Mode 0 returns early; every other value leaves the switch and runs the checkout launch
        // below.
        switch (this.mode) {
            case 0: {
                CommonChooseAdressActivity commonChooseAdressActivity = this.activity;
                commonChooseAdressActivity.goToNextStep();
                return;
            }
            default: 
        }
        CommonChooseAdressActivity commonChooseAdressActivity = this.activity;
        Objects.requireNonNull(commonChooseAdressActivity);
        Class checkoutClass = AppUtils.getActivityClass("checkout", false);
        // The activity's result handling uses request code 600 to recognise this launch when
        // checkout returns.
        commonChooseAdressActivity.startActivityForResult(new Intent(commonChooseAdressActivity, checkoutClass).putExtra("from", "address"), 600);
        // This is called right after startActivityForResult so the transition applies to this
        // launch.
        commonChooseAdressActivity.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_left);
    }
}
