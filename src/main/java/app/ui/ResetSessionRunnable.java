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
                CheckoutWebViewClient settingsScreen = this.owner;
                Objects.requireNonNull(settingsScreen);

                AppUtils.setCheckoutId(null);
                MatkitApplication.instance.clearSession();
                new AlertDialogBuilder(settingsScreen.activity).show(new NavigateRunnable(settingsScreen, 1));
                settingsScreen.pendingNavigation = true;
                return;
        }
        return;
    }

    public ResetSessionRunnable(CheckoutWebViewClient settingsScreen, int mode) {
        super();
        this.owner = settingsScreen;
        this.mode = mode;
        return;
    }

    public final int mode;
}
