/*
 * Edits the order note: the field starts with the current checkout's "note" when a checkout
 * exists, and save shows the progress view and sends the typed text through
 * CheckoutApi.updateCheckoutNote, posting the success flag and data to a DispatchRunnable on the
 * UI thread.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.view.MatkitEditText;

import app.api.CheckoutApi;
import app.callback.ClickHandler;
import app.dispatch.DispatchRunnable;

/** The note sent with the order, set on the checkout (checkoutAttributesUpdateV2). Extra "transation" picks the exit. */
public class CommonOrderNoteActivity extends MatkitBaseActivity {
    public MatkitEditText noteText;
    public View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_note);
        noteText = findViewById(R.id.noteEt);
        progress = findViewById(R.id.progressBar);
        // With no checkout the field starts empty.
        if (MatkitApplication.instance.checkout != null) {
            noteText.setText((String) MatkitApplication.instance.checkout.e("note"));
        }
        findViewById(R.id.backIv).setOnClickListener(new ClickHandler(this));
        findViewById(R.id.saveBtn).setOnClickListener(v -> {
            progress.setVisibility(View.VISIBLE);
            // Sends whatever is typed, including empty text.
            CheckoutApi.updateCheckoutNote(String.valueOf(noteText.getText()),
                    (success, data) -> runOnUiThread(new DispatchRunnable(this, success, data)));
        });
    }
}
