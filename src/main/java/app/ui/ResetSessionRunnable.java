package app.ui;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;

import java.util.Objects;

public final class ResetSessionRunnable implements Runnable {
    public final SettingsScreen owner;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                owner.loading = false;
                break;
            default:
                SettingsScreen settingsScreen = this.owner;
                Objects.requireNonNull(settingsScreen);

                AppUtils.setAuthToken(null);
                MatkitApplication.instance.clearSession();
                new AlertDialogBuilder(settingsScreen.activity).show(new NavigateRunnable(settingsScreen, 1));
                settingsScreen.cleared = true;
                return;
        }
        return;
    }

    public ResetSessionRunnable(SettingsScreen settingsScreen, int mode) {
        super();
        this.owner = settingsScreen;
        this.mode = mode;
        return;
    }

    public final int mode;
}
