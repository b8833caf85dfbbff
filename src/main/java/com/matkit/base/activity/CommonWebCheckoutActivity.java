/*
 * Web checkout screen. onCreate enables JavaScript and DOM storage on the WebView. Back and share
 * go to WebCheckoutNavListener kinds 0 and 1, and forward and close go to
 * WebCheckoutForwardListener kinds 0 and 1. CheckoutWebViewClient gets the progress bar, both
 * arrow views and the navigation bar. The page loaded is the "url" extra, or the application's
 * buildCheckoutUrl when that extra is absent.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.view.ObservableWebView;

import app.callback2.WebCheckoutForwardListener;
import app.callback2.WebCheckoutNavListener;
import app.ui.CheckoutWebViewClient;

/** The shop's web checkout (extra "url", else the current checkout's), with back/forward/share/close. */
public class CommonWebCheckoutActivity extends MatkitBaseActivity {
    public ObservableWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);
        ImageView back = findViewById(R.id.backIv);
        ImageView forward = findViewById(R.id.forwardIv);
        back.setOnClickListener(new WebCheckoutNavListener(this, 0));
        findViewById(R.id.shareIv).setOnClickListener(new WebCheckoutNavListener(this, 1));
        forward.setOnClickListener(new WebCheckoutForwardListener(this, 0));
        findViewById(R.id.closeIv).setOnClickListener(new WebCheckoutForwardListener(this, 1));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The client is set before loadUrl, so the first page already goes through it.
        webView.setWebViewClient(new CheckoutWebViewClient(this, findViewById(R.id.progressBar), back, forward,
                (LinearLayout) findViewById(R.id.navigationBar)));
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url != null ? url : MatkitApplication.instance.buildCheckoutUrl());
    }
}
