/*
 * Relaunches the main activity from the application context with a fresh task.
 */
package app.callback;

import android.content.Intent;

import com.matkit.MatkitApplication;
import com.matkit.theme5.activity.Theme5MainActivity;

/** After the account was deleted: the app starts over on its main screen. */
public final class RestartAppRunnable implements Runnable {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final RestartAppRunnable INSTANCE = new RestartAppRunnable();

    @Override
    public void run() {
        Intent intent = new Intent(MatkitApplication.instance, Theme5MainActivity.class);
        // NEW_TASK is required when starting from a non-activity context, and CLEAR_TASK drops the
        // old back stack so the user cannot return to screens of the deleted account.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MatkitApplication.instance.startActivity(intent);
    }
}
