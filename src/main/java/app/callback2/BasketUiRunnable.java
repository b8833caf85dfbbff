/*
 * Finishes a basket request and then refreshes the basket contents.
 */
package app.callback2;

import com.matkit.base.activity.CommonBasketActivity;

/** Ends the checkout step when no discount code is to be applied: ends the request as BasketButtonTask mode 2 does, redraws. */
public final class BasketUiRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final int mode;

    public BasketUiRunnable(CommonBasketActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Calls run directly rather than posting it, so the controls are re-enabled on this same
        // thread before updateBasket redraws.
        new BasketButtonTask(activity, 2).run();
        activity.updateBasket();
    }
}
