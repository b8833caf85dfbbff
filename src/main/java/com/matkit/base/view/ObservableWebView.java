/*
 * A WebView that forwards each scroll change to one public callback; with no callback set,
 * scrolling behaves like a plain WebView.
 */
package com.matkit.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** A WebView that reports its scrolling to a callback. */
public class ObservableWebView extends WebView {
    public interface OnScrollChangedCallback {
        /**
         * Positions are in pixels: the new left and top offsets, then the previous ones.
         */
        void onScroll(int left, int top, int oldLeft, int oldTop);
    }

    /**
     * Public so the owner can set or clear it at any time; null turns reporting off.
     */
    public OnScrollChangedCallback onScrollChangedCallback;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        // The WebView updates itself first, so the callback sees a scroll that has already
        // happened.
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScroll(left, top, oldLeft, oldTop);
        }
    }
}
