/*
 * Back-icon handler on the address chooser, split by mode.
 */
package app.callback2;

import android.view.View;

import com.matkit.base.activity.CommonChooseAdressActivity;

/** Back icon of the address screen: mode 0 goes back, any other mode closes the screen. */
public final class AddressBackClickListener implements View.OnClickListener {
    public final CommonChooseAdressActivity activity;
    public final int mode;

    public AddressBackClickListener(CommonChooseAdressActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            // Uses the activity's normal back handling.
            activity.onBackPressed();
        } else {
            // Posts ChooseAddressInitializer with mode 2 on the UI thread instead of finishing
            // directly.
            activity.runOnUiThread(new ChooseAddressInitializer(activity, 2));
        }
    }
}
