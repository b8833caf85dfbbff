/*
 * Shows a rewards page from an integration setting in a web view and reloads it when another
 * screen returns a result. onCreateView wires the view fields, gives the web view its page client
 * and a progress client, then calls reload(); reload() depends on webView and progressBar being
 * set first. LoadingHandler hides the progress once loading reaches 100 percent. Sign-in and
 * sign-up results reach the page through onActivityResult, and LoadCallback moves other results
 * onto the main thread before acting on them.
 */
package com.matkit.base.fragment.loyalty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.matkit.base.R;
import com.matkit.base.fragment.BaseFragment;

import java.util.ArrayList;

import app.api.ResultCallback;
import app.model.FeatureFlags;
import app.task.DispatchRunnable;
import loyalty.web.SmileIOCallback;
import loyalty.web.SmileIOWebClient;
import loyalty.web.UiTask;

/**
 * The Smile.io rewards page (integration setting smileio/url) in a web view whose links go to
 * native screens; it loads again after sign-in or sign-up.
 */
public class SmileIOFragment extends BaseFragment {
    public WebView webView;
    public View progressBar;
    public final ArrayList<String> urlList = new ArrayList<>();

    /** Takes a result that needs the page again (DispatchRunnable 13). */
    public static final class LoadCallback implements ResultCallback {
        public final SmileIOFragment this$0;

        public LoadCallback(SmileIOFragment fragment) {
            this.this$0 = fragment;
        }

        @Override
        public void onResult(boolean success, @Nullable Object... results) {
            // The result may arrive on any thread, so the work is posted to the main looper, where
            // the web view may be touched.
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, success));
        }
    }

    /** Hides the progress bar once the page is fully loaded (UiTask 0). */
    public static final class LoadingHandler extends WebChromeClient {
        public final SmileIOFragment this$0;

        public LoadingHandler(SmileIOFragment fragment) {
            this.this$0 = fragment;
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Only the final progress step (100) counts, so intermediate updates never hide the
            // bar early.
            if (progress == 100) {
                view.post(new UiTask(this));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_web, container, false);
        view.findViewById(R.id.toolbar).setVisibility(View.GONE);
        view.findViewById(R.id.navigationBar).setVisibility(View.GONE);
        webView = view.findViewById(R.id.webView);
        progressBar = view.findViewById(R.id.progressBar);
        // Scripts and DOM storage are switched on for the loaded page; a script-driven page would
        // not run without them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new SmileIOWebClient(this));
        webView.setWebChromeClient(new LoadingHandler(this));
        // This call must come after both view fields are assigned, because reload() uses them.
        reload();
        return view;
    }

    public void reload() {
        // Without the setting nothing loads and the progress bar keeps the visibility the layout
        // gives it.
        String url = FeatureFlags.getIntegrationSetting("smileio", "url");
        if (url != null) {
            progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is handled the same way; only RESULT_OK counts as success, and every
        // other result code passes false.
        new SmileIOCallback(this).onResult(resultCode == android.app.Activity.RESULT_OK);
    }
}
