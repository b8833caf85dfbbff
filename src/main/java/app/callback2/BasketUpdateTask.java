/*
 * Runs the basket screen's follow-up once a checkout or discount request finishes, using the
 * request's success, flag and args. Mode 0 follows checkout creation: it applies either the single
 * stored discount code or the code list and then refreshes the checkout, or it logs and alerts on
 * failure. Mode 1 follows a discount-list update, and any other mode follows a single-code apply,
 * saving the code and re-enabling the basket controls. The branches read and write the
 * application-wide discountCode, so the order of saves and resets matters.
 */
package app.callback2;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonBasketActivity;
import com.matkit.base.util.AppUtils;
import com.matkit.base.view.MatkitEditText;

import io.realm.n0_2;
import models.DiscountRecord;
import com.matkit.base.R;
import app.ui.AlertDialogBuilder;
import ui.DiscountCodeHelper;

public final class BasketUpdateTask implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean success;
    /**
     * Meaning depends on mode: in mode 0 it is forwarded to applyDiscountCodes, in mode 1 it
     * chooses clearing stored discounts over an alert, and otherwise it is forwarded and also
     * suppresses the invalid-code alert.
     */
    public final boolean flag;
    /**
     * Result payload; when present, element 0 is used as the error message in each failure branch.
     */
    public final Object[] args;
    public final int mode;
    public BasketUpdateTask(CommonBasketActivity activity, boolean success, boolean flag, Object[] args, int mode) {
        this.mode = mode;
        if (this.mode==1){
            this.activity = activity;
            this.success = success;
            this.flag = flag;
            this.args = args;
        } else {
            this.activity = activity;
            this.success = success;
            this.flag = flag;
            this.args = args;
        }
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                if (success) {
                    if (!MatkitApplication.instance.isDiscountListMode()) {
                        // An empty stored code is replaced by the default code first, so the
                        // default is applied when nothing was chosen.
                        if (TextUtils.isEmpty(MatkitApplication.instance.discountCode)) {
                            MatkitApplication application = MatkitApplication.instance;
                            application.discountCode = application.getDefaultDiscountCode();
                        }
                        activity.applyDiscountCode(MatkitApplication.instance.discountCode, true);
                    } else if (!MatkitApplication.instance.isDiscountListDisabled()
                            && DiscountCodeHelper.getDiscountCodes() != null) {
                        activity.applyDiscountCodes(DiscountCodeHelper.getDiscountCodes(), flag);
                    } else {
                        // Reached when list mode is on but the list is disabled or
                        // DiscountCodeHelper has no codes; the UI is updated through a
                        // BasketUiRunnable instead.
                        activity.runOnUiThread(new BasketUiRunnable(activity, 1));
                    }
                    // The checkout is refreshed after whichever discount path ran.
                    activity.refreshCheckout();
                } else {
                    // On failure the event is logged, the spinner hidden and the first arg shown
                    // as the warning text; an absent, empty or null-first args array falls back to
                    // the generic error string.
                    AppUtils.logEvent("createCheckout");
                    activity.progressLayout.setVisibility(View.GONE);
                    new AlertDialogBuilder(activity)
                            .showAlert(MatkitApplication.instance.getResources().getString(R.string.alert_title_warning).toUpperCase(),
                                    (args != null && args.length > 0 && args[0] != null) ? String.valueOf(args[0]) : activity.getString(R.string.ann_error_has_occured),
                                    activity.getString(R.string.button_title_ok),
                                    null, false);
                }
                break;
            case 1:
                // The spinner is hidden and totals redrawn before the outcome is checked, so both
                // success and failure leave the screen unblocked.
                activity.progressLayout.setVisibility(View.GONE);
                activity.refreshTotals();
                if (success) {
                    activity.discountLayout.setVisibility(View.GONE);
                    activity.updateBasket();
                } else {
                    // With flag set, a failed update clears every stored DiscountRecord and
                    // rebuilds the basket without showing an alert.
                    if (flag) {
                        n0_2 realm = n0_2.b0();
                        if (realm.L())
                            realm.p();
                        realm.beginTransaction();
                        realm.checkIfValid();
                        realm.schema.getTable(DiscountRecord.class).clear();
                        realm.p();
                        activity.updateBasket();
                    } else {

                        new AlertDialogBuilder(activity)
                                .showAlert(R.drawable.warning_icon, activity.getString(R.string.application_alert_title_invalid_discount).toUpperCase(),
                                        (args != null && args.length > 0) ? (String) args[0] : activity.getString(R.string.ann_error_has_occured),
                                        activity.getString(R.string.button_title_ok).toUpperCase(),
                                        null, false);
                    }
                }
                break;
            default:
                if (success) {
                    if (activity.discountCodeEditText == null) {
                        activity.discountCodeEditText = (MatkitEditText) activity.findViewById(R.id.discount_code_et);
                    }
                    String savedCode;
                    String code;
                    // an empty input falls back to the stored discount code
                    if (String.valueOf(activity.discountCodeEditText.getText()).isEmpty()
                            && (savedCode = MatkitApplication.instance.discountCode) != null
                            && !savedCode.isEmpty()) {
                        code = MatkitApplication.instance.discountCode;
                    } else {
                        code = String.valueOf(activity.discountCodeEditText.getText());
                    }
                    // The chosen code is saved even when it is empty, for example when both the
                    // field and the stored code are empty.
                    MatkitApplication.instance.saveDiscountCode(code);
                    FrameLayout layout = activity.discountPopupLayout;
                    // Controls are re-enabled and the basket reloaded only when the popup layout
                    // exists; otherwise only the save and the list step run.
                    if (layout != null) {
                        layout.setVisibility(View.GONE);
                        activity.updateBasket();
                        activity.refreshTotals();
                        activity.checkoutButton.setEnabled(true);
                        activity.secondaryCheckoutButton.setEnabled(true);
                        activity.progressLayout.setVisibility(View.GONE);
                        activity.discountApplyButton.setEnabled(true);
                        activity.orderNoteButton.setEnabled(true);
                        activity.discountRemoveButton.setEnabled(true);
                    }
                    // Unless the discount list is disabled, the full code list is re-applied after
                    // either outcome, passing flag on.
                    if (!MatkitApplication.instance.isDiscountListDisabled()) {
                        activity.applyDiscountCodes(DiscountCodeHelper.getDiscountCodes(), flag);
                    }
                } else {
                    if (!MatkitApplication.instance.isDiscountListDisabled()) {
                        activity.applyDiscountCodes(DiscountCodeHelper.getDiscountCodes(), flag);
                    }
                    String message = (args != null && args.length > 0) ? (String) args[0] : activity.getString(R.string.ann_error_has_occured);
                    MatkitApplication application = MatkitApplication.instance;
                    // If the failing code was the default code, the saved code is cleared; in
                    // every failure the in-memory code then falls back to the default. Example: a
                    // stored code equal to the default leads to saveDiscountCode("") and then
                    // discountCode set back to the default.
                    if (application.discountCode.equals(application.getDefaultDiscountCode())) {
                        MatkitApplication.instance.saveDiscountCode("");
                    }
                    MatkitApplication currentApplication = MatkitApplication.instance;
                    currentApplication.discountCode = currentApplication.getDefaultDiscountCode();
                    activity.checkoutButton.setEnabled(true);
                    activity.secondaryCheckoutButton.setEnabled(true);
                    RelativeLayout progressLayout = activity.progressLayout;
                    if (progressLayout != null) {
                        progressLayout.setVisibility(View.GONE);
                        activity.discountApplyButton.setEnabled(true);
                        activity.orderNoteButton.setEnabled(true);
                        activity.discountRemoveButton.setEnabled(true);
                        // The field is refilled with the now-active default code when that code is
                        // non-empty.
                        if (!TextUtils.isEmpty(MatkitApplication.instance.discountCode)) {
                            activity.discountCodeEditText.setText(MatkitApplication.instance.discountCode);
                        }
                        if (!flag) {
                            new AlertDialogBuilder(activity)
                                    .showAlert(R.drawable.warning_icon, activity.getString(R.string.application_alert_title_invalid_discount).toUpperCase(),
                                            message,
                                            activity.getString(R.string.button_title_ok).toUpperCase(),
                                            null, false);
                        }
                        activity.refreshTotals();
                        activity.updateBasket();
                    }
                }
                break;
        }
    }
}
