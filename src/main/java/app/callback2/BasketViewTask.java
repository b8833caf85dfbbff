/*
 * A Runnable that refreshes the basket screen, so a caller can post it to that screen's thread;
 * updateBasket always runs first, and refreshTotals follows only for nonzero modes.
 */
package app.callback2;

import com.matkit.base.activity.CommonBasketActivity;

/** Redraws the basket; any mode other than 0 also redraws the totals. */
public final class BasketViewTask implements Runnable {
    public final CommonBasketActivity activity;
    public final int mode;

    public BasketViewTask(CommonBasketActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.updateBasket();
        if (mode != 0) {
            activity.refreshTotals();
        }
    }
}
