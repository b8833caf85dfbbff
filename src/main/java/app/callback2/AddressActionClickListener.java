/*
 * Click handler on the address chooser; its mode picks the action. Mode 0 hands off to
 * ChooseAddressActionRunnable on the UI thread. Other modes switch the screen to shipping and set
 * the shared delivery method.
 */
package app.callback2;

import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonChooseAdressActivity;

/**
 * Mode 0 (add-new row) goes on to the checkout, where a new address is typed. Any other mode
 * selects the shipping section.
 */
public final class AddressActionClickListener implements View.OnClickListener {
    public final CommonChooseAdressActivity activity;
    public final int mode;

    public AddressActionClickListener(CommonChooseAdressActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            // Returns at once, so the shipping-section code below never runs for mode 0.
            activity.runOnUiThread(new ChooseAddressActionRunnable(activity, 1));
            return;
        }
        // Delivery method 0 is what AddressNextClickListener later reads to require a selected
        // shipping address.
        MatkitApplication.instance.deliveryMethod = 0;
        // Shows the address scroll view and hides the pickup list, the reverse of
        // AddressNextClickListener's pickup branch.
        activity.scrollView.setVisibility(View.VISIBLE);
        activity.pickUpListRoot.setVisibility(View.GONE);
        activity.selectSection(activity.sectionShippingIcon, activity.sectionShippingText);
        activity.deselectSection(activity.sectionPickupIcon, activity.sectionPickupText);
    }
}
