/*
 * Builds a dialog entirely in code. A vertical LinearLayout holds an optional tinted icon, an
 * optional title, the message, a hidden action button and an optional second button, and that
 * layout becomes the view of an AppCompat AlertDialog. Callers keep the builder, fetch the action
 * button to set its text, listener and visibility, and then call show(). The dialog field is
 * public so callers can also dismiss it themselves.
 */
package com.matkit.base.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's dialog: an icon (tinted unless iconColor is -1), a title, a message, an action button
 * that callers set up after show(), and an optional second button that closes the dialog.
 */
public class MatkitAlertDialogBuilder {
    /**
     * Public so callers, and the second button's default listener, can dismiss it.
     */
    public final AlertDialog dialog;
    private final Button actionButton;

    public MatkitAlertDialogBuilder(Context context, String title, String message, String secondButton,
                                    View.OnClickListener secondListener, int icon, int iconColor) {
        // Converts 16 dp to pixels; at density 2.0 this gives 32 px of padding on every side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        // An icon of 0 means no icon view is added at all.
        if (icon != 0) {
            ImageView iconView = new ImageView(context);
            iconView.setImageResource(icon);
            if (iconColor != -1) {
                iconView.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
            }
            layout.addView(iconView);
        }
        // A null or empty title adds no title view; the message is always added, even when empty.
        if (!TextUtils.isEmpty(title)) {
            layout.addView(text(context, title, 18));
        }
        layout.addView(text(context, message, 14));
        actionButton = new Button(context);
        // Stays hidden until a caller fetches it through getActionButton and makes it visible.
        actionButton.setVisibility(View.GONE);
        layout.addView(actionButton);
        // The dialog must exist before the second button is built, because that button's default
        // listener dismisses it.
        dialog = new AlertDialog.Builder(context).setView(layout).create();
        if (secondButton != null) {
            Button second = new Button(context);
            second.setText(secondButton);
            // A caller's listener replaces the default dismissal entirely, so it has to close the
            // dialog itself if that is wanted.
            second.setOnClickListener(secondListener != null ? secondListener : v -> dialog.dismiss());
            layout.addView(second);
        }
    }

    /**
     * Sizes are in scaled pixels, the unit TextView.setTextSize uses by default.
     */
    private static TextView text(Context context, String value, int size) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(size);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void show() {
        dialog.show();
    }

    public Button getActionButton() {
        return actionButton;
    }
}
