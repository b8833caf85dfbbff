/*
 * Click handler for the language and currency chooser: mode 0 opens the language list, and any
 * other mode acts as the back button, closing the screen through onBackPressed.
 */
package app.callback2;

import android.view.View;

import com.matkit.base.activity.CommonChooseLanguageAndCurrencyActivity;

public final class LanguageChooserClickListener implements View.OnClickListener {
    public final CommonChooseLanguageAndCurrencyActivity activity;
    public final int mode;
    public LanguageChooserClickListener(CommonChooseLanguageAndCurrencyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.openLanguageList();
                break;
            default:
                activity.onBackPressed();
                break;
        }
    }
}
