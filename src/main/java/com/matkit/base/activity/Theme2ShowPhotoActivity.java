/*
 * Adds handling to the shared viewer's image: touches go to PhotoTouchListener, and each tap
 * animates the zoom, with ZoomAnimationListener applying the values.
 */
package com.matkit.base.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;

import app.callback2.PhotoTouchListener;
import app.callback2.ZoomAnimationListener;

/** Photo viewer with zoom: a tap toggles 1x/2x; lifting a finger zoomed out closes it. */
public class Theme2ShowPhotoActivity extends CommonShowPhotoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView.setOnTouchListener(new PhotoTouchListener(this));
        imageView.setOnClickListener(v -> {
            // The target is 1 when the zoom is above 1 and 2 otherwise. For example, a tap at 1.5
            // animates back to 1, and a tap at 1 animates to 2.
            ValueAnimator animator = ValueAnimator.ofFloat(imageView.getCurrentZoom(), imageView.getCurrentZoom() > 1f ? 1f : 2f);
            animator.addUpdateListener(new ZoomAnimationListener(this));
            animator.start();
        });
    }
}
