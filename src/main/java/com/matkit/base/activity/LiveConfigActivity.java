/*
 * Runs a TaskRunnable built with this screen, posting it through runOnUiThread after the base
 * setup in onCreate is done.
 */
package com.matkit.base.activity;

import android.os.Bundle;

import androidx.constraintlayout.helper.widget.TaskRunnable;

/** Opens the start screen set in the app config (the live or previewed app), then closes. */
public class LiveConfigActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate is already on the UI thread, so runOnUiThread runs the task at once instead of
        // queuing it.
        runOnUiThread(new TaskRunnable(this));
    }
}
