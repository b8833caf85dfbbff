/*
 * Animator listener for a Lottie view that hides the view when its animation finishes. Using GONE
 * rather than INVISIBLE also frees the view's space in the layout. Start events only pass through
 * to the superclass.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public class HideOnEndListener extends AnimatorListenerAdapter {
    public final LottieAnimationView animationView;

    public HideOnEndListener(LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        animationView.setVisibility(View.GONE);
    }
}
