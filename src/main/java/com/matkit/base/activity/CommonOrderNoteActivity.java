package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.view.MatkitEditText;

import app.callback.ClickHandler;
import app.dispatch.DispatchRunnable;

/** The note sent with the order; it is kept under "orderNote". Extra "transation" picks the exit. */
public class CommonOrderNoteActivity extends MatkitBaseActivity {
    public MatkitEditText noteText;
    public View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_note);
        noteText = findViewById(R.id.noteEt);
        progress = findViewById(R.id.progressBar);
        noteText.setText(MatkitApplication.instance.preferences.getString("orderNote", ""));
        findViewById(R.id.backIv).setOnClickListener(new ClickHandler(this));
        findViewById(R.id.saveBtn).setOnClickListener(v -> {
            progress.setVisibility(View.VISIBLE);
            boolean saved = MatkitApplication.instance.preferences.edit().putString("orderNote", String.valueOf(noteText.getText())).commit();
            runOnUiThread(new DispatchRunnable(this, saved, (Object[]) null));
        });
    }
}
