/*
 * Loads the URL from the intent with JavaScript on, leaving the progress bar visible until
 * LoadingHider's onPageFinished posts a TaskRunnable to the UI thread. The navigation bar is
 * hidden and closing goes through ClickHandler.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.matkit.base.R;

import androidx.constraintlayout.helper.widget.TaskRunnable;
import app.callback.ClickHandler;

/** A preview page of the app (extra "url"), with a loading indicator until it is loaded. */
public class CommonPreviewWebViewActivity extends MatkitBaseActivity {
    public WebView webView;
    public View loadingView;

    /** Hides the loading indicator once the page is loaded. */
    public static final class LoadingHider extends WebViewClient {
        /**
         * Strong reference to the activity, set in the constructor; the page-finished step posts
         * through it.
         */
        public final CommonPreviewWebViewActivity this$0;

        public LoadingHider(CommonPreviewWebViewActivity activity) {
            this.this$0 = activity;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onPageFinished runs for each page load, including later navigations, so this
            // runnable may be posted more than once.
            this$0.runOnUiThread(new TaskRunnable(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);
        loadingView = findViewById(R.id.progressBar);
        findViewById(R.id.navigationBar).setVisibility(View.GONE);
        findViewById(R.id.closeIv).setOnClickListener(new ClickHandler(this));
        webView.getSettings().setJavaScriptEnabled(true);
        // Set before loadUrl, so the first page's finish is reported to it.
        webView.setWebViewClient(new LoadingHider(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
