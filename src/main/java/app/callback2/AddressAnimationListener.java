/*
 * Animator listener that only acts when the add-new row's animation starts.
 */
package app.callback2;

import android.animation.Animator;
import android.view.View;

import com.matkit.base.activity.CommonChooseAdressActivity;

/** Shows the add-new row when its fade-in starts. */
public final class AddressAnimationListener implements Animator.AnimatorListener {
    public final CommonChooseAdressActivity activity;

    public AddressAnimationListener(CommonChooseAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Making the row visible at start, not end, lets the animation play on screen instead of
        // on a hidden view.
        activity.addNewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * End, cancel and repeat leave the row as it is, so it stays visible even when the animation
     * is cancelled.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
