/*
 * Saves the given list through FilterUtils.saveList, then hands the same list to the callback, so
 * the save always happens before the callback runs.
 */
package app.ui;

import java.util.List;

import app.api.ResultCallback;

public class ListSaveRunnable implements Runnable {
    public final List list;
    public final ResultCallback callback;

    public ListSaveRunnable(List list, ResultCallback callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void run() {
        FilterUtils.saveList(list);
        callback.onResult(true, list);
    }
}
