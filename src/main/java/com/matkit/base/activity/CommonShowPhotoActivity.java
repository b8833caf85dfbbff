package com.matkit.base.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.matkit.base.R;
import com.matkit.base.view.MatkitButton;
import com.matkit.base.view.ZoomImageView;

import app.callback.ClickHandler;
import app.ui.FilterUtils;
import app.ui.SaveBitmapTarget;
import app.ui.SharePageTarget;
import io.realm.n0_2;

/**
 * Photo viewer. Extras: "productId", "from" (chat, chooseVariant, ...). Share sends the product's
 * link with the picture; a long press saves the picture to the gallery.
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
        MatkitButton share = findViewById(R.id.actionBtn);
        share.setText(R.string.preview_button_title_tap_to_share);
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(v -> new SharePageTarget(FilterUtils.findProductById(n0_2.b0(), productId),
                "https://play.google.com/store/apps/details?id=" + getPackageName(), this).a(picture(), null));
        imageView.setOnLongClickListener(v -> {
            new SaveBitmapTarget(this, () -> Toast.makeText(this, R.string.photo_message_saved, Toast.LENGTH_SHORT).show()).a(picture(), null);
            return true;
        });
    }

    /** The picture as the viewer shows it. */
    public Bitmap picture() {
        Bitmap picture = Bitmap.createBitmap(Math.max(1, imageView.getWidth()), Math.max(1, imageView.getHeight()), Bitmap.Config.ARGB_8888);
        imageView.draw(new Canvas(picture));
        return picture;
    }
}
