/*
 * Collects the messages of every thread in MatkitApplication.chats whose id, as a string, matches
 * the chatId extra. Each message is listed with its text and author, and a row opens
 * MessageScreenActivity with both. After the list is set up, TaskRunnable with this screen runs
 * through runOnUiThread.
 */
package com.matkit.base.activity.chat;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.base.adapter.BaseListAdapter;
import com.matkit.base.view.MatkitButton;

import java.util.ArrayList;

import androidx.constraintlayout.helper.widget.TaskRunnable;
import app.model.ChatMessage;
import app.model.ChatThread;

/** The messages of one chat thread (extra "chatId"); the backend takes no new messages here. */
public class ChatScreen extends MatkitBaseActivity {
    public MatkitButton sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        sendButton = findViewById(R.id.bottomBtn);
        findViewById(R.id.backIv).setOnClickListener(v -> onBackPressed());
        // The list is raw because the anonymous adapter below is raw too, and bind casts each item
        // to ChatMessage.
        ArrayList messages = new ArrayList();
        for (ChatThread thread : MatkitApplication.instance.chats) {
            // With no extra or no matching thread the list stays empty; if several threads match,
            // the messages of all of them are added in order.
            if (String.valueOf(thread.id).equals(getIntent().getStringExtra("chatId"))) {
                messages.addAll(thread.messages);
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BaseListAdapter(this, messages) {
            @Override
            protected void bind(RowHolder holder, Object item) {
                ChatMessage message = (ChatMessage) item;
                holder.titleText.setText(message.text);
                holder.subtitleText.setText(message.author);
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(ChatScreen.this, MessageScreenActivity.class)
                        .putExtra("text", message.text).putExtra("author", message.author)));
            }
        });
        // Runs after the list is set up; onCreate is on the UI thread, so the task runs at once.
        runOnUiThread(new TaskRunnable(this));
    }
}
