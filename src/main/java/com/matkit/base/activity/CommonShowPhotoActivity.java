package com.matkit.base.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.matkit.base.R;
import com.matkit.base.view.ZoomImageView;

import app.callback.ClickHandler;

/** Photo viewer. Extras: "productId", "from" (chat, chooseVariant, ...). */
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
    }
}
