/*
 * Hides the web layout's toolbar and navigation bar, then enables JavaScript and DOM storage.
 * Navigation goes to LoyaltyLoginWebClient and progress goes to PageListener, and only then does
 * reload() run. reload shows the progress bar and reads the HTML setting, then runs a
 * DispatchRunnable synchronously with the HTML and whether it exists. Activity results return
 * through onActivityResult. Request code 600 goes straight into a DispatchRunnable, while other
 * codes go through LoadCallback, which posts to the main thread. PageListener posts an
 * ActionRunner whenever loading reaches 100.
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
import app.dispatch.DispatchRunnable;
import app.launch.ActionRunner;
import app.model.FeatureFlags;
import loyalty.web.LoyaltyLoginWebClient;

/**
 * The LoyaltyLion page: the shop's widget HTML (integration setting loyaltylion/html) in a web
 * view whose links go to native screens; it loads again after sign-in or sign-up.
 */
public class LoyaltyLionFragment extends BaseFragment {
    public WebView webView;
    /**
     * extra holds the same WebView object as webView, so a change through either name affects
     * both.
     */
    public WebView extra;
    public View progressBar;
    /**
     * loadingView and progressBar are one and the same view.
     */
    public View loadingView;
    public final ArrayList<String> urlList = new ArrayList<>();

    /** Takes a sign-in or sign-up result; a success loads the page again (DispatchRunnable 11). */
    public static final class LoadCallback implements ResultCallback {
        public final LoyaltyLionFragment this$0;

        public LoadCallback(LoyaltyLionFragment fragment) {
            this.this$0 = fragment;
        }

        @Override
        public void onResult(boolean success, @Nullable Object... results) {
            // Fully qualified because the file also imports a different class named
            // DispatchRunnable, from app.dispatch; the two cannot be swapped for each other.
            new Handler(Looper.getMainLooper()).post(new app.task.DispatchRunnable(this, success));
        }
    }

    /** Hides the loading view once the page is fully loaded (ActionRunner 20). */
    public static final class PageListener extends WebChromeClient {
        public final LoyaltyLionFragment this$0;

        public PageListener(LoyaltyLionFragment fragment) {
            this.this$0 = fragment;
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Only the value 100 triggers the post. Each load that reaches 100 posts again, and
            // lower values are ignored.
            if (progress == 100) {
                // The runnable is posted to the view's queue, so it runs on the UI thread after
                // this callback returns.
                view.post(new ActionRunner(this));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_web, container, false);
        view.findViewById(R.id.toolbar).setVisibility(View.GONE);
        view.findViewById(R.id.navigationBar).setVisibility(View.GONE);
        webView = view.findViewById(R.id.webView);
        extra = webView;
        progressBar = view.findViewById(R.id.progressBar);
        loadingView = progressBar;
        // JavaScript and DOM storage are switched on before reload(), so the first load already
        // has them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new LoyaltyLoginWebClient(this));
        webView.setWebChromeClient(new PageListener(this));
        // reload() comes last, so the web and chrome clients are attached before the first load.
        reload();
        return view;
    }

    /** Loads the widget (DispatchRunnable.kt 17 wraps it and sets the shop as base URL). */
    public void reload() {
        // The progress bar is shown even when the setting is missing; the second argument tells
        // the runnable whether there is HTML to load.
        progressBar.setVisibility(View.VISIBLE);
        String html = FeatureFlags.getIntegrationSetting("loyaltylion", "html");
        // run() is called directly and executes on the calling thread instead of being posted.
        new DispatchRunnable(this, html != null, new Object[]{html}).run();
    }

    /** Back from sign-in (600, DispatchRunnable 10) or sign-up (LoadCallback): a success loads the page again. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts as success; a cancel or any other code is passed as false.
        if (requestCode == 600) {
            new app.task.DispatchRunnable(this, resultCode == android.app.Activity.RESULT_OK).run();
        } else {
            // Unlike the 600 branch, this path goes through LoadCallback, so it posts to the main
            // looper and runs later.
            new LoadCallback(this).onResult(resultCode == android.app.Activity.RESULT_OK);
        }
    }
}
