/*
 * Shows one product detail tab full screen: the "title" extra fills the title text and the
 * "description" extra is rendered as HTML in the WebView. When a "productId" extra is present, an
 * add-to-basket button appears. Its tap shows loadingView and posts AddToBasketRunnable, flagged
 * by whether the product has exactly one variant. openVariantSelection opens the variant chooser
 * for a given product and position.
 */
package com.matkit.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.matkit.base.R;
import com.matkit.base.view.MatkitButton;
import com.matkit.base.view.MatkitTextView;

import app.callback.ClickHandler;
import app.callback2.AddToBasketRunnable;
import app.model.Page;
import app.ui.FilterUtils;
import io.realm.n0_2;

/**
 * A product detail tab in full (extras "title", "description"); with extra "productId" it offers
 * the product for the basket: a single variant goes straight in, otherwise the variant is chosen.
 */
public class DetailTabDescriptionActivity extends MatkitBaseActivity {
    public View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        loadingView = findViewById(R.id.progressBar);
        loadingView.setVisibility(View.GONE);
        findViewById(R.id.navigationBar).setVisibility(View.GONE);
        findViewById(R.id.closeIv).setOnClickListener(new ClickHandler(this));
        ((MatkitTextView) findViewById(R.id.titleTv)).setText(getIntent().getStringExtra("title"));
        String description = getIntent().getStringExtra("description");
        ((WebView) findViewById(R.id.webView)).loadDataWithBaseURL(null, description == null ? "" : description, "text/html", "UTF-8", null);
        String productId = getIntent().getStringExtra("productId");
        if (productId != null) {
            Page page = FilterUtils.findProductById(n0_2.b0(), productId);
            MatkitButton add = findViewById(R.id.actionBtn);
            add.setText(R.string.button_title_add_to_basket);
            add.setVisibility(View.VISIBLE);
            add.setOnClickListener(v -> {
                loadingView.setVisibility(View.VISIBLE);
                // The flag is true only for exactly one variant; a product with three variants
                // passes false.
                runOnUiThread(new AddToBasketRunnable(this, page.getVariants().size() == 1, productId, page.getTitle(), 0));
            });
        }
    }

    public View getLoadingView() {
        return loadingView;
    }

    /**
     * Opens ChooseVariantActivity with the product id and the list position as extras.
     */
    public void openVariantSelection(String name, String productId, int position) {
        startActivity(new Intent(this, ChooseVariantActivity.class).putExtra("productId", productId).putExtra("position", position));
    }
}
