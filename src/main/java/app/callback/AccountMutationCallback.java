/*
 * Plays two roles, chosen by which constructor built it. For an address or customer input it
 * writes a mutation into the request builder through j. For one of the two activities it receives
 * results through onResult and hands them to that activity's UI thread. Each instance supports
 * only the method that matches its target.
 */
package app.callback;

import android.app.Activity;

import app.api.StatusCallback;
import app.callback2.ChooseAddressResultRunnable;
import app.core.TaggedCallback;
import app.dispatch.DispatchRunnable;

import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.activity.CommonForgotPasswordActivity;
import com.shopify.buy3.b_2;

/**
 * As mutation definitions: the shipping address update of the current checkout, and
 * customerAccessTokenCreate. As result callbacks on the screen's UI thread: the forgot-password
 * answer (DispatchRunnable 7), and the customer's address list (shown, or its error).
 */
public final class AccountMutationCallback implements b_2.r6_2, StatusCallback {
    /**
     * Holds whatever the constructor got, so the casts in j and onResult decide which calls are
     * valid: j needs an address or input, and onResult needs an activity.
     */
    public final Object target;

    public AccountMutationCallback(b_2.m5_2 address) {
        target = address;
    }

    public AccountMutationCallback(b_2.b3_2 input) {
        target = input;
    }

    public AccountMutationCallback(CommonForgotPasswordActivity activity) {
        target = activity;
    }

    public AccountMutationCallback(CommonChooseAdressActivity activity) {
        target = activity;
    }

    @Override
    public void j(b_2.q6_2 mutation) {
        // The address mutation is written entirely by TaggedCallback, so nothing below runs for
        // it.
        if (target instanceof b_2.m5_2) {
            new TaggedCallback((b_2.m5_2) target).j(mutation);
            return;
        }
        mutation.b("customerAccessTokenCreate");
        mutation.a.append("(input:");
        ((b_2.b3_2) target).a(mutation.a);
        mutation.a.append("){customerAccessToken{accessToken,expiresAt},customerUserErrors{code,field,message}}");
    }

    @Override
    public void onResult(boolean success, Object... results) {
        ((Activity) target).runOnUiThread(target instanceof CommonForgotPasswordActivity
                ? new DispatchRunnable((CommonForgotPasswordActivity) target, success, results)
                : new ChooseAddressResultRunnable((CommonChooseAdressActivity) target, results, success ? 3 : 0));
    }
}
