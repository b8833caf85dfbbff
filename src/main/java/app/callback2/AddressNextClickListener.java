/*
 * Click handler on the address chooser, split by mode. Mode 0 checks whether the current delivery
 * method has a choice and passes the answer to ChooseAddressValidationRunnable. Other modes switch
 * the screen to pickup and set the shared delivery method.
 */
package app.callback2;

import android.text.TextUtils;
import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.util.AppUtils;

/**
 * Mode 0 (next button) goes to the next step when an address (or, for pickup, a location) is
 * chosen, and otherwise warns. Any other mode selects the pickup section.
 */
public final class AddressNextClickListener implements View.OnClickListener {
    public final CommonChooseAdressActivity activity;
    public final int mode;

    public AddressNextClickListener(CommonChooseAdressActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            // With delivery method 0 a chosen address object is required. With any other value, a
            // non-empty stored address id is required, and TextUtils.isEmpty treats null as empty.
            // For example, pickup with id null gives chosen false, so mode 0 is posted.
            boolean chosen = MatkitApplication.instance.deliveryMethod == 0
                    ? activity.selectedAddress != null : !TextUtils.isEmpty(AppUtils.selectedAddressId());
            // Passes 1 for chosen and 0 otherwise; the validation runnable decides whether to
            // advance or warn.
            activity.runOnUiThread(new ChooseAddressValidationRunnable(activity, chosen ? 1 : 0));
            return;
        }
        // Delivery method 1 makes the next-button check above look at the stored id instead of the
        // selected address.
        MatkitApplication.instance.deliveryMethod = 1;
        activity.scrollView.setVisibility(View.GONE);
        activity.pickUpListRoot.setVisibility(View.VISIBLE);
        activity.pickUpListRecycler.setVisibility(View.VISIBLE);
        activity.selectSection(activity.sectionPickupIcon, activity.sectionPickupText);
        activity.deselectSection(activity.sectionShippingIcon, activity.sectionShippingText);
    }
}
