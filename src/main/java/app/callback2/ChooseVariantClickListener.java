/*
 * Click handler for the variant screen: mode 0 acts as a back press, and any other mode opens the
 * basket screen.
 */
package app.callback2;

import android.content.Intent;
import android.view.View;

import com.matkit.base.activity.ChooseVariantActivity;
import com.matkit.base.util.AppUtils;

import java.util.Objects;

public final class ChooseVariantClickListener implements View.OnClickListener {
    public final int mode;
    public final ChooseVariantActivity activity;

    public ChooseVariantClickListener(ChooseVariantActivity chooseVariantActivity, int mode) {
        this.mode = mode;
        this.activity = chooseVariantActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ChooseVariantActivity chooseVariantActivity = this.activity;
                chooseVariantActivity.onBackPressed();
                return;
            }
            // Non-zero modes leave the switch and reach the basket launch below.
            default: 
        }
        ChooseVariantActivity chooseVariantActivity = this.activity;
        Objects.requireNonNull(chooseVariantActivity);
        // The basket activity class is looked up by the key "basket", as the other basket launches
        // in this package do.
        Class basketClass = AppUtils.getActivityClass("basket", false);
        chooseVariantActivity.startActivity(new Intent(chooseVariantActivity, basketClass));
    }
}
