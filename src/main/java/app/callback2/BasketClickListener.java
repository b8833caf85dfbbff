/*
 * Click handler for the basket screen whose mode picks one of three actions: applying the typed
 * discount code, closing the discount popup, or opening the order-note screen with a
 * slide-in-from-top transition.
 */
package app.callback2;

import android.content.Intent;
import android.view.View;

import com.matkit.base.activity.CommonBasketActivity;
import com.matkit.base.activity.CommonOrderNoteActivity;
import com.matkit.base.util.AppUtils;

import java.util.ArrayList;

public final class BasketClickListener implements View.OnClickListener {
    public final CommonBasketActivity activity;

    public final int mode;
    public BasketClickListener(CommonBasketActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                AppUtils.hideKeyboard(activity);
                // The typed code is applied when the discount field is visible and non-empty, or
                // whenever the field is hidden; only a visible but empty field shows the prompt
                // instead. Example: a hidden layout with empty text still calls applyDiscountCodes
                // with a one-element list holding the empty string.
                if (!String.valueOf(activity.discountInput.getText()).isEmpty() && activity.discountLayout.getVisibility() == View.VISIBLE
                        || activity.discountLayout.getVisibility() != View.VISIBLE) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(String.valueOf(activity.discountInput.getText()));
                    activity.applyDiscountCodes(list, false);
                } else {
                    activity.runOnUiThread(new BasketPromptRunnable(activity, 0));
                }
                break;
            case 1:
                AppUtils.hideKeyboard(activity);
                activity.discountPopupLayout.setVisibility(View.GONE);
                break;
            default:
                Intent intent = new Intent(activity, CommonOrderNoteActivity.class);
                intent.putExtra("transation", "slide_in_top");
                activity.startActivity(intent);
                break;
        }
    }
}
