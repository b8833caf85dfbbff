/*
 * Shows the author as the title and the text as the body, both from the launch intent, in the
 * shared message layout; a missing extra leaves that view blank.
 */
package com.matkit.base.activity.chat;

import android.os.Bundle;

import com.matkit.base.R;
import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.base.view.MatkitTextView;

import app.callback.ClickHandler;

/** One chat message in full (extras "author", "text"). */
public class MessageScreenActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ((MatkitTextView) findViewById(R.id.titleTv)).setText(getIntent().getStringExtra("author"));
        ((MatkitTextView) findViewById(R.id.messageTv)).setText(getIntent().getStringExtra("text"));
        // Close is handled by a ClickHandler given this screen.
        findViewById(R.id.closeIv).setOnClickListener(new ClickHandler(this));
    }
}
