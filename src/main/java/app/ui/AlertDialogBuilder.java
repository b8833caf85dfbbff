/*
 * Shows single-button alerts and a notification-permission prompt on top of
 * MatkitAlertDialogBuilder. Every show method leads into the six-argument showAlert, which stores
 * the action, builds and shows the dialog, then styles its window and button. Listener classes
 * read context, dialogHolder and action back from this instance. Each show call replaces
 * dialogHolder and action, so one builder tracks only its latest dialog.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.MatkitAlertDialogBuilder;

/**
 * Shows the app's alert dialogs: an optional icon and title, a message and one button. The button
 * closes the dialog; when an action is given it runs shortly after the dialog closed.
 */
public class AlertDialogBuilder {
    public final Context context;
    /**
     * Replaced by every show call; the permission prompt's no button dismisses through it.
     */
    public MatkitAlertDialogBuilder dialogHolder;
    /** Run after the dialog's button closed it. */
    public Runnable action;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public void showAlert(int icon, String title, String message, String button, Runnable action, boolean cancelable) {
        this.action = action;
        dialogHolder = new MatkitAlertDialogBuilder(context, title, message, null, null, icon, -1);
        dialogHolder.dialog.setCancelable(cancelable);
        dialogHolder.show();
        // applyStyle reads the dialog's window, and here it runs once the dialog is already
        // showing.
        applyStyle(dialogHolder, context);
        Button actionButton = dialogHolder.getActionButton();
        // A null label falls back to the upper-cased OK string.
        actionButton.setText(button != null ? button : context.getString(R.string.button_title_ok).toUpperCase());
        styleButton(context, actionButton);
        // Which listener is used depends only on whether action is null; both listeners get 0 as
        // their second argument.
        actionButton.setOnClickListener(action != null ? new DialogDelayedDismissListener(this, 0) : new DialogDismissListener(this, 0));
        actionButton.setVisibility(View.VISIBLE);
    }

    public void showAlert(String title, String message, String button, Runnable action, boolean cancelable) {
        showAlert(0, title, message, button, action, cancelable);
    }

    public void showMessage(String message, String button, Runnable action, boolean cancelable) {
        showAlert(0, null, message, button, action, cancelable);
    }

    public void showMessage(String message, String button, Runnable action) {
        // Defaults to a dialog the user can cancel.
        showMessage(message, button, action, true);
    }

    /** Tells that the checkout session ended; action then leads on. */
    public void show(Runnable action) {
        // The dialog cannot be cancelled and uses the default button label, so the user must press
        // OK before the action runs.
        showAlert(R.drawable.warning_icon, context.getString(R.string.alert_title_warning).toUpperCase(),
                context.getString(R.string.checkout_alert_message_session_ended), null, action, false);
    }

    /**
     * While no "notificationPermission" is stored, asks whether to allow notifications: yes stores
     * true, no runs NotificationPermissionRunnable (closes the dialog and stores false).
     */
    public void askNotificationPermission() {
        // A stored true or false both suppress the prompt, so it appears only until one answer has
        // been saved.
        if (MatkitApplication.instance.preferences.contains("notificationPermission")) {
            return;
        }
        // The no button's listener reads dialogHolder when clicked, by which time dialogHolder
        // holds this prompt.
        dialogHolder = new MatkitAlertDialogBuilder(context, null, context.getString(R.string.notification_permission_alert_message),
                context.getString(R.string.button_title_no).toUpperCase(),
                v -> new NotificationPermissionRunnable(this, dialogHolder.dialog::dismiss).run(), R.drawable.alert_info, -1);
        // Cannot be cancelled, so the user has to choose, and each choice stores an answer.
        dialogHolder.dialog.setCancelable(false);
        dialogHolder.show();
        applyStyle(dialogHolder, context);
        Button allow = dialogHolder.getActionButton();
        allow.setText(context.getString(R.string.button_title_yes).toUpperCase());
        styleButton(context, allow);
        allow.setOnClickListener(v -> {
            dialogHolder.dialog.dismiss();
            // commit writes before returning, so a later call in the same session finds the key
            // and returns early.
            MatkitApplication.instance.preferences.edit().putBoolean("notificationPermission", true).commit();
        });
        allow.setVisibility(View.VISIBLE);
    }

    /** The dialog window gets the app's rounded white card. */
    public static void applyStyle(MatkitAlertDialogBuilder holder, Context context) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        // Card corners are twice the button corner radius, so a dimension of 8 px gives 16 px
        // corners.
        background.setCornerRadius(context.getResources().getDimension(R.dimen.button_corner_radius) * 2);
        holder.dialog.getWindow().setBackgroundDrawable(background);
    }

    public static void styleButton(Context context, View button) {
        AppUtils.styleButton(button, AppUtils.getButtonCornerRadius());
        // Only Button instances get the text colour; any other view gets only
        // AppUtils.styleButton.
        if (button instanceof Button) {
            ((Button) button).setTextColor(AppUtils.getButtonTextColor());
        }
    }
}
