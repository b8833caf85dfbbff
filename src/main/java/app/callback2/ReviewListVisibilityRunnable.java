/*
 * Toggles the review list's loading view: mode 0 shows it and any other mode hides it.
 * ReviewResponseCallback posts mode 1 on each result.
 */
package app.callback2;

import android.view.View;

import com.matkit.base.activity.CommonReviewListActivity;

public final class ReviewListVisibilityRunnable implements Runnable {
    public final int mode;
    public final CommonReviewListActivity activity;

    public ReviewListVisibilityRunnable(CommonReviewListActivity commonReviewListActivity, int mode) {
        this.mode = mode;
        this.activity = commonReviewListActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                this.activity.loadingView.setVisibility(View.GONE);
                return;
            }
            // The empty case 0 leaves the switch and reaches the line that shows the view.
            case 0: 
        }
        this.activity.loadingView.setVisibility(View.VISIBLE);
    }
}
