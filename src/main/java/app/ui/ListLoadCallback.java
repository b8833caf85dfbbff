/*
 * Forwards a list result on the main thread. The posted runnable saves the list with
 * FilterUtils.saveList and then passes it to callback. When success is true the list is args[0];
 * otherwise fallbackList is saved and passed in its place.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.List;

import app.api.ResultCallback;

public class ListLoadCallback implements ResultCallback {
    public final ResultCallback callback;
    public final List fallbackList;

    public ListLoadCallback(ResultCallback callback, List fallbackList) {
        this.callback = callback;
        this.fallbackList = fallbackList;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        // success and args are captured here and read only when the main looper runs the task.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    FilterUtils.saveList((List) args[0]);
                    callback.onResult(true, args[0]);
                } else {
                    FilterUtils.saveList(fallbackList);
                    callback.onResult(true, fallbackList);
                }
            }
        });
    }
}
