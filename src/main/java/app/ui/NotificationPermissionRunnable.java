/*
 * Runs the given denial action, then stores false under "notificationPermission" in the
 * application's preferences. The builder argument is not kept.
 */
package app.ui;

import com.matkit.MatkitApplication;

public class NotificationPermissionRunnable implements Runnable {
    public final Runnable task;

    public NotificationPermissionRunnable(AlertDialogBuilder builder, Runnable onDenied) {
        this.task = onDenied;
    }

    @Override
    public void run() {
        task.run();
        MatkitApplication.instance.preferences.edit().putBoolean("notificationPermission", false).commit();
    }
}
