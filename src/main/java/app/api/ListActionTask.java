package app.api;

import java.util.List;

import app.ui.FilterUtils;

/**
 * Stores the items through one FilterUtils method, chosen by mode, or none for mode 0. It then always
 * reports true with the same list instance.
 */
public final class ListActionTask implements Runnable {
    public final int mode;
    public final ResultCallback callback;
    public final List items;

    public ListActionTask(final ResultCallback callback,
                          final List items) {
        mode = 0;
        this.callback = callback;
        this.items = items;
    }

    /**
     * Both switch branches assign the same fields; the action only ends up in mode. Any action
     * other than 0, 1 or 2 selects saveList.
     */
    public ListActionTask(
            final List items,
            final ResultCallback callback, final int action) {
        mode = action;
        switch (action) {
        default:
            this.items = items;
            this.callback = callback;
            break;
        case 2:
            this.items = items;
            this.callback = callback;
            break;
        }
    }

    @Override
    public void run() {
        switch (mode) {
        case 0:
            // Mode 0 passes the items through unfiltered.
            callback.onResult(true, items);
            return;
        case 1:
            FilterUtils.savePages(items);
            callback.onResult(true, items);
            return;
        case 2:
            FilterUtils.replaceCollections(items);
            callback.onResult(true, items);
            return;
        default:
            FilterUtils.saveList(items);
            callback.onResult(true, items);
            return;
        }
    }
}
