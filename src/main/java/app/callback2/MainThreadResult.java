/*
 * Three public constructors feed one private constructor that stores everything as Object. run
 * tells the modes apart by the callback's type, so a BooleanCallback always means the two-flag
 * mode and anything else means the list or page mode.
 */
package app.callback2;

import java.util.ArrayList;

import app.api.ResultCallback;
import app.model.PageItem;
import app.ui.BooleanCallback;
import app.ui.FilterUtils;
import kotlin.jvm.internal.Ref;

/**
 * Finishes a result on the main thread. With a list or a page: stores the (translated) result,
 * or the untranslated value after a failure, and reports it with true. With two service flags:
 * marks this service done and, once the other one is done too, reports to the callback.
 */
public final class MainThreadResult implements Runnable {
    public final boolean success;
    public final Object[] results;
    public final Object callback;
    public final Object value;
    public final Object other;

    public MainThreadResult(boolean success, Object[] results, ResultCallback callback, ArrayList list) {
        this(success, results, callback, list, null);
    }

    public MainThreadResult(boolean success, Object[] results, ResultCallback callback, PageItem page) {
        this(success, results, callback, page, null);
    }

    /**
     * Flag mode: results stays null, value holds this service's flag and other holds the partner's
     * flag.
     */
    public MainThreadResult(boolean success, Ref.BooleanRef serviceDone, Ref.BooleanRef otherServiceDone, BooleanCallback callback) {
        this(success, null, callback, serviceDone, otherServiceDone);
    }

    private MainThreadResult(boolean success, Object[] results, Object callback, Object value, Object other) {
        this.success = success;
        this.results = results;
        this.callback = callback;
        this.value = value;
        this.other = other;
    }

    @Override
    public void run() {
        // Whichever service finishes second finds the partner's flag already set and reports with
        // its own success; the first one only sets its flag.
        if (callback instanceof BooleanCallback) {
            ((Ref.BooleanRef) value).element = true;
            if (((Ref.BooleanRef) other).element) {
                ((BooleanCallback) callback).onResult2(success);
            }
            return;
        }
        // Falls back to the untranslated value when the call failed or gave no first result; e.g.
        // a failed translation of a list still stores and reports the original list.
        Object result = success && results != null && results.length > 0 && results[0] != null ? results[0] : value;
        if (result instanceof PageItem) {
            FilterUtils.savePageItem((PageItem) result);
        } else {
            // Anything that isn't a PageItem is cast to an ArrayList.
            FilterUtils.saveCategories((ArrayList) result);
        }
        ((ResultCallback) callback).onResult(true, result);
    }
}
