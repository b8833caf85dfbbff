/*
 * Scales itself with setScaleX and setScaleY by a shared zoom value that callers can set or read
 * and that a ScaleGestureDetector changes as two fingers pinch. Each touch goes to the detector
 * first. Once a pinch has begun, the rest of that gesture reaches the view's own handling only as
 * a cancel, so no click or long press fires. The flag resets with the next first finger down.
 */
package com.matkit.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view shown at a zoom factor (1 = fit). Two fingers pinch it between 0.75 and 3; below 1
 * it springs back to 1 when the fingers lift, after the touch listener has seen it.
 */
public class ZoomImageView extends AppCompatImageView {
    public float zoom = 1f;
    private boolean pinched;
    private final ScaleGestureDetector pinch = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Multiplies the current zoom by the step and clamps it: 2 × 1.25 = 2.5 stays, 2.8 ×
            // 1.2 = 3.36 becomes 3, and 0.8 × 0.9 = 0.72 becomes 0.75.
            setZoom(Math.max(0.75f, Math.min(3f, zoom * detector.getScaleFactor())));
            return true;
        }
    });

    public ZoomImageView(Context context) {
        super(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getCurrentZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
        setScaleX(zoom);
        setScaleY(zoom);
    }

    /** A pinch zooms and is no tap; a single finger taps as usual. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pinch.onTouchEvent(event);
        // ACTION_DOWN always clears the flag; after that it stays true for the whole gesture once
        // the detector has reported a pinch.
        pinched = event.getActionMasked() != MotionEvent.ACTION_DOWN && (pinched || pinch.isInProgress());
        // A zoom below 1 springs back to 1 only when the last finger lifts.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && zoom < 1f) {
            setZoom(1f);
        }
        if (!pinched) {
            return super.onTouchEvent(event);
        }
        // A copy is sent as ACTION_CANCEL so the base view drops any pending press; the copy is
        // recycled because obtain took it from a pool.
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        return true;
    }
}
