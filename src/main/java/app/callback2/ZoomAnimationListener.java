/*
 * Applies each frame of a ValueAnimator to the zoom of Theme2ShowPhotoActivity's image view, so
 * the image is redrawn at each step of the zoom change.
 */
package app.callback2;

import android.animation.ValueAnimator;

import com.matkit.base.activity.Theme2ShowPhotoActivity;

public final class ZoomAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final Theme2ShowPhotoActivity activity;

    public ZoomAnimationListener(Theme2ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Theme2ShowPhotoActivity activity = this.activity;
        // The cast expects the animator to produce Float values, as one built with ofFloat does.
        float floatValue = (Float) animator.getAnimatedValue();
        activity.imageView.setZoom(floatValue);
    }
}
