/*
 * Serves two screens with one runnable: the constructor that was used fixes which activity and
 * callback types are stored as Object, and run casts them back after testing the activity's type.
 * The answer counts only when success is true and a first result exists.
 */
package app.callback2;

import org.json.JSONObject;

import com.matkit.base.activity.CommonFiltersActivity;
import com.matkit.base.activity.IntegrationSearchFilterActivity;

import app.ui.BooleanCallback;
import app.ui.ListResultCallback;

/**
 * Hands a filter or search request's answer to its screen on the UI thread: the answer JSON is
 * kept on the screen, then the screen's callback is told.
 */
public final class FilterResultRunnable implements Runnable {
    public final Object activity;
    public final boolean success;
    public final Object[] results;
    public final Object callback;

    public FilterResultRunnable(CommonFiltersActivity activity, boolean success, Object[] results, BooleanCallback callback) {
        this.activity = activity;
        this.success = success;
        this.results = results;
        this.callback = callback;
    }

    public FilterResultRunnable(IntegrationSearchFilterActivity activity, boolean success, Object[] results, ListResultCallback callback) {
        this.activity = activity;
        this.success = success;
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A failed or empty result gives null; results[0] is cast to JSONObject, so a success must
        // carry one there.
        JSONObject answer = success && results != null && results.length > 0 ? (JSONObject) results[0] : null;
        if (activity instanceof CommonFiltersActivity) {
            // A null answer leaves the previously stored filterResponse as it was; the callback
            // still runs and is told false.
            if (answer != null) {
                ((CommonFiltersActivity) activity).filterResponse = answer;
            }
            ((BooleanCallback) callback).onResult2(answer != null);
        } else {
            // Same rule for search screens; ListResultCallback gets only the flag, and its list
            // arguments are passed as null.
            if (answer != null) {
                ((IntegrationSearchFilterActivity) activity).searchResponse = answer;
            }
            ((ListResultCallback) callback).onResult(null, null, null, answer != null);
        }
    }
}
