/*
 * Common base of the app's screens. It exposes the screen itself as context and activity, rebuilds
 * the screen on demand, and holds one deferred action that handlePendingAction runs at most once.
 */
package com.matkit.base.activity;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/** Base of every screen of the app. */
public class MatkitBaseActivity extends AppCompatActivity {
    /** An action to run once the screen is back in front (set by a screen before it leaves). */
    public Runnable pendingAction;

    public Context getActivityContext() {
        return this;
    }

    public Activity getCurrentActivity() {
        return this;
    }

    /** Rebuilds the screen, so that changed settings (language, currency, theme) show. */
    public void refreshContent() {
        recreate();
    }

    /**
     * The field is cleared before the action runs, so a second call does nothing, and an action
     * that sets a new pendingAction keeps it for the next call.
     */
    public void handlePendingAction() {
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null) {
            action.run();
        }
    }
}
