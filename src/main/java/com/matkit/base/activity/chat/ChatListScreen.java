/*
 * Lists chat threads from MatkitApplication.chats. The list is drawn once from the threads already
 * held, then again after a MultiActionRunnable called with the stored auth token reports back.
 * That redraw is posted to the UI thread. Each row shows a thread's name and status and opens
 * ChatScreen with the thread id.
 */
package com.matkit.base.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.base.adapter.BaseListAdapter;

import app.api.MultiActionRunnable;
import app.callback.ClickHandler;
import app.model.ChatThread;

/** The customer's chat threads (MultiActionRunnable action 4 loads them into MatkitApplication.chats). */
public class ChatListScreen extends MatkitBaseActivity {
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.backIv).setOnClickListener(new ClickHandler(this));
        // Shows the threads already held before the load starts, so earlier data is visible while
        // it runs.
        showThreads();
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        // The success flag and results are ignored: on every outcome the spinner is hidden and the
        // list is redrawn from MatkitApplication.chats.
        new MultiActionRunnable(MatkitApplication.instance.authToken, (success, results) -> runOnUiThread(() -> {
            findViewById(R.id.progressBar).setVisibility(View.GONE);
            showThreads();
        })).run();
    }

    public void showThreads() {
        // A new adapter is built on every call, so it always wraps whatever list chats refers to
        // at that moment.
        recyclerView.setAdapter(new BaseListAdapter(this, MatkitApplication.instance.chats) {
            @Override
            protected void bind(RowHolder holder, Object item) {
                ChatThread thread = (ChatThread) item;
                holder.titleText.setText(thread.name);
                holder.subtitleText.setText(thread.status);
                // The id is sent as a string because ChatScreen compares String.valueOf(thread.id)
                // with this extra.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(ChatListScreen.this, ChatScreen.class).putExtra("chatId", String.valueOf(thread.id))));
            }
        });
    }
}
