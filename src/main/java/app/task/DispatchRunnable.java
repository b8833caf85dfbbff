/*
 * Carries a boolean result from earlier work to one of many receivers, using a single Runnable
 * type for all of them. Each constructor stores a kind code together with a target of the type
 * that code expects. run() switches on the code, casts the target back and acts on the flag: it
 * may hide progress views, refresh filter lists, post EventBus events, reload loyalty screens,
 * record sign-in state or schedule delayed main-thread work. Code and target are always set as a
 * pair, so each cast in run() matches the stored object.
 */
package app.task;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonFiltersActivity;
import com.matkit.base.activity.CommonSearchFilterActivity;
import com.matkit.base.activity.CommonSignUpActivity;
import com.matkit.base.fragment.CommonProfileFragment;
import com.matkit.base.fragment.filters.FilterCategoriesFragment;
import com.matkit.base.fragment.filters.FilterHierarchyTypeFragment;
import com.matkit.base.fragment.loyalty.LoyaltyLionFragment;
import com.matkit.base.fragment.loyalty.SmileIOFragment;
import com.matkit.base.util.AppUtils;
import com.uxcam.internals.hr;

import app.res.CountdownTimer;
import app.res.ProgressListener;

import app.ui.AlertDialogBuilder;
import app.ui.BooleanCallback;
import app.ui.CompletionCallback;
import app.ui.CheckoutCompleteCallback;
import app.ui.CartLoader;
import app.ui.ShippingWebViewClient;
import app.ui.MainThreadCallback;
import app.ui.NavigateRunnable;
import app.ui.CheckoutWebViewClient;
import app.ui.FilterUtils;

import app.filter.FilterHelper;
import app.filter.FilterItem;

import event.ListUpdatedEvent;

import app.callback2.TurkishNameComparator;

import app.payload.JsonEvent;

import io.realm.n0_2;

import java.util.ArrayList;
import java.util.Collections;

import app.progress.ProgressController;

import loyalty.web.SmileIOCallback;

import org.json.JSONObject;

import com.matkit.base.R;

