// Stand-in for the Facebook SDK's SensitiveUserDataUtils: password, e-mail and phone fields are left out.
package s1;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

/**
 * Checks input type only; the SDK also flags name, postal-address and credit-card fields.
 */
public final class ViewVisibilityChecker {
    public static boolean isExcluded(View view) {
        if (!(view instanceof EditText)) {
            return false;
        }
        int type = ((EditText) view).getInputType();
        int variation = type & InputType.TYPE_MASK_VARIATION;
        return (type & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE
                || variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
    }
}
