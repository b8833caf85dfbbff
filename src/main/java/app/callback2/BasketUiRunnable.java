package app.callback2;

import android.view.View;

import com.matkit.base.activity.CommonBasketActivity;

/** Ends the checkout step when no discount code is to be applied: hides progress, redraws. */
public final class BasketUiRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final int mode;

    public BasketUiRunnable(CommonBasketActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.progressLayout.setVisibility(View.GONE);
        activity.updateBasket();
    }
}
