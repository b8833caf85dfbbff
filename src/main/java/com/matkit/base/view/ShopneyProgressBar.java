/*
 * A ProgressBar with no behaviour of its own; its constructors let the app create it in code, as
 * the item list's loading dialog does, or from layouts.
 */
package com.matkit.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The app's loading indicator. */
public class ShopneyProgressBar extends ProgressBar {
    public ShopneyProgressBar(Context context) {
        super(context);
    }

    public ShopneyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
