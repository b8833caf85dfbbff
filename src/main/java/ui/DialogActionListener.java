/*
 * Click handler for an AlertDialogBuilder's buttons. It dismisses the builder's current dialog
 * before it runs the action, so the action always runs with that dialog closed. The three-argument
 * constructor ignores kind and delegates to the two-argument one.
 */
package ui;

import android.view.View;

import app.ui.AlertDialogBuilder;

/** A dialog button that closes the dialog and then runs its action. */
public final class DialogActionListener implements View.OnClickListener {
    public final AlertDialogBuilder builder;
    public final Runnable action;

    public DialogActionListener(AlertDialogBuilder builder, Runnable action) {
        this.builder = builder;
        this.action = action;
    }

    /** The listener kind of the calling screen does not change what the button does. */
    public DialogActionListener(AlertDialogBuilder builder, Runnable action, int kind) {
        this(builder, action);
    }

    @Override
    public void onClick(View view) {
        builder.dialogHolder.dialog.dismiss();
        action.run();
    }
}
