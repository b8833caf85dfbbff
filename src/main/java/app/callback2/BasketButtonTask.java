/*
 * Toggles the basket's controls around a request, with one flag deciding every view.
 */
package app.callback2;

import android.view.View;

import com.matkit.base.activity.CommonBasketActivity;

/** Mode 2 ends a basket request (controls on, progress off); any other mode starts one. */
public final class BasketButtonTask implements Runnable {
    public final CommonBasketActivity activity;
    public final int mode;

    public BasketButtonTask(CommonBasketActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        // With mode 0, done is false: all five buttons are disabled and the progress layout is
        // shown, so nothing can be pressed mid-request. With mode 2 they are enabled and progress
        // is hidden.
        boolean done = mode == 2;
        activity.checkoutButton.setEnabled(done);
        activity.secondaryCheckoutButton.setEnabled(done);
        activity.discountApplyButton.setEnabled(done);
        activity.orderNoteButton.setEnabled(done);
        activity.discountRemoveButton.setEnabled(done);
        activity.progressLayout.setVisibility(done ? View.GONE : View.VISIBLE);
    }
}
