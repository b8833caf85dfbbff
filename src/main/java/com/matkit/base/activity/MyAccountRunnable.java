package com.matkit.base.activity;

import android.view.View;

import com.matkit.base.R;

import app.ui.AlertDialogBuilder;

/** In the address book, a failed change of the default address is shown and the list stays. */
public final class MyAccountRunnable implements Runnable {
    public final CommonChooseAdressActivity activity;

    public MyAccountRunnable(CommonChooseAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.GONE);
        activity.nextButton.setEnabled(true);
        new AlertDialogBuilder(activity).showMessage(activity.getString(R.string.ann_error_has_occured),
                activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}
