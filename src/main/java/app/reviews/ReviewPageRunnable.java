/*
 * Takes the first element of the result array as a page of reviews, appends its reviews to the
 * activity's adapter list and redraws the list. It touches views, so it has to run on the UI
 * thread.
 */
package app.reviews;

import com.matkit.base.R;
import com.matkit.base.activity.CommonReviewListActivity;
import com.matkit.base.view.MatkitTextView;

import io.swagger.client.model.ProductReviewResponseWrapper;

/** Adds a loaded page of reviews to the review list and shows the total. */
public final class ReviewPageRunnable implements Runnable {
    public final CommonReviewListActivity activity;
    public final Object[] results;

    public ReviewPageRunnable(CommonReviewListActivity activity, Object[] results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public void run() {
        // The first result must be a ProductReviewResponseWrapper; anything else throws
        // ClassCastException.
        ProductReviewResponseWrapper page = (ProductReviewResponseWrapper) results[0];
        activity.adapter.reviews.addAll(page.getReviews());
        // Redraws the whole list rather than only the range just appended.
        activity.adapter.notifyDataSetChanged();
        ((MatkitTextView) activity.findViewById(R.id.titleTv)).setText(String.valueOf(activity.totalReviewCount));
    }
}
