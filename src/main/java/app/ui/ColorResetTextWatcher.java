/*
 * Watches a MatkitEditText and, whenever its text changes, sets its text colour to the text_gray
 * resource, looked up through the owning AlertDialogBuilder's context. Only onTextChanged acts;
 * the other two callbacks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.matkit.base.view.MatkitEditText;

import com.matkit.base.R;

public class ColorResetTextWatcher implements TextWatcher {
    public final MatkitEditText editText;
    public final AlertDialogBuilder owner;

    public ColorResetTextWatcher(AlertDialogBuilder owner, MatkitEditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        editText.setTextColor(owner.context.getResources().getColor(R.color.text_gray));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
