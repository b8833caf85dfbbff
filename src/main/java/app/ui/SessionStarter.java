package app.ui;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;

public final class SessionStarter implements Runnable {
    // variant 0: clears alipayLaunched
    // variant 1: clears the stored checkout id, resets the session, shows the dialog and sets checkSession
    public final int variant;
    public final ShippingWebViewClient session;

    public SessionStarter(ShippingWebViewClient session, int flag) {
        this.variant = flag;
        this.session = session;
    }

    @Override
    public final void run() {
        int i = variant;
        if (i == 0) {
            session.alipayLaunched = false;
        } else {
            ShippingWebViewClient session = this.session;
            // The checkout id and session are cleared before the dialog appears. Its action,
            // CartLoader variant 1, then opens the orders screen.
            AppUtils.setCheckoutId(null);
            MatkitApplication.instance.clearSession();
            AlertDialogBuilder dialogHelper = new AlertDialogBuilder(session.activity);

            dialogHelper.show(new CartLoader(session, 1));
            // Set as soon as show returns, without waiting for the dialog to close.
            session.checkSession = true;
        }
    }
}
