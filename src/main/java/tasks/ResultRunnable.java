/*
 * Finishes a background request on the UI thread; which constructor is used depends on the
 * outcome. An x6_2 orders result fills the order fragment's adapter, while an Object[] marks a
 * failure for either the sign-up screen or the order fragment. run() first checks the result's
 * runtime type, then the target's, and every failure ends with a one-button message dialog.
 */
package tasks;

import android.view.View;

import com.matkit.base.R;
import com.matkit.base.activity.CommonSignUpActivity;
import com.matkit.base.fragment.CommonOrderFragment;

import app.callback2.SignUpRunnable;
import app.launch.ActionRunner;
import app.ui.AlertDialogBuilder;
import listeners.HideLoadingAction;

/**
 * Ends a request on the UI thread: the orders are shown in the order list; a failure of sign-up or
 * of the order list shows its message (the sign-up form is enabled again).
 */
public final class ResultRunnable implements Runnable {
    public final Object target;
    public final Object result;

    public ResultRunnable(CommonSignUpActivity activity, Object[] results) {
        this.target = activity;
        this.result = results;
    }

    public ResultRunnable(CommonOrderFragment fragment, com.shopify.buy3.b_2.x6_2 orders) {
        this.target = fragment;
        this.result = orders;
    }

    public ResultRunnable(CommonOrderFragment fragment, Object[] results) {
        this.target = fragment;
        this.result = results;
    }

    @Override
    public void run() {
        // Checked first because both fragment constructors give the same target type; only the
        // result's type tells success from failure.
        if (result instanceof com.shopify.buy3.b_2.x6_2) {
            CommonOrderFragment fragment = (CommonOrderFragment) target;
            fragment.adapter.items = ((com.shopify.buy3.b_2.x6_2) result).n();
            fragment.adapter.notifyDataSetChanged();
            fragment.contentView.setVisibility(View.VISIBLE);
            // The loading step runs only after the adapter holds the new items and the list is
            // visible.
            new ActionRunner(new HideLoadingAction(fragment)).run();
            return;
        }
        Object[] results = (Object[]) result;
        android.app.Activity activity;
        if (target instanceof CommonSignUpActivity) {
            activity = (CommonSignUpActivity) target;
            new SignUpRunnable((CommonSignUpActivity) target, 0).run();
        } else {
            activity = ((CommonOrderFragment) target).getActivity();
            new ActionRunner(new HideLoadingAction((CommonOrderFragment) target)).run();
        }
        // Shows results[0] as text when it exists and is non-null, and the generic error string
        // otherwise; for example {"Email has already been taken"} shows that text, while null, an
        // empty array or {null} show the fallback.
        new AlertDialogBuilder(activity).showMessage(results != null && results.length > 0 && results[0] != null
                        ? String.valueOf(results[0]) : activity.getString(R.string.ann_error_has_occured),
                activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}
