/*
 * Loads the page named in the intent into a web view with JavaScript on, after hiding the shared
 * layout's progress bar and navigation bar. SizeGuideWebClient handles the page loads and is given
 * this screen, a progress dialog built here but not shown, and the web view. After onCreate,
 * urlList is never null.
 */
package com.matkit.base.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.matkit.base.R;
import com.matkit.base.view.ObservableWebView;

import java.util.ArrayList;

import app.callback2.SizeGuideWebClient;

/**
 * The size guide page (extra "url"); store links in it open as screens, except those in
 * "urlList" (pages already opened on the way here).
 */
public class SizeGuideActivity extends MatkitBaseActivity {
    public ObservableWebView webView;
    public ArrayList<String> urlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);
        urlList = getIntent().getStringArrayListExtra("urlList");
        // A missing extra becomes an empty list, so code that reads urlList needs no null check.
        if (urlList == null) {
            urlList = new ArrayList<>();
        }
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        findViewById(R.id.navigationBar).setVisibility(View.GONE);
        findViewById(R.id.closeIv).setOnClickListener(v -> onBackPressed());
        // The dialog is only built here; showing and dismissing it is left to the web client that
        // receives it.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(new com.matkit.base.view.ShopneyProgressBar(this)).create();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new SizeGuideWebClient(this, dialog, webView));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public Context getContext() {
        return this;
    }
}
