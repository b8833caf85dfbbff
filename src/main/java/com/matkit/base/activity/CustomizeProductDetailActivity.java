/*
 * Bare web screen for the product customizer. onCreate hides the navigation and progress bars,
 * enables JavaScript and loads the "url" extra. The close button posts TaskRunnable to the UI
 * thread.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.matkit.base.R;

import androidx.constraintlayout.helper.widget.TaskRunnable;

/** The product customizer page (extra "url"); pendingCount counts its loads still under way. */
public class CustomizeProductDetailActivity extends MatkitBaseActivity {
    public int pendingCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        findViewById(R.id.navigationBar).setVisibility(View.GONE);
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        findViewById(R.id.closeIv).setOnClickListener(v -> runOnUiThread(new TaskRunnable(this)));
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links the page opens load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
