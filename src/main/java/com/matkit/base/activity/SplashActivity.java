/*
 * Starts a ProductHelper with this screen for both arguments and shows a spinner until the helper
 * reports back through LoadListener. onComplete opens Theme5MainActivity. onFailure hides the
 * spinner and offers a retry, onRetry shows the spinner again, and onCancel closes the screen.
 */
package com.matkit.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.matkit.base.R;
import com.matkit.theme5.activity.Theme5MainActivity;

import app.api.CollectionSyncListener;
import app.api.ProductHelper;
import app.callback2.LiveConfigRunnable;
import app.ui.AlertDialogBuilder;
import app.ui.LoadListener;

/** The launcher: loads the app's start-up data, then opens the main screen; offers a retry. */
public class SplashActivity extends MatkitBaseActivity implements LoadListener {
    public ProductHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        helper = new ProductHelper(this, this);
        helper.start();
    }

    @Override
    public void onComplete() {
        startActivity(new Intent(this, Theme5MainActivity.class));
        // finish takes the splash off the back stack, so going back from the main screen does not
        // return here.
        finish();
    }

    @Override
    public void onFailure(ProductHelper helper, Exception exception, int attempt, CollectionSyncListener listener) {
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        // The yes button runs a LiveConfigRunnable built from the listener given with the failure
        // and 0; the helper, exception and attempt number are not read here.
        new AlertDialogBuilder(this).showMessage(getString(R.string.splash_alert_message_retry),
                getString(R.string.button_title_yes).toUpperCase(), new LiveConfigRunnable(listener, 0), false);
    }

    @Override
    public void onRetry() {
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancel() {
        finish();
    }
}
