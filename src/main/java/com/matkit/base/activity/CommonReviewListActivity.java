/*
 * Pages through a product's reviews: loadReviews asks IntegrationEndpointsApi for one page of ten
 * in the sort order held by sortAdapter, and ReviewResponseCallback receives the answer with the
 * count it was given. Scrolling to the end asks for currentPage again when nothing is loading and
 * fewer reviews are shown than totalReviewCount. reload empties the list and starts again from
 * page 0, also on every return to this screen. The sort choices live in a bottom sheet over an
 * overlay, both closed by handleHeaderAction.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.adapter.ReviewListAdapter;
import com.matkit.base.adapter.ReviewSortListAdapter;


import app.api.ReviewPageCallback;
import app.callback2.ReviewListActionListener;
import app.callback2.ReviewListViewClickListener;
import app.callback2.ReviewListVisibilityRunnable;
import app.callback2.ReviewResponseCallback;
import app.core.TaggedCallback;
import app.model.ReviewSortKey;
import io.swagger.client.ApiException;
import io.swagger.client.api.IntegrationEndpointsApi;

/** The reviews of a product (extra "productId"), ten more at a time, in a chosen sort order. */
public class CommonReviewListActivity extends MatkitBaseActivity {
    public String productId;
    public View overlayView;
    public View bottomSheetView;
    public View loadingView;
    public long animationDuration = 300L;
    /**
     * The page asked for by the next scroll-triggered load; reset to 0 by reload and otherwise
     * only read in this class.
     */
    public int currentPage;
    /**
     * Starts at 0, so no scroll-triggered load can happen before the first answer, because the
     * shown count is never below 0.
     */
    public long totalReviewCount;
    /** How many reviews were shown before the current round of loading. */
    public long reviewOffset;
    public ReviewListAdapter adapter;
    public ReviewSortListAdapter sortAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_list);
        productId = getIntent().getStringExtra("productId");
        overlayView = findViewById(R.id.overlayView);
        bottomSheetView = findViewById(R.id.bottomSheetRv);
        loadingView = findViewById(R.id.progressBar);
        RecyclerView list = findViewById(R.id.recyclerView);
        adapter = new ReviewListAdapter(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The bottom sheet view is itself the RecyclerView of sort choices.
        RecyclerView sortList = (RecyclerView) bottomSheetView;
        sortAdapter = new ReviewSortListAdapter(this, MatkitApplication.instance.reviewSortList, new TaggedCallback(this));
        sortList.setLayoutManager(new LinearLayoutManager(this));
        sortList.setAdapter(sortAdapter);
        // The listener classes pick their action by the number given: ReviewListViewClickListener
        // 1 for back and 0 for sort, ReviewListActionListener 0 for the overlay and 1 for writing
        // a review.
        findViewById(R.id.backIv).setOnClickListener(new ReviewListViewClickListener(this, 1));
        findViewById(R.id.sortBtn).setOnClickListener(new ReviewListViewClickListener(this, 0));
        overlayView.setOnClickListener(new ReviewListActionListener(this, 0));
        findViewById(R.id.writeReviewBtn).setOnClickListener(new ReviewListActionListener(this, 1));
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // All three must hold: the list cannot scroll further down, the loading view is
                // not showing, and more reviews exist; e.g. with 10 of 23 shown at the bottom,
                // currentPage is asked for. The loading view's visibility is the only guard here
                // against repeated requests while scrolling.
                if (!view.canScrollVertically(1) && loadingView.getVisibility() != View.VISIBLE
                        && adapter.reviews.size() < totalReviewCount) {
                    // Records how many reviews were shown before this round starts.
                    reviewOffset = adapter.reviews.size();
                    loadReviews(currentPage, 0);
                }
            }
        });
        // The first page, with nothing loaded yet.
        loadReviews(0, 0);
    }

    /** Back from writing a review: the list is read again, so the new review shows. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs on every return after this activity was stopped, so the list is rebuilt
        // from the first page each time.
        reload();
    }

    /** Closes the sort sheet. */
    public void handleHeaderAction() {
        overlayView.setVisibility(View.GONE);
        bottomSheetView.setVisibility(View.GONE);
    }

    /** Shows the reviews again from the first page in the chosen order. */
    public void reload() {
        handleHeaderAction();
        adapter.reviews.clear();
        // Old rows vanish at once, before the new page arrives.
        adapter.notifyDataSetChanged();
        currentPage = 0;
        // Both counters go back to 0, so paging starts over in the order now selected.
        reviewOffset = 0;
        loadReviews(0, 0);
    }

    /** Asks for one page; ReviewResponseCallback shows it and asks for more while needed. */
    public void loadReviews(int page, int loadedCount) {
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(new ReviewListVisibilityRunnable(this, 0));
        // A null selection means no sort is sent.
        ReviewSortKey sortKey = (ReviewSortKey) sortAdapter.selected;
        ReviewPageCallback callback = new ReviewPageCallback(productId, page, sortKey, "CommonReviewListActivity",
                new ReviewResponseCallback(this, loadedCount));
        try {
            new IntegrationEndpointsApi(MatkitApplication.instance.apiClient)
                    .getProductReviewPaginatedAsync(productId, page, 10, sortKey == null ? null : sortKey.toString(), callback);
        } catch (ApiException e) {
            // A call that cannot be started is handled as a failed request, with status 0 and no
            // headers.
            callback.onFailure(e, 0, null);
        }
    }
}
