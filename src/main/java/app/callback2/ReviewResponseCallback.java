/*
 * Handles one page of review results for the review list. On every result it hides the loading
 * view. On success it moves to the next page, records the total count and renders the page with
 * ReviewPageRunnable. It then asks for another page while fewer reviews than the capped remaining
 * count have loaded.
 */
package app.callback2;

import com.matkit.base.activity.CommonReviewListActivity;

import app.api.ResultCallback;
import app.reviews.ReviewPageRunnable;
import io.swagger.client.model.ProductReviewResponseWrapper;

public final class ReviewResponseCallback implements ResultCallback {
    public final CommonReviewListActivity activity;
    public final int page;

    public ReviewResponseCallback(CommonReviewListActivity commonReviewListActivity, int page) {
        this.activity = commonReviewListActivity;
        this.page = page;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        CommonReviewListActivity commonReviewListActivity = this.activity;
        int page = this.page;
        // The loading view is hidden whether or not the request succeeded.
        commonReviewListActivity.runOnUiThread(new ReviewListVisibilityRunnable(commonReviewListActivity, 1));
        if (success) {
            // currentPage goes up before loadReviews below reads it, so the follow-up request asks
            // for the next page.
            commonReviewListActivity.currentPage++;
            commonReviewListActivity.totalReviewCount = ((ProductReviewResponseWrapper)results[0]).getTotalCount();
            commonReviewListActivity.runOnUiThread(new ReviewPageRunnable(commonReviewListActivity, results));
            // The count so far is this page's review count plus the page value given at
            // construction.
            int loadedCount = ((ProductReviewResponseWrapper)results[0]).getReviews().size() + page;
            // Example: total 25, reviewOffset 0, page value 0, and 4 reviews returned. That gives
            // a remaining count of 25, capped at 10. Since 4 is less than 10, loadReviews runs
            // again with loadedCount 4.
            long remaining = commonReviewListActivity.totalReviewCount - commonReviewListActivity.reviewOffset;
            // Keep loading until at most ten of the remaining reviews are shown
            if (loadedCount < (remaining > 9L ? 10L : remaining)) {
                commonReviewListActivity.loadReviews(commonReviewListActivity.currentPage, loadedCount);
            }
        }
    }
}
