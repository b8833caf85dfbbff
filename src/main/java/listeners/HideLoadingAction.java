/*
 * Carries the order fragment whose loading step should run; ResultRunnable builds one and runs it
 * through ActionRunner once orders arrive or fail.
 */
package listeners;

import com.matkit.base.fragment.CommonOrderFragment;

/** The hide-loading step of a fragment's load (ActionRunner kind 16). */
public final class HideLoadingAction {
    public final CommonOrderFragment fragment;

    public HideLoadingAction(CommonOrderFragment fragment) {
        this.fragment = fragment;
    }
}
