/*
 * Closes Theme2ShowPhotoActivity when a finger lifts while the image zoom is below 1.0, unless the
 * activity was opened from chat.
 */
package app.callback2;

import android.view.MotionEvent;
import android.view.View;

import com.matkit.base.activity.Theme2ShowPhotoActivity;

public final class PhotoTouchListener implements View.OnTouchListener {
    public final Theme2ShowPhotoActivity activity;

    public PhotoTouchListener(Theme2ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Theme2ShowPhotoActivity activity = this.activity;
        if (event.getAction() == MotionEvent.ACTION_UP
                && activity.imageView.getCurrentZoom() < 1.0f
                && !"chat".equals(activity.from)) {
            activity.onBackPressed();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // receives it.
        return false;
    }
}
