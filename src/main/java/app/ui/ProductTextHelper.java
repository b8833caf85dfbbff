/*
 * Sets a text view's text from the product's toString form. AppUtils.getDisplayText converts it
 * using the first activity, and setDisplayText applies it with the second.
 */
package app.ui;

import androidx.fragment.app.FragmentActivity;

import com.matkit.base.model.ProductModel;
import com.matkit.base.view.MatkitTextView;
import com.matkit.base.util.AppUtils;

public final class ProductTextHelper {
    public static void bind(ProductModel product, FragmentActivity context, MatkitTextView view, FragmentActivity fragmentActivity) {
        view.setDisplayText(fragmentActivity, AppUtils.getDisplayText(context, product.toString()));
    }
}
