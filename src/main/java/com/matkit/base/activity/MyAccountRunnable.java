/*
 * A deferred callback that holds only an address screen and asks it to list its addresses when
 * run.
 */
package com.matkit.base.activity;

/** In the address book, with no default address to mark (none is kept, or its change failed), the list shows as it stands. */
public final class MyAccountRunnable implements Runnable {
    public final CommonChooseAdressActivity activity;

    public MyAccountRunnable(CommonChooseAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listAddresses();
    }
}
