/*
 * Shows product reviews with title, body, and helpful and not-helpful counts, and sends votes on
 * them. sendVote posts a VoteReviewRequest through IntegrationEndpointsApi and routes the reply
 * via ReviewVoteCallback to a ResultDispatcher holding the adapter, the review and the choice.
 * reviewIds is static and shared by every instance. Each bind reads it to enable or dim the vote
 * views of a row.
 */
package com.matkit.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.view.MatkitTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.api.ReviewVoteCallback;
import app.callback.ClickHandler;
import app.callback2.ResultDispatcher;
import io.swagger.client.ApiException;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.model.ProductReview;
import io.swagger.client.model.VoteReviewRequest;

/** Reviews of a product, each with helpful / not helpful votes (one vote per review). */
public class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.ReviewHolder> {
    /** Reviews voted on in this run of the app. */
    public static final Set<Long> reviewIds = new HashSet<>();
    public final Context context;
    /**
     * The list reference is final, so callers change its contents in place and the adapter always
     * sees the same list.
     */
    public final List<ProductReview> reviews = new ArrayList<>();

    public static class ReviewHolder extends RecyclerView.ViewHolder {
        public final ReviewListAdapter this$0;
        public final MatkitTextView titleText;
        public final MatkitTextView bodyText;
        public final MatkitTextView upVoteView;
        public final MatkitTextView downVoteView;

        public ReviewHolder(ReviewListAdapter adapter, View row) {
            super(row);
            // Back link to the owning adapter, set when onCreateViewHolder builds the holder.
            this$0 = adapter;
            titleText = row.findViewById(R.id.titleTv);
            bodyText = row.findViewById(R.id.subtitleTv);
            upVoteView = row.findViewById(R.id.upVoteTv);
            downVoteView = row.findViewById(R.id.downVoteTv);
        }
    }

    public ReviewListAdapter(Context context) {
        this.context = context;
    }

    /** Sends the vote; ResultDispatcher (kind 1) counts it in on success. */
    public static void sendVote(ReviewListAdapter adapter, Context context, ProductReview review, boolean helpful) {
        VoteReviewRequest request = new VoteReviewRequest();
        request.reviewId = review.getId();
        request.helpful = helpful;
        // The callback also gets the simple class name of the calling screen, next to the request.
        ReviewVoteCallback callback = new ReviewVoteCallback(request, context.getClass().getSimpleName(), new ResultDispatcher(adapter, review, helpful));
        try {
            new IntegrationEndpointsApi(MatkitApplication.instance.apiClient).voteProductReviewAsync(request, callback);
        } catch (ApiException e) {
            // If the call throws before a request goes out, the same callback receives the error
            // with status 0 and no headers, so both failure paths end in one place.
            callback.onFailure(e, 0, null);
        }
    }

    @NonNull
    @Override
    public ReviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReviewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_review, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewHolder holder, int position) {
        ProductReview review = reviews.get(position);
        holder.titleText.setText(review.title);
        holder.bodyText.setText(review.body);
        // Counts are shown after arrows; for example, 4 helpful and 1 not helpful show as ▲ 4 and
        // ▼ 1.
        holder.upVoteView.setText("\u25b2 " + review.getHelpfulCount());
        holder.downVoteView.setText("\u25bc " + review.getNotHelpfulCount());
        // A review in reviewIds has both views disabled and at half opacity; the set is read on
        // every bind, so reused or redrawn rows follow it.
        boolean open = !reviewIds.contains(review.getId());
        holder.upVoteView.setEnabled(open);
        holder.downVoteView.setEnabled(open);
        holder.upVoteView.setAlpha(open ? 1f : 0.5f);
        holder.downVoteView.setAlpha(open ? 1f : 0.5f);
        // Up votes go to a ClickHandler given the holder, whose this$0 points back to this
        // adapter; down votes are handled inline below.
        holder.upVoteView.setOnClickListener(new ClickHandler(holder));
        holder.downVoteView.setOnClickListener(v -> {
            // Sends a not-helpful vote, then disables and dims both views of this row at once so
            // no second vote is sent from it; a later bind sets the views from reviewIds alone.
            sendVote(this, context, review, false);
            holder.upVoteView.setEnabled(false);
            holder.upVoteView.setAlpha(0.5f);
            holder.downVoteView.setEnabled(false);
            holder.downVoteView.setAlpha(0.5f);
        });
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }
}
