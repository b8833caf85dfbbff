/*
 * Detail-screen helpers: they load a product's HTML description into a WebView, read a configured
 * tab's text by key, and show or hide the size guide button after a size-chart check.
 */
package com.matkit.base.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.model.Page;
import kiwi.KiwiResultListener;
import model.Settings;

/** Base of the product detail screens: the description and the configured detail tabs. */
public class BaseProductDetailActivity extends MatkitBaseActivity {
    /** The screen's size guide button, shown when the Kiwi Sizing service has a chart. */
    public View sizeGuideButton;

    /** Takes the answer of the size chart check. */
    public final class KiwiCallback implements KiwiResultListener {
        @Override
        public void onResult(boolean hasChart) {
            // Switches to the UI thread before changing the view; GONE also frees the space the
            // button took in the layout.
            runOnUiThread(() -> sizeGuideButton.setVisibility(hasChart ? View.VISIBLE : View.GONE));
        }
    }

    /** Shows the product's HTML description in the web view. */
    public void showDescription(Page product, WebView webView, ViewGroup container) {
        // The base and history URLs are null, and a missing description loads an empty page.
        webView.loadDataWithBaseURL(null, product.htmlDescription == null ? "" : product.htmlDescription, "text/html", "UTF-8", null);
        webView.setVisibility(View.VISIBLE);
    }

    /** A text of a configured tab: "title", "link" or "description". */
    public String getTabValue(Page product, Settings.DetailTab tab, String key) {
        // Any key other than "title" or "link" returns the tab's description.
        switch (key) {
            case "title":
                return tab.title;
            case "link":
                return tab.link;
            default:
                return tab.description;
        }
    }
}
