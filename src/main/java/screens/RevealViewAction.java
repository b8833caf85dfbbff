/*
 * Chains the action to the scanner screen through nested holders: the action holds a Listener, the
 * Listener's this$0 holds an Owner, and the Owner holds the ScanActivity, so a runner reaches it
 * through listener.this$0.activity.
 */
package screens;

import com.matkit.base.activity.ScanActivity;

/** Reveals the scanner screen's hidden view (ActionRunner kind 7). */
public final class RevealViewAction {
    public static final class Owner {
        public final ScanActivity activity;

        public Owner(ScanActivity activity) {
            this.activity = activity;
        }
    }

    public static final class Listener {
        public final Owner this$0;

        public Listener(Owner owner) {
            this.this$0 = owner;
        }
    }

    public final Listener listener;

    public RevealViewAction(Listener listener) {
        this.listener = listener;
    }
}
