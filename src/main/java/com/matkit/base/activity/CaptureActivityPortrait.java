/*
 * Extends the ZXing embedded CaptureActivity only by placing a close image view over its content.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.journeyapps.barcodescanner.CaptureActivity;

import app.callback.ClickHandler;

/** The barcode scanner held in portrait, with a close button; it returns the code it reads. */
public class CaptureActivityPortrait extends CaptureActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView close = new ImageView(this);
        close.setOnClickListener(new ClickHandler(this));
        // addContentView adds the view on top of the scanner layout instead of replacing it, and
        // the view is sized to wrap its content.
        addContentView(close, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