import app.callback.RestartAppRunnable;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs one of several boolean-result callbacks, selected by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * The receiver. Its real type depends on kind and is recovered by a cast in run(); for
     * example, it is an Object[] for kind 6.
     */
    public final Object target;
    /**
     * The result being delivered. Kinds 6, 10 to 13, 16 and 17 do nothing when it is false; the
     * other kinds react to either value.
     */
    public final boolean value;
    /**
     * Selects the branch in run(). The nineteen constructors each set a different code from 0 to
     * 18.
     */
    public final int kind;

    public DispatchRunnable(Activity activity, boolean value) {
        this.kind = 18;
        this.target = activity;
        this.value = value;
    }

    public DispatchRunnable(com.google.android.exoplayer2.audio.a_2.a_3 dispatcher, boolean value) {
        this.kind = 0;
        this.target = dispatcher;
        this.value = value;
    }

    public DispatchRunnable(ProgressListener progressListener, boolean value) {
        this.kind = 1;
        this.target = progressListener;
        this.value = value;
    }

    public DispatchRunnable(CountdownTimer.TimerTask timerTask, boolean value) {
        this.kind = 2;
        this.target = timerTask;
        this.value = value;
    }

    public DispatchRunnable(ProgressController progressController, boolean value) {
        this.kind = 3;
        this.target = progressController;
        this.value = value;
    }

    public DispatchRunnable(CommonSearchFilterActivity commonSearchFilterActivity, boolean value) {
        this.kind = 4;
        this.target = commonSearchFilterActivity;
        this.value = value;
    }

    public DispatchRunnable(CommonSignUpActivity commonSignUpActivity, boolean value) {
        this.kind = 5;
        this.target = commonSignUpActivity;
        this.value = value;
    }

    public DispatchRunnable(CommonProfileFragment commonProfileFragment, boolean value) {
        this.kind = 7;
        this.target = commonProfileFragment;
        this.value = value;
    }

    public DispatchRunnable(FilterCategoriesFragment.LoadCallback loadCallback, boolean value) {
        this.kind = 8;
        this.target = loadCallback;
        this.value = value;
    }

    public DispatchRunnable(FilterHierarchyTypeFragment.LoadCallback loadCallback, boolean value) {
        this.kind = 9;
        this.target = loadCallback;
        this.value = value;
    }

    public DispatchRunnable(LoyaltyLionFragment.LoadCallback loadCallback, boolean value) {
        this.kind = 11;
        this.target = loadCallback;
        this.value = value;
    }

    /**
     * The fragment itself maps to kind 10 and its LoadCallback to kind 11; both lead to reload()
     * on a LoyaltyLionFragment.
     */
    public DispatchRunnable(LoyaltyLionFragment loyaltyLionFragment, boolean value) {
        this.kind = 10;
        this.target = loyaltyLionFragment;
        this.value = value;
    }

    public DispatchRunnable(SmileIOFragment.LoadCallback loadCallback, boolean value) {
        this.kind = 13;
        this.target = loadCallback;
        this.value = value;
    }

    public DispatchRunnable(MainThreadCallback mainThreadCallback, boolean value) {
        this.kind = 17;
        this.target = mainThreadCallback;
        this.value = value;
    }

    public DispatchRunnable(CheckoutCompleteCallback checkoutCompleteCallback, boolean value) {
        this.kind = 16;
        this.target = checkoutCompleteCallback;
        this.value = value;
    }

    public DispatchRunnable(SmileIOCallback smileIOCallback, boolean value) {
        this.kind = 12;
        this.target = smileIOCallback;
        this.value = value;
    }

    public DispatchRunnable(boolean value, BooleanCallback booleanCallback) {
        this.kind = 14;
        this.value = value;
        this.target = booleanCallback;
    }

    public DispatchRunnable(boolean value, CompletionCallback completionCallback) {
        this.kind = 15;
        this.value = value;
        this.target = completionCallback;
    }

    /**
     * The array is stored as given, and kind 6 reads only its first element, and only when run()
     * executes.
     */
    public DispatchRunnable(boolean value, Object[] args) {
        this.kind = 6;
        this.value = value;
        this.target = args;
    }

    /**
     * Each branch returns right after its work, so no case falls through into the next one.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            // The flag goes to e on the dispatcher's b field whether it is true or false.
            case 0: {
                com.google.android.exoplayer2.audio.a_2.a_3 dispatcher =
                        (com.google.android.exoplayer2.audio.a_2.a_3) this.target;
                dispatcher.b.e(this.value);
                return;
            }
            case 1:
                ((ProgressListener) this.target).controller.onStateChanged(this.value);
                return;
            // Always records the new countdown setting, but reschedules only if the timer has
            // already started.
            case 2: {
                CountdownTimer timer = ((CountdownTimer.TimerTask) this.target).this$0;
                timer.countdownEnabled = this.value;
                if (timer.started) {
                    // This clears every callback and message on the handler, not just the timeout
                    // task, so at most one timeout is pending after this step. For example: true
                    // while started cancels the old timeout and posts one due 300000 ms later;
                    // false while started cancels it and posts none; either value before start
                    // only stores the flag.
                    timer.handler.removeCallbacksAndMessages(null);
                    if (timer.countdownEnabled) {
                        // Fire the timeout task after five minutes.
                        timer.handler.postDelayed(timer.timeoutTask, 300000L);
                    }
                }
                return;
            }
            case 3:
                ((ProgressController) this.target).callback.onComplete(this.value);
                return;
            case 4: {
                CommonSearchFilterActivity activity = (CommonSearchFilterActivity) this.target;
                // On true, the full item set is added to whatever the list already holds, and the
                // sort then covers both old and new entries.
                if (this.value) {
                    activity.items.addAll(FilterUtils.getAllItems(n0_2.b0()));
                    Collections.sort(activity.items, TurkishNameComparator.INSTANCE);
                }
                // Posted for either value, so subscribers refresh even when loading failed.
                EventBus.getDefault().post(new ListUpdatedEvent());
                return;
            }
            case 5: {
                CommonSignUpActivity activity = (CommonSignUpActivity) this.target;
                // Hidden first so the spinner also goes away on failure. Only success closes the
                // screen, with RESULT_OK for the caller.
                activity.progressLayout.setVisibility(View.GONE);
                if (this.value) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                return;
            }
            case 6:
                boolean success = this.value;
                Object[] args = (Object[]) this.target;
                // Posts only when the flag is true and the first argument is a JSONObject. For
                // example, true with {jsonObject} posts a JsonEvent carrying it; true with null,
                // an empty array or {someString} posts nothing; instanceof also rejects a null
                // first element.
                if (success && args != null && args.length > 0 && (args[0] instanceof JSONObject)) {
                    EventBus eventBus = EventBus.getDefault();
                    JsonEvent jsonEvent = new JsonEvent();
                    jsonEvent.json = (JSONObject) args[0];
                    eventBus.post(jsonEvent);
                }
                return;
            case 7: {
                CommonProfileFragment fragment = (CommonProfileFragment) this.target;
                if (this.value) {
                    // Logout happens before the success message is shown, and RestartAppRunnable
                    // is passed to that dialog.
                    AppUtils.logout();
                    new AlertDialogBuilder(fragment.getHostActivity()).showMessage(
                            fragment.getString(R.string.account_deletion_alert_message_success), null,
                            RestartAppRunnable.INSTANCE);
                } else {
                    // On failure only a warning alert is shown, and logout is not called.
                    new AlertDialogBuilder(fragment.getHostActivity()).showAlert(
                            fragment.getString(R.string.alert_title_warning),
                            fragment.getString(R.string.ann_error_has_occured), null, null, false);
                }
                return;
            }
            case 8: {
                // The callback's enclosing fragment. Its host activity must be a
                // CommonFiltersActivity, or the casts below fail.
                FilterCategoriesFragment fragment = ((FilterCategoriesFragment.LoadCallback) this.target).this$0;
                // The progress bar hides and the count label shows for both outcomes; only the
                // label text and the error view depend on the flag.
                fragment.progressBar.setVisibility(View.GONE);
                fragment.itemCountText.setVisibility(View.VISIBLE);
                if (this.value) {
                    fragment.recyclerView.getAdapter().notifyDataSetChanged();
                    // The text is the count, a space and the items label. For example, if
                    // countItems returns 12, the text starts with "12 ".
                    fragment.itemCountText.setText(
                            FilterHelper.countItems(((CommonFiltersActivity) fragment.getActivity()).selectedValues)
                                    + " " + fragment.getString(R.string.search_filter_text_items));
                } else {
                    fragment.errorView.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 9: {
                FilterHierarchyTypeFragment fragment = ((FilterHierarchyTypeFragment.LoadCallback) this.target).this$0;
                // Hidden for both outcomes. On false nothing else changes and the old item stays
                // shown.
                fragment.progressBar.setVisibility(View.GONE);
                if (this.value) {
                    // Replace the shown filter item with the reloaded one of the same id.
                    ArrayList<FilterItem> filterItems = ((CommonFiltersActivity) fragment.getActivity()).filterItems;
                    // The shown item's id must be non-null because equals is called on it; the
                    // first reloaded item with an equal id is the one used.
                    String id = fragment.filterItem.id;
                    FilterItem match = null;
                    for (FilterItem item : filterItems) {
                        if (id.equals(item.id)) {
                            match = item;
                            break;
                        }
                    }
                    // A filter the reload no longer has has no values left: the screen goes back.
                    if (match == null) {
                        fragment.getActivity().onBackPressed();
                        return;
                    }
                    // The match is stored first, then its values are rebuilt from the applied
                    // filters and the current selection count, so the adapter is notified only
                    // after the new data is in place.
                    fragment.filterItem = match;
                    fragment.filterValues = FilterHelper.getFilterValues(fragment.filterItem,
                            ((CommonFiltersActivity) fragment.getActivity()).appliedFilters,
                            FilterHelper.countItems(((CommonFiltersActivity) fragment.getActivity()).selectedValues));
                    fragment.recyclerView.getAdapter().notifyDataSetChanged();
                    // A match with no values also leaves the screen, after the list has already
                    // been refreshed.
                    if (fragment.filterItem.values.size() < 1) {
                        fragment.getActivity().onBackPressed();
                    }
                }
                return;
            }
            // Kinds 10 to 13 all call reload() on a fragment, and only on true. They differ only
            // in how the fragment is reached: directly, through the callback's this$0, or through
            // SmileIOCallback's fragment field.
            case 10: {
                LoyaltyLionFragment fragment = (LoyaltyLionFragment) this.target;
                if (this.value) {
                    fragment.reload();
                }
                return;
            }
            case 11: {
                LoyaltyLionFragment.LoadCallback callback = (LoyaltyLionFragment.LoadCallback) this.target;
                if (this.value) {
                    callback.this$0.reload();
                }
                return;
            }
            case 12: {
                SmileIOCallback callback = (SmileIOCallback) this.target;
                if (this.value) {
                    callback.fragment.reload();
                }
                return;
            }
            case 13: {
                SmileIOFragment.LoadCallback callback = (SmileIOFragment.LoadCallback) this.target;
                if (this.value) {
                    callback.this$0.reload();
                }
                return;
            }
            case 14: {
                BooleanCallback callback = (BooleanCallback) this.target;
                if (this.value) {
                    // The flag is set only on success, so a false result leaves it unchanged; the
                    // callback receives the value either way.
                    MatkitApplication.instance.authenticated = true;
                }
                callback.onResult2(this.value);
                return;
            }
            case 15: {
                CompletionCallback callback = (CompletionCallback) this.target;
                if (this.value) {
                    // onAuthenticated() runs before the callback is told true; it is skipped on
                    // false.
                    MatkitApplication.instance.onAuthenticated();
                    callback.onResult(true);
                } else {
                    callback.onResult(false);
                }
                return;
            }
            case 16: {
                CheckoutCompleteCallback holder = (CheckoutCompleteCallback) this.target;
                if (this.value) {
                    ShippingWebViewClient source = holder.source;
                    // A new main-looper Handler runs the CartLoader after 2000 ms; nothing is
                    // posted on false.
                    new Handler(Looper.getMainLooper()).postDelayed(new CartLoader(source, 0), 2000L);
                }
                return;
            }
            case 17: {
                MainThreadCallback callback = (MainThreadCallback) this.target;
                if (this.value) {
                    CheckoutWebViewClient source = callback.webClient;
                    // The same 2000 ms main-thread delay, here for a NavigateRunnable built from
                    // the checkout web client.
                    new Handler(Looper.getMainLooper()).postDelayed(new NavigateRunnable(source, 0), 2000L);
                }
                return;
            }
            // Only kind 18, set by the Activity constructor, reaches this branch, so the cast to
            // Activity holds.
            default:
                hr.a((Activity) this.target, this.value);
                return;
        }
    }
}
