/*
 * Loads the application's checkout URL with a step parameter appended, in the shared web layout
 * with its own progress and navigation bars hidden. The bottom action button becomes Next and is
 * handed to ClickHandler, and the WebView is kept in a public field.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.matkit.MatkitApplication;
import com.matkit.base.R;

import app.callback.ClickHandler;

/** The pickup step of the web checkout; the button presses the page's continue button. */
public class CommonPickUpActivity extends MatkitBaseActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        findViewById(R.id.navigationBar).setVisibility(View.GONE);
        findViewById(R.id.closeIv).setOnClickListener(v -> onBackPressed());
        View next = findViewById(R.id.actionBtn);
        ((com.matkit.base.view.MatkitButton) next).setText(R.string.button_title_next);
        next.setVisibility(View.VISIBLE);
        next.setOnClickListener(new ClickHandler(this));
        // Scripts and DOM storage are both off by default in a WebView and are turned on before
        // the page loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The step is appended with "&", so buildCheckoutUrl must already carry a query string;
        // e.g. "...?key=x" becomes "...?key=x&step=shipping_method".
        webView.loadUrl(MatkitApplication.instance.buildCheckoutUrl() + "&step=shipping_method");
    }
}
