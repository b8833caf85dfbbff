/*
 * Browser screen for a shop web page. onCreate loads the "url" extra into the WebView with
 * JavaScript on. Close, share and forward go to ShowcaseUrlClickListener kinds 0, 1 and 2, while
 * back steps through the WebView's history. One ShowcaseWebViewListener serves both as the scroll
 * callback and as the chrome client's listener, and WebVideoChromeClient is given the
 * videoContainer view. onActivityResult answers the chrome client's pending file request, and
 * showNavigationBar shows the bar again.
 */
package com.matkit.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.matkit.base.R;
import com.matkit.base.view.ObservableWebView;

import app.callback2.ShowcaseUrlClickListener;
import app.callback2.ShowcaseWebViewListener;
import app.ui.WebVideoChromeClient;

/**
 * A web page of the shop (extra "url"); extra "fromWebToNative" marks links from a web page. A file
 * that the page asks for comes back from the chooser (request 100) to the page.
 */
public class CommonShowcaseUrlActivity extends MatkitBaseActivity {
    public ObservableWebView webView;
    public View navigationBar;
    public boolean navigationHidden;
    public long animationDuration = 300L;
    public WebVideoChromeClient chromeClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);
        navigationBar = findViewById(R.id.navigationBar);
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        findViewById(R.id.closeIv).setOnClickListener(new ShowcaseUrlClickListener(this, 0));
        findViewById(R.id.backIv).setOnClickListener(v -> {
            // On the first page back does nothing, so leaving the screen is up to the close
            // button.
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
        findViewById(R.id.shareIv).setOnClickListener(new ShowcaseUrlClickListener(this, 1));
        findViewById(R.id.forwardIv).setOnClickListener(new ShowcaseUrlClickListener(this, 2));
        ShowcaseWebViewListener listener = new ShowcaseWebViewListener(this, 0);
        // This same listener object is also given to the chrome client below, so scroll and chrome
        // events reach one instance.
        webView.onScrollChangedCallback = listener;
        webView.getSettings().setJavaScriptEnabled(true);
        chromeClient = new WebVideoChromeClient(this, webView, findViewById(R.id.videoContainer));
        chromeClient.listener = listener;
        webView.setWebChromeClient(chromeClient);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with a pending callback is answered. The callback is then set to null
        // because the WebView takes one reply per file request.
        if (requestCode == 100 && chromeClient.filePathCallback != null) {
            // A cancelled chooser or missing data gives null, which tells the page that no file
            // was picked; otherwise the page gets a one-element array.
            Uri file = resultCode == RESULT_OK && data != null ? data.getData() : null;
            chromeClient.filePathCallback.onReceiveValue(file == null ? null : new Uri[]{file});
            chromeClient.filePathCallback = null;
        }
    }

    /**
     * Clears navigationHidden together with showing the bar, so the flag matches what is on
     * screen.
     */
    public void showNavigationBar() {
        navigationHidden = false;
        navigationBar.setVisibility(View.VISIBLE);
    }
}
