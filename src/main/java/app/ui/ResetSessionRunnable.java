/*
 * Runnable bound to a CheckoutWebViewClient. Mode 0 only clears the Alipay redirect flag. Any
 * other mode ends the checkout: it clears the stored checkout id and the session, shows a dialog
 * that is given a NavigateRunnable in mode 1 (which opens the orders page), and marks a navigation
 * as pending.
 */
package app.ui;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;

import java.util.Objects;

public final class ResetSessionRunnable implements Runnable {
    public final CheckoutWebViewClient owner;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                owner.alipayRedirected = false;
                break;
            default:
                Objects.requireNonNull(owner);

                AppUtils.setCheckoutId(null);
                MatkitApplication.instance.clearSession();
                new AlertDialogBuilder(owner.activity).show(new NavigateRunnable(owner, 1));
                owner.pendingNavigation = true;
                return;
        }
        return;
    }

    public ResetSessionRunnable(CheckoutWebViewClient owner, int mode) {
        super();
        this.owner = owner;
        this.mode = mode;
        return;
    }

    public final int mode;
}
