/*
 * Persists a list through FilterUtils.saveList and then hands that same list to a callback, and is
 * built to be posted as a Runnable. The constructor only stores its values. run picks the list to
 * use from success: the first element of args when true, the stored fallback list when false. Mode
 * 0, mode 1 and any other mode all run these same steps.
 */
package app.ui;

import java.util.List;

import app.api.ResultCallback;

public final class ListDispatchRunnable implements Runnable {
    public final boolean success;
    public final Object[] args;
    public final ResultCallback callback;
    public final List list;
    public final int mode;

    public ListDispatchRunnable(boolean success, Object[] args, ResultCallback callback, List list, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.success = success;
            this.args = args;
            this.callback = callback;
            this.list = list;
        } else {
            this.success = success;
            this.args = args;
            this.callback = callback;
            this.list = list;
        }

    }

    @Override
    public final void run() {
        boolean success = this.success;
        Object[] args;
        ResultCallback callback;
        List list;
        switch(this.mode) {
            case 0:
                args = this.args;
                callback = this.callback;
                list = this.list;
                if(success) {
                    // On success, args[0] must be a List. It is saved and passed on as the result,
                    // and the stored list is not used.
                    FilterUtils.saveList((List)args[0]);
                    callback.onResult(true, args[0]);
                } else {
                    // On failure, the stored list is saved and forwarded instead, so the callback
                    // gets a list value in both cases.
                    FilterUtils.saveList(list);
                    callback.onResult(true, list);
                }

                return;
            case 1:
                args = this.args;
                callback = this.callback;
                list = this.list;
                if(success) {
                    FilterUtils.saveList((List)args[0]);
                    callback.onResult(true, args[0]);
                } else {
                    FilterUtils.saveList(list);
                    callback.onResult(true, list);
                }

                return;
            default:
                args = this.args;
                callback = this.callback;
                list = this.list;
                if(success) {
                    FilterUtils.saveList((List)args[0]);
                    callback.onResult(true, args[0]);
                } else {
                    FilterUtils.saveList(list);
                    callback.onResult(true, list);
                }

        }
    }
}
