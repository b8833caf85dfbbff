/*
 * Mode 0 opens the review list's bottom sheet. The overlay fades in and the sheet slides up, both
 * over the activity's animationDuration. Any other mode acts as a back press.
 */
package app.callback2;

import android.view.View;

import com.matkit.base.activity.CommonReviewListActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ReviewListViewClickListener implements View.OnClickListener {
    public final int mode;
    public final CommonReviewListActivity activity;

    public ReviewListViewClickListener(CommonReviewListActivity commonReviewListActivity, int mode) {
        this.mode = mode;
        this.activity = commonReviewListActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                CommonReviewListActivity commonReviewListActivity = this.activity;
                commonReviewListActivity.onBackPressed();
                return;
            }
            // The empty case 0 leaves the switch and reaches the sheet-opening code below.
            case 0: 
        }
        CommonReviewListActivity commonReviewListActivity = this.activity;
        // 0 is View.VISIBLE. Each view is made visible before its animation starts, so the
        // animation can be seen.
        commonReviewListActivity.overlayView.setVisibility(0);
        YoYo.AnimationComposer fadeIn = YoYo.with(Techniques.FadeIn);
        fadeIn.duration(commonReviewListActivity.animationDuration);
        fadeIn.playOn(commonReviewListActivity.overlayView);
        // The overlay and the sheet animate at the same time, because neither waits for the other
        // to finish.
        commonReviewListActivity.bottomSheetView.setVisibility(0);
        YoYo.AnimationComposer slideInUp = YoYo.with(Techniques.SlideInUp);
        slideInUp.duration(commonReviewListActivity.animationDuration);
        slideInUp.playOn(commonReviewListActivity.bottomSheetView);
    }
}
