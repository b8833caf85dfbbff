/*
 * Holds the quick-add bottom sheet fragment in a final field; it does no work itself and only
 * carries the fragment to the code that runs the fade.
 */
package listeners;

import com.matkit.base.fragment.QuickAddToCartBottomSheetFragment;

/** The background fade of the quick-add sheet (ActionRunner kind 19). */
public final class QuickAddAction {
    public final QuickAddToCartBottomSheetFragment fragment;

    public QuickAddAction(QuickAddToCartBottomSheetFragment fragment) {
        this.fragment = fragment;
    }
}
