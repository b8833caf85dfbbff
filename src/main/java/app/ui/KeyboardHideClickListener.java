/*
 * Click listener for a dialog that holds a MatkitEditText. It hides the soft keyboard through the
 * InputMethodManager of the builder's context and then dismisses the dialog. Both branches cast
 * that context to Activity, so a builder made with any other kind of context throws
 * ClassCastException on click. The two modes differ only in which null check guards the hide call.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.matkit.base.view.MatkitEditText;

public final class KeyboardHideClickListener implements View.OnClickListener {
    // 0 => checks the window token, other => checks the view
    public final int mode;

    public final AlertDialogBuilder builder;
    public final MatkitEditText editText;
    public final AlertDialog dialog;

    public KeyboardHideClickListener(final AlertDialogBuilder builder, MatkitEditText editText, final AlertDialog dialog, final int mode) {
        this.mode = mode;
        this.builder = builder;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            // The token is null when the field is not attached to a window; in that case hiding is
            // skipped, and the dialog is dismissed anyway.
            case 0: {
                final AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) this.builder;
                final MatkitEditText input = (MatkitEditText) this.editText;
                final AppCompatDialog dialog = (AppCompatDialog) this.dialog;

                final Activity context = (Activity) alertDialogBuilder.context;
                final IBinder windowToken = input.getWindowToken();
                final InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (windowToken != null) {
                    manager.hideSoftInputFromWindow(windowToken, 0);
                }
                dialog.dismiss();
                break;
            }
            // Here only the field itself is null-checked, and its window token is passed on as it
            // is, even if it is null. The dismissal still always follows.
            default: {
                final AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) this.builder;
                final View input = (View) this.editText;
                final AppCompatDialog dialog = (AppCompatDialog) this.dialog;

                final InputMethodManager manager = (InputMethodManager) ((Activity) alertDialogBuilder.context).getSystemService(Context.INPUT_METHOD_SERVICE);
                if (input != null) {
                    manager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
