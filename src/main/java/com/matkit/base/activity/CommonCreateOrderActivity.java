/*
 * Reuses the generic message layout to clear the cart in onCreate, set the thank-you title and
 * hand the close icon to ClickHandler.
 */
package com.matkit.base.activity;

import android.os.Bundle;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.view.MatkitTextView;

import app.callback.ClickHandler;

/** The end of a purchase: thanks, and the basket is emptied. */
public class CommonCreateOrderActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Runs on every creation, including a re-creation after a configuration change, and before
        // anything is shown.
        MatkitApplication.instance.clearCart();
        ((MatkitTextView) findViewById(R.id.titleTv)).setText(R.string.application_alert_message_thank_you);
        findViewById(R.id.closeIv).setOnClickListener(new ClickHandler(this));
    }
}
