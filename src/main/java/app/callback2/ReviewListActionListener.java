/*
 * Mode 0 passes the click to the activity's header action. Any other mode opens the create-review
 * screen for the activity's product.
 */
package app.callback2;

import android.content.Intent;
import android.view.View;

import com.matkit.base.activity.CommonCreateReviewListActivity;
import com.matkit.base.activity.CommonReviewListActivity;

import java.util.Objects;

public final class ReviewListActionListener implements View.OnClickListener {
    public final int mode;
    public final CommonReviewListActivity activity;

    public ReviewListActionListener(CommonReviewListActivity commonReviewListActivity, int mode) {
        this.mode = mode;
        this.activity = commonReviewListActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                CommonReviewListActivity commonReviewListActivity = this.activity;
                commonReviewListActivity.handleHeaderAction();
                return;
            }
            // Non-zero modes leave the switch and reach the create-review launch below.
            default: 
        }
        CommonReviewListActivity commonReviewListActivity = this.activity;
        Objects.requireNonNull(commonReviewListActivity);
        Intent intent = new Intent(commonReviewListActivity, CommonCreateReviewListActivity.class);
        // The create-review screen receives the product through the productId extra.
        intent.putExtra("productId", commonReviewListActivity.productId);
        commonReviewListActivity.startActivity(intent);
    }
}
