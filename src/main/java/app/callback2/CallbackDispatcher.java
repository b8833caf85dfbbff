/*
 * Adapts a ResultCallback to six different receivers: each constructor stores two objects in first
 * and second and fixes mode, and onResult casts them back by mode and forwards the result. Modes 0
 * to 2 update screens (language chooser, filters, search filters), mode 3 reports a blog post's
 * id, and modes 4 and 5 forward to a DispatchRunnable on the main thread. The casts in onResult
 * are valid only for the pairing set by the matching constructor.
 */
package app.callback2;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.matkit.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.matkit.base.activity.CommonFiltersActivity;
import com.matkit.base.activity.IntegrationSearchFilterActivity;

import java.util.HashMap;

import app.api.ResultCallback;
import app.api.StatusCallback;
import app.dispatch.DispatchRunnable;
import app.model.BlogPost;
import app.ui.BooleanCallback;
import app.ui.ListResultCallback;

public final class CallbackDispatcher implements ResultCallback {
    public final Object first;
    public final Object second;
    public final int mode;
    public CallbackDispatcher(CommonChooseLanguageAndCurrencyActivity activity, AlertDialog dialog) {
        mode=0;
        this.first=activity;
        this.second=dialog;
    }

    public CallbackDispatcher(CommonFiltersActivity activity, BooleanCallback booleanCallback) {
        mode=1;
        this.first=activity;
        this.second=booleanCallback;
    }

    public CallbackDispatcher(IntegrationSearchFilterActivity activity, ListResultCallback callback) {
        mode=2;
        this.first=activity;
        this.second=callback;
    }

    public CallbackDispatcher(StatusCallback callback,BlogPost post) {
        mode=3;
        this.first=callback;
        this.second=post;
    }

    public CallbackDispatcher(String lastId, StatusCallback callback) {
        mode=4;
        this.first=lastId;
        this.second=callback;
    }

    public CallbackDispatcher(HashMap query, BooleanCallback callback) {
        mode=5;
        this.first=query;
        this.second=callback;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        switch (mode) {
            case 0:
                // Posted to the looper of the calling thread rather than the main one, so onResult
                // for this mode must run on a thread that has a looper.
                new Handler(Looper.myLooper()).post(new app.api.StoreResultRunnable(
                        (CommonChooseLanguageAndCurrencyActivity) first, (AlertDialog) second, results));
                break;
            case 1:
                ((CommonFiltersActivity)first).runOnUiThread(new FilterResultRunnable(
                        (CommonFiltersActivity) first, success, results, (BooleanCallback) second));
                break;
            case 2:
                ((IntegrationSearchFilterActivity)first).runOnUiThread(new FilterResultRunnable(
                        (IntegrationSearchFilterActivity) first, success, results, (ListResultCallback) second));
                break;
            case 3:
                BlogPost post = ((BlogPost) second);
                // A success passes the post's id on as the single result; a failure passes no
                // results at all.
                if (success) {
                    ((StatusCallback)first).onResult(true, post.id);
                } else {
                    ((StatusCallback)first).onResult(false);
                }
                break;
            case 4:
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(success, (String)first,
                        (StatusCallback)second));
                break;
            // Mode 5 and any other value end here, treating first as the query map.
            default:
                new Handler(Looper.getMainLooper()).post(
                        new DispatchRunnable(success, (HashMap) first,
                                (BooleanCallback) second));
                break;

        }
    }
}
