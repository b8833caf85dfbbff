/*
 * Puts the result string from the launch intent into a text view and keeps that view hidden. A tap
 * on the text runs an ActionRunner for this screen, and close goes back. When a result was passed,
 * a RevealViewAction chain wrapping this screen runs after the view is hidden.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;

import com.matkit.base.R;
import com.matkit.base.view.MatkitTextView;

import app.launch.ActionRunner;
import screens.RevealViewAction;

/**
 * Scanner screen that shows each scanned code (extra "result") in a view hidden while scanning;
 * resumeScanning hides it again for the next code.
 */
public class ScanActivity extends MatkitBaseActivity {
    public MatkitTextView hiddenView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        hiddenView = findViewById(R.id.messageTv);
        hiddenView.setText(getIntent().getStringExtra("result"));
        hiddenView.setOnClickListener(v -> new ActionRunner(this).run());
        findViewById(R.id.closeIv).setOnClickListener(v -> onBackPressed());
        // Hides the text right after filling it, so the view starts out of sight whatever the
        // result.
        resumeScanning();
        // Without a result the view stays hidden and nothing further runs.
        if (getIntent().getStringExtra("result") != null) {
            new ActionRunner(new RevealViewAction(new RevealViewAction.Listener(new RevealViewAction.Owner(this)))).run();
        }
    }

    public void resumeScanning() {
        hiddenView.setVisibility(View.GONE);
    }
}
