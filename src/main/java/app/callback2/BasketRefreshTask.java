/*
 * Finishes a change to one basket row on the UI thread. Success reloads the checkout. Failure
 * restores the row's old quantity, redraws the basket, and may show the error.
 */
package app.callback2;

import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.activity.CommonBasketActivity;

import app.ui.AlertDialogBuilder;

/** Ends a change made on one basket row: redraws the basket, or puts the row's quantity back and shows the error (without the shop's "UE " marker). */
public final class BasketRefreshTask implements Runnable {
    /**
     * Supplies the activity, and the variant id and quantity restored when the change fails.
     */
    public final CommonBasketActivity.Holder holder;
    public final boolean success;
    /**
     * When true, a failure is rolled back without showing any dialog.
     */
    public final boolean flag;
    public final Object[] args;

    public BasketRefreshTask(CommonBasketActivity.Holder holder, boolean success, boolean flag, Object[] args) {
        this.holder = holder;
        this.success = success;
        this.flag = flag;
        this.args = args;
    }

    @Override
    public void run() {
        CommonBasketActivity activity = holder.activity;
        // Progress is hidden before branching, so both outcomes clear it.
        activity.progressLayout.setVisibility(View.GONE);
        if (success) {
            activity.refreshCheckout();
            return;
        }
        // Writing the old quantity back before updateBasket makes the redraw show the value from
        // before the failed change.
        MatkitApplication.instance.setQuantity(holder.variantId, holder.quantity);
        activity.updateBasket();
        if (!flag) {
            // Uses args[0] when present, removing only a leading marker, so "UE Out of stock"
            // shows as "Out of stock". Null or empty args, or a null first element, show the
            // generic error text.
            new AlertDialogBuilder(activity).showMessage(args != null && args.length > 0 && args[0] != null
                    ? String.valueOf(args[0]).replaceFirst("^UE ", "") : activity.getString(R.string.ann_error_has_occured),
                    activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
        }
    }
}
