/*
 * Loads the URL from the intent into the shared web layout with its progress bar and navigation
 * bar hidden, closing through ClickHandler.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.matkit.base.R;

import app.callback.ClickHandler;

/** The order's status page (extra "url"). */
public class CommonOrderTrackInfoActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = findViewById(R.id.webView);
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        findViewById(R.id.navigationBar).setVisibility(View.GONE);
        findViewById(R.id.closeIv).setOnClickListener(new ClickHandler(this));
        // A plain WebViewClient keeps link taps inside this WebView rather than opening a browser;
        // JavaScript stays at the WebView default, which is off.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
