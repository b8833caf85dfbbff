/*
 * Adapts a ResultCallback for two kinds of owner, picked by constructor. For a
 * CommonBasketActivity with a string item, kind 0 runs a ListResultTask with success, item, flag
 * and args on the activity's UI thread. For a ReviewListAdapter with a ProductReview, kind 1
 * records the review id and runs a DispatchRunnable on success, or runs a FollowUpRunnable on
 * failure, through the adapter's context.
 */
package app.callback2;

import com.matkit.base.activity.CommonBasketActivity;
import com.matkit.base.activity.CommonReviewListActivity;
import com.matkit.base.adapter.ReviewListAdapter;

import app.api.ResultCallback;
import app.dispatch.DispatchRunnable;
import io.swagger.client.model.ProductReview;

public final class ResultDispatcher implements ResultCallback {
    // Selects which of the two callback bodies runs
    public final int kind;
    /**
     * target and item are stored as Object and cast back by kind in onResult, so each pair must
     * match the constructor that set kind.
     */
    public final Object target;
    public final Object item;
    public final boolean flag;

    public ResultDispatcher(CommonBasketActivity target, String item, boolean flag) {
        kind = 0;
        this.target = target;
        this.item = item;
        this.flag = flag;
    }

    public ResultDispatcher(ReviewListAdapter target, ProductReview item, boolean flag) {
        kind = 1;
        this.target = target;
        this.item = item;
        this.flag = flag;
    }

    @Override
    public final void onResult(boolean success, Object[] args) {
        switch (kind) {
            case 0: {
                CommonBasketActivity target = (CommonBasketActivity) this.target;
                String item = (String) this.item;
                boolean flag = this.flag;
                target.runOnUiThread(new ListResultTask(target, success, item, flag, args));
                return;
            }
            default: {
                ReviewListAdapter target = (ReviewListAdapter) this.target;
                ProductReview item = (ProductReview) this.item;
                boolean flag = this.flag;
                if (success) {
                    // reviewIds is static, so the recorded id is shared by every adapter instance.
                    // The id is added on the calling thread, before the UI runnable is queued. The
                    // adapter's context must be a CommonReviewListActivity for the casts below to
                    // succeed.
                    ReviewListAdapter.reviewIds.add(item.getId());
                    ((CommonReviewListActivity) target.context).runOnUiThread(new DispatchRunnable(target, flag, item));
                } else {
                    ((CommonReviewListActivity) target.context).runOnUiThread(new app.callback.FollowUpRunnable(target));
                }
                return;
            }
        }
    }
}
