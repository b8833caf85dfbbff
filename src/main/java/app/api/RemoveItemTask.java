/*
 * Applies the outcome of removing the item at position in items. On success it drops that
 * CartItem's id from the owner's pendingRequests and then either reloads the owner or tells it
 * that the single position was removed. On failure it hands a new Exception to the owner's load
 * listener, if one is set.
 */
package app.api;

import java.util.Objects;

import app.model.CartItem;
import app.ui.LoadListener;

public final class RemoveItemTask implements Runnable {
    public final ProductHelper owner;
    public final boolean succeeded;
    public final boolean reloadAll;
    public final io.realm.x0_2 items;
    public final int position;

    public RemoveItemTask(ProductHelper owner, boolean succeeded, io.realm.x0_2 items, int position,
            boolean reloadAll) {
        this.owner = owner;
        this.succeeded = succeeded;
        this.items = items;
        this.position = position;
        this.reloadAll = reloadAll;
    }

    @Override
    public final void run() {
        final ProductHelper owner = this.owner;
        final boolean success = this.succeeded;
        final io.realm.x0_2 items = this.items;
        final int position = this.position;
        final boolean reloadAll = this.reloadAll;
        // Throws NullPointerException at once if no owner was given, before either branch touches
        // it.
        Objects.requireNonNull(owner);
        if (success) {
            // position must be a valid index into items. The id is dropped from pendingRequests before the
            // list is refreshed.
            owner.pendingRequests.remove(((CartItem) items.get(position)).getId());
            if (reloadAll) {
                owner.reload();
            } else {
                owner.onItemRemoved(position);
            }
        } else {
            Exception err = new Exception();
            LoadListener listener = owner.loadListener;
            if (listener != null) {
                // Without a listener the failure is dropped silently. A set listener gets the
                // owner, a plain Exception with no message, a 0, and a CollectionSyncListener
                // built from the owner and 0.
                listener.onFailure(owner, err, 0, new CollectionSyncListener(owner, 0));
            }
        }
    }
}
