/*
 * Attached to the navigation bar's hide animation; only the end event acts, setting the bar GONE
 * so it stops taking layout space once it has slid away.
 */
package app.callback2;

import android.animation.Animator;
import android.view.View;

import com.matkit.base.activity.CommonShowcaseUrlActivity;

/** Removes the navigation bar once its slide-out ends. */
public final class NavigationBarHideListener implements Animator.AnimatorListener {
    public final CommonShowcaseUrlActivity activity;

    public NavigationBarHideListener(CommonShowcaseUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel as well, so a cancelled slide-out
        // still hides the bar.
        activity.navigationBar.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
