/*
 * Builds a CreateProductReviewRequest from the rating bar and four text fields when send is tapped
 * and posts it through IntegrationEndpointsApi. A non-cancelable progress dialog is shown first
 * and given to CreateReviewResultCallback with this activity. ProductReviewCreateCallback wraps
 * that result callback together with the request and the product id, so one object receives both
 * the network answer and a failure to start the call.
 */
package com.matkit.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.RatingBar;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.view.MatkitEditText;
import com.matkit.base.view.ShopneyProgressBar;

import app.api.ProductReviewCreateCallback;
import app.callback2.CreateReviewResultCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.model.CreateProductReviewRequest;

/** Writes a review of a product (extra "productId"). */
public class CommonCreateReviewListActivity extends MatkitBaseActivity {
    public String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_review);
        // Null when the extra is missing; it is copied into the request as is.
        productId = getIntent().getStringExtra("productId");
        findViewById(R.id.backIv).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.sendBtn).setOnClickListener(v -> send());
    }

    /** Sends the review while a progress dialog shows; DispatchRunnable kind 6 ends it. */
    public void send() {
        CreateProductReviewRequest request = new CreateProductReviewRequest();
        request.shopifyProductId = productId;
        // The cast drops any fraction, so a rating of 3.5 is sent as 3 and 0.5 as 0.
        request.rating = (int) ((RatingBar) findViewById(R.id.ratingBar)).getRating();
        request.author = text(R.id.firstNameEt);
        request.email = text(R.id.emailEt);
        request.title = text(R.id.titleEt);
        request.body = text(R.id.bodyEt);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(new ShopneyProgressBar(this)).setCancelable(false).create();
        dialog.show();
        ProductReviewCreateCallback callback = new ProductReviewCreateCallback(request, "CommonCreateReviewListActivity",
                new CreateReviewResultCallback(this, dialog), productId);
        try {
            new IntegrationEndpointsApi(MatkitApplication.instance.apiClient).createProductReviewAsync(request, callback);
        } catch (ApiException e) {
            // A call that cannot be started goes down the same failure path as a failed request,
            // with status 0 and no headers.
            callback.onFailure(e, 0, null);
        }
    }

    private String text(int id) {
        // Reads the field's current text as a String at the moment send is tapped.
        return String.valueOf(((MatkitEditText) findViewById(id)).getText());
    }
}
