/*
 * Runnable that confirms on the given CollectionSyncListener by calling confirmYes with "YES";
 * every mode value takes the same action.
 */
package app.callback2;

import app.api.CollectionSyncListener;

public final class LiveConfigRunnable implements Runnable {
    public final CollectionSyncListener target;
    public final int mode;
    public LiveConfigRunnable(CollectionSyncListener target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                target.confirmYes("YES");
                break;
            default:
                target.confirmYes("YES");
                break;
        }
    }
}
