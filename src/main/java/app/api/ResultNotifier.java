/*
 * Forwards a result to the main thread. Each call posts a RemoveItemTask built from the success
 * flag together with the helper, realm, position and enabled flag fixed at construction, and the
 * result values are dropped.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public final class ResultNotifier implements ResultCallback {
    public final boolean enabled;
    public final ProductHelper owner;
    public final int position;
    public final io.realm.x0_2 realm;

    public ResultNotifier(ProductHelper productHelper, io.realm.x0_2 realm, int position, boolean enabled) {
        this.owner = productHelper;
        this.realm = realm;
        this.position = position;
        this.enabled = enabled;
    }

    @Override
    public final void onResult(boolean success, Object... results) {
        ProductHelper productsHelper = this.owner;
        io.realm.x0_2 realm = this.realm;
        int position = this.position;
        boolean enabled = this.enabled;
        // A null owner throws here, on the calling thread, before anything is posted.
        Objects.requireNonNull(productsHelper);
        new Handler(Looper.getMainLooper()).post(new RemoveItemTask(productsHelper, success, realm, position, enabled));
    }
}
