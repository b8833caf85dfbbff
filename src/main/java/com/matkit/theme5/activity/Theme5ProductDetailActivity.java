/*
 * Opens one product by id and wires every part of its screen in onCreate. The stored product is
 * looked up and handed to ProductLoadCallback, its description and tabs load through
 * ProductHelper, each media entry gets a video button, and stock decides between the basket and
 * notice buttons. Two network calls run last: a GET for the size chart, whose outcome goes to
 * KiwiCallback, and a product query whose recommendations reach DispatchRunnable on the UI thread.
 * The recommendation fields hold the views those later steps fill.
 */
package com.matkit.theme5.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.activity.BaseProductDetailActivity;
import com.matkit.base.activity.ChooseVariantActivity;
import com.matkit.base.activity.ExternalVideoActivity;
import com.matkit.base.activity.SizeGuideActivity;
import com.matkit.base.activity.VideoFullscreenActivity;
import com.matkit.base.adapter.RecommendedProductsAdapter;
import com.matkit.base.fragment.CommonReviewFragment;
import com.matkit.base.model.Media;
import com.matkit.base.util.AppUtils;
import com.matkit.base.view.MatkitButton;
import com.matkit.base.view.MatkitTextView;
import com.shopify.buy3.b_2;

import app.api.ProductHelper;
import app.api.ProductNodeQuery;
import app.api.RecommendationsHandler;
import app.api.SuccessFilterCallback;
import app.converters.ProductDetailTabCallback;
import app.core.TaggedCallback;
import app.dispatch.DispatchRunnable;
import app.model.Page;
import app.model.ProductVariant;
import app.ui.DeferredAction;
import app.ui.FilterUtils;
import app.ui.ProductLoadCallback;
import io.realm.n0_2;
import loyalty.web.UiTask;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * A product (extra "productId", else "productIdList" at "position"): title, rating, description and
 * tabs, videos, variant choice, reviews, size guide, back-in-stock notice and recommendations.
 */
public class Theme5ProductDetailActivity extends BaseProductDetailActivity {
    /**
     * The lines after the ProductLoadCallback call read this field, so it must be set by then.
     */
    public Page product;
    public View contentView;
    public View loadingView;
    public View recommendedContainer;
    public RecyclerView recommendedRecycler;
    public View recommendedEmptyView;
    public RecommendedProductsAdapter recommendedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // "productId" wins; otherwise "position" indexes "productIdList", so position 2 in a list
        // of five ids opens the third and a missing position opens the first. The intent must
        // carry one of the two extras, or this line throws.
        String productId = getIntent().hasExtra("productId") ? getIntent().getStringExtra("productId")
                : getIntent().getStringArrayExtra("productIdList")[getIntent().getIntExtra("position", 0)];
        contentView = findViewById(R.id.scrollView);
        loadingView = findViewById(R.id.progressBar);
        recommendedContainer = findViewById(R.id.recommendedLy);
        recommendedRecycler = findViewById(R.id.recommendedRv);
        recommendedEmptyView = findViewById(R.id.recommendedEmptyTv);
        sizeGuideButton = findViewById(R.id.sizeGuideBtn);
        recommendedAdapter = new RecommendedProductsAdapter(this);
        recommendedRecycler.setLayoutManager(new LinearLayoutManager(this));
        recommendedRecycler.setAdapter(recommendedAdapter);
        findViewById(R.id.backIv).setOnClickListener(v -> onBackPressed());
        // Built in code and placed in the ratingLy frame, then handed to ProductLoadCallback along
        // with the title view.
        MaterialRatingBar ratingBar = new MaterialRatingBar(this);
        ((FrameLayout) findViewById(R.id.ratingLy)).addView(ratingBar);
        // Called directly with success true and the stored product; a product missing from the
        // store reaches the callback as null.
        new ProductLoadCallback(this, findViewById(R.id.productInfoLy), (MatkitTextView) findViewById(R.id.titleTv), ratingBar)
                .onResult(true, new Object[]{FilterUtils.findProductById(n0_2.b0(), productId)});
        runOnUiThread(new DeferredAction(this));
        WebView description = findViewById(R.id.webView);
        ProductHelper.loadTagPages(this, product, new ProductDetailTabCallback(this, product, description, (LinearLayout) findViewById(R.id.tabsLy)));
        // One video button per media entry; the loop needs product.media to be non-null.
        for (Media media : product.media) {
            MatkitButton video = new MatkitButton(this);
            video.setText(R.string.button_title_video);
            // Media of content type "VIDEO" open in VideoFullscreenActivity, anything else in
            // ExternalVideoActivity; both get the media url under "url".
            video.setOnClickListener(v -> startActivity(new Intent(this, "VIDEO".equals(media.mediaContentType)
                    ? VideoFullscreenActivity.class : ExternalVideoActivity.class).putExtra("url", media.url)));
            ((LinearLayout) findViewById(R.id.mediaLy)).addView(video);
        }
        // In stock if any variant is for sale. With three variants and one available, the basket
        // button shows. With none available, or no variants at all, the notice button shows
        // instead.
        boolean available = false;
        for (ProductVariant variant : product.getVariants()) {
            available |= variant.availableForSale;
        }
        findViewById(R.id.addToBasketBtn).setVisibility(available ? View.VISIBLE : View.GONE);
        findViewById(R.id.informMeBtn).setVisibility(available ? View.GONE : View.VISIBLE);
        findViewById(R.id.informMeBtn).setOnClickListener(v -> new UiTask(this).run());
        // Variant choice happens on ChooseVariantActivity, which gets the same productId.
        findViewById(R.id.addToBasketBtn).setOnClickListener(v ->
                startActivity(new Intent(this, ChooseVariantActivity.class).putExtra("productId", productId)));
        findViewById(R.id.reviewsBtn).setOnClickListener(v -> {
            CommonReviewFragment reviews = new CommonReviewFragment();
            Bundle arguments = new Bundle();
            arguments.putString("productId", productId);
            reviews.setArguments(arguments);
            // Added over the whole content area with a back-stack entry, so back removes the
            // reviews before leaving the product.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, reviews).addToBackStack(null).commit();
        });
        // The chart address is built from the shop's domain and the normalized product id; the
        // same string serves the size guide screen and the request below.
        String chartUrl = "https://app.kiwisizing.com/api/getSizingChart?shop=" + FilterUtils.getShop(n0_2.b0()).getDomain()
                + "&product=" + AppUtils.normalizeId(productId);
        sizeGuideButton.setOnClickListener(v -> startActivity(new Intent(this, SizeGuideActivity.class).putExtra("url", chartUrl)));
        // The request runs on a Volley queue built on the app's network stack. Success passes
        // through TaggedCallback to a KiwiCallback, and any error calls a new KiwiCallback with
        // false.
        Volley.newRequestQueue(this, io.swagger.client.Configuration.volleyStack()).add(new StringRequest(Request.Method.GET, chartUrl,
                new TaggedCallback(new KiwiCallback()), error -> new KiwiCallback().onResult(false)));
        // Recommendations come from a product query; its callback only forwards success and
        // results to DispatchRunnable on the UI thread.
        b_2.p8_2 query = b_2.c(AppUtils.getDirectives(), new ProductNodeQuery(new w8.e_2(productId), 2));
        ((u8.f_2) MatkitApplication.instance.getGraphClient().c(query)).e(new RecommendationsHandler(query,
                new SuccessFilterCallback((success, results) -> runOnUiThread(new DispatchRunnable(this, success, results)))));
    }
}
