/*
 * A single shared click listener that does nothing; every view that needs one can use the one
 * INSTANCE.
 */
package app.callback2;

import android.view.View;

public final class ChooseVariantNoOpClickListener implements View.OnClickListener {
    public static final ChooseVariantNoOpClickListener INSTANCE = new ChooseVariantNoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
