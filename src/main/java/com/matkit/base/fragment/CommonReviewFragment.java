/*
 * Shows a product's review summary on the message layout. The root is white and clickable, so
 * touches do not fall through to views beneath it. Close goes to a ClickHandler, and the action
 * button opens CommonReviewListActivity with the same productId. The summary is fetched with
 * IntegrationEndpointsApi, and ProductReviewSummaryCallback passes a Page to the inner listener,
 * which writes it on the UI thread.
 */
package com.matkit.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.activity.CommonReviewListActivity;
import com.matkit.base.view.MatkitButton;
import com.matkit.base.view.MatkitTextView;

import app.api.ProductReviewSummaryCallback;
import app.api.ResultCallback;
import app.callback.ClickHandler;
import app.model.Page;
import io.swagger.client.ApiException;
import io.swagger.client.api.IntegrationEndpointsApi;

/** A product's review summary (argument "productId") with the way to all its reviews. */
public class CommonReviewFragment extends BaseFragment {
    public MatkitTextView summaryText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_message, container, false);
        view.setBackgroundColor(android.graphics.Color.WHITE);
        view.setClickable(true);
        String productId = getArguments() != null ? getArguments().getString("productId") : null;
        summaryText = view.findViewById(R.id.messageTv);
        view.findViewById(R.id.closeIv).setOnClickListener(new ClickHandler(this));
        MatkitButton all = view.findViewById(R.id.actionBtn);
        all.setText(R.string.button_title_all_reviews);
        all.setVisibility(View.VISIBLE);
        all.setOnClickListener(v -> startActivity(new Intent(getActivity(), CommonReviewListActivity.class).putExtra("productId", productId)));
        ProductReviewSummaryCallback callback = new ProductReviewSummaryCallback(productId, "CommonReviewFragment", new ResultCallback() {
            @Override
            public void onResult(boolean success, @Nullable Object... results) {
                // A failure, or an answer that arrives after the fragment has lost its activity,
                // leaves the summary text as the layout had it.
                if (success && getActivity() != null) {
                    Page summary = (Page) results[0];
                    // Formats the average, a star and the count, so 4.5 and 12 show as "4.5 ★
                    // (12)".
                    getActivity().runOnUiThread(() -> summaryText.setText(summary.averageRating + " \u2605 (" + summary.totalReviewCount + ")"));
                }
            }
        });
        try {
            new IntegrationEndpointsApi(MatkitApplication.instance.apiClient).getProductReviewSummaryAsync(productId, callback);
        } catch (ApiException e) {
            // A request that cannot be started is passed to the callback's onFailure with 0 and
            // null, so it follows the same path as a failed answer.
            callback.onFailure(e, 0, null);
        }
        return view;
    }
}
