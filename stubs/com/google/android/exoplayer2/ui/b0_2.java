// Stand-in for ExoPlayer 2's StyledPlayerControlViewLayoutManager: l fades the
// controls out, u hides them, g(r, ms) posts a delayed step.
package com.google.android.exoplayer2.ui;

import android.animation.ObjectAnimator;
import android.view.View;

public final class b0_2 {
    public final View controlView;
    public final ObjectAnimator l;
    public final Runnable u;

    public b0_2(View controlView) {
        this.controlView = controlView;
        l = ObjectAnimator.ofFloat(controlView, "alpha", 1f, 0f);
        u = () -> controlView.setVisibility(View.GONE);
    }

    public void g(Runnable runnable, long delayMs) {
        // Negative delays are posted here too, while ExoPlayer skips posting them.
        controlView.postDelayed(runnable, delayMs);
    }
}
