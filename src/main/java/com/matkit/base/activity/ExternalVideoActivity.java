/*
 * Plays a video from the "url" extra in a bare WebView. Both bars are hidden, JavaScript is
 * enabled, and WebVideoChromeClient gets the videoContainer view for full-screen playback; close
 * runs ClickHandler.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.matkit.base.R;

import app.callback.ClickHandler;
import app.ui.WebVideoChromeClient;

/** A video hosted elsewhere (extra "url"), played in a web page that can go full screen. */
public class ExternalVideoActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = findViewById(R.id.webView);
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        findViewById(R.id.navigationBar).setVisibility(View.GONE);
        findViewById(R.id.closeIv).setOnClickListener(new ClickHandler(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebVideoChromeClient(this, webView, findViewById(R.id.videoContainer)));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
