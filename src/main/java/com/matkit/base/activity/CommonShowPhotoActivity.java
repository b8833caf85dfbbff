/*
 * Shows one product picture full screen. onCreate finds the product named by the "productId" extra
 * through FilterUtils.findProductById and loads its image URL with Glide into a ZoomImageView
 * added to the content frame. Both the share button and a long press ask Glide for the same URL
 * again as a bitmap. The bitmap goes to a target, SharePageTarget or SaveBitmapTarget, which acts
 * once the bitmap is ready.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.matkit.base.R;
import com.matkit.base.view.MatkitButton;
import com.matkit.base.view.ZoomImageView;

import app.callback.ClickHandler;
import app.model.Page;
import app.ui.FilterUtils;
import app.ui.SaveBitmapTarget;
import app.ui.SharePageTarget;
import io.realm.n0_2;

/**
 * Photo viewer of a product's image, loaded by its URL. Extras: "productId", "from" (chat,
 * chooseVariant, ...). Share sends the product's link with the picture; a long press saves the
 * picture to the gallery. Both get the loaded picture as the image loader's targets.
 */
public class CommonShowPhotoActivity extends MatkitBaseActivity {
    public ZoomImageView imageView;
    public String from;
    public String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        from = getIntent().getStringExtra("from");
        productId = getIntent().getStringExtra("productId");
        imageView = new ZoomImageView(this);
        ((FrameLayout) findViewById(R.id.contentLy)).addView(imageView);
        findViewById(R.id.closeIv).setOnClickListener(new ClickHandler(this));
        // The productId must name a product found here, because page is read right after this
        // line.
        Page page = FilterUtils.findProductById(n0_2.b0(), productId);
        RequestManager loader = Glide.with(this);
        loader.load(page.getImageUrl()).into(imageView);
        MatkitButton share = findViewById(R.id.actionBtn);
        share.setText(R.string.preview_button_title_tap_to_share);
        share.setVisibility(View.VISIBLE);
        // Besides the bitmap, the share target gets the page and a store link built from the app's
        // package name.
        share.setOnClickListener(v -> loader.asBitmap().load(page.getImageUrl()).into(new SharePageTarget(page,
                "https://play.google.com/store/apps/details?id=" + getPackageName(), this)));
        imageView.setOnLongClickListener(v -> {
            // The toast is passed in as a callback, so it shows when SaveBitmapTarget calls it,
            // not when the press happens. Returning true consumes the long press, so no click
            // follows it.
            loader.asBitmap().load(page.getImageUrl()).into(new SaveBitmapTarget(this,
                    () -> Toast.makeText(this, R.string.photo_message_saved, Toast.LENGTH_SHORT).show()));
            return true;
        });
    }
}
