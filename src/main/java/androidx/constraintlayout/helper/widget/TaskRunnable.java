/*
 * Defers one of many unrelated actions to a later run() call, chosen by the constructor overload
 * used to build the instance. Each overload stores its argument as the target and fixes a kind
 * code; run() switches on that code, casts the target back to the matching type and acts on it.
 * Most branches are small view or navigation updates. A few do heavier work: scanning clickable
 * views, trimming a cache directory under a lock, saving a string set to SharedPreferences,
 * setting up Firebase proxy notifications, loading filter collections and sending customer info to
 * an API. Both fields are final, so each instance always takes the same branch.
 */
package androidx.constraintlayout.helper.widget;

import a2.ViewEventRecorder;
import a2.ViewSnapshotTask;
import a2.ViewTraverser;

import event.ListUpdatedEvent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.b0_2;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.CameraPreview$c;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.activity.CommonPreviewLoginActivity;
import com.matkit.base.activity.CommonPreviewWebViewActivity;
import com.matkit.base.activity.CommonSearchFilterActivity;
import com.matkit.base.activity.CustomizeProductDetailActivity;
import com.matkit.base.activity.IntegrationSearchFilterActivity;
import com.matkit.base.activity.LiveConfigActivity;
import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.base.activity.ThemeBaseActivity;
import com.matkit.base.activity.chat.ChatScreen;
import com.matkit.base.adapter.OrderShopifyAdapter;
import com.matkit.base.adapter.VariantAdapter;
import com.matkit.base.fragment.CommonEditProfileFragment;
import com.matkit.base.fragment.CommonOrderFragment;
import com.matkit.base.fragment.CommonProfileFragment;
import com.matkit.base.fragment.CommonShippingFragment;
import com.matkit.base.model.AnalyticsEvent;
import com.matkit.base.util.AppUtils;

import app.callback.CacheCleanupTask;
import app.callback.CacheFileFilter;
import app.callback.CacheLogger;
import app.callback.DiskCacheTrimmer;

import app.api.CustomerInfoCallback;
import app.api.ResultListener;

import io.realm.n0_2;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.api.ApplicationConfigEndpointsApi;
import io.swagger.client.model.CustomerInfoRequestDto;

import app.ui.AlertDialogBuilder;
import app.ui.FilterUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.UUID;
import java.util.concurrent.locks.Lock;

import safety.FailureGuard;

import l7.Scheduler;

import app.graphql.LogCategory;

import app.launch.DialogDismissListener;

import com.matkit.base.R;

import s1.ViewVisibilityChecker;

import app.callback2.TurkishNameComparator;

import com.matkit.base.fragment.ProfileResultHandler;

import w1.RootViewFinder;

import app.dispatch.DispatchRunnable;
import app.dispatch.PreferenceStringSet;

import org.greenrobot.eventbus.EventBus;

import app.model.Customer;

/**
 * Runs one of several UI and background actions; the constructor used picks the action.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Branch selector fixed by the constructor, from 0 to 29. The switch has no explicit case for
     * 29, so that value reaches the default branch.
     */
    public final int kind;
    /**
     * Object acted on by run(). Its runtime type must match what the branch for kind casts it to,
     * which the constructor overloads guarantee by pairing each parameter type with one kind.
     */
    public final Object target;

    @Override
    public final void run() {
        int currentKind = kind;
        // Loop index used only by the cache-trim branch (kind 4) when walking the directory
        // listing.
        int index = 0;
        // Default for the manifest flag read in kind 7. It stays true when the flag is absent, the
        // metadata is missing or the package lookup fails.
        boolean delegationEnabled = true;
        switch (currentKind) {
            case 0:
                Carousel.a((Carousel) this.target);
                return;
            case 1:
                ((ContentLoadingProgressBar) this.target).hide();
                return;
            case 2:
                {
                    // Kind 2 collects visible clickable views with short text and attaches an
                    // event recorder to each one, tagged with the activity's local class name.
                    ViewSnapshotTask task = (ViewSnapshotTask) this.target;
                    // Does nothing for as long as FailureGuard reports this task class as disabled.
                    if (!FailureGuard.isDisabled(ViewSnapshotTask.class)) {
                        // Any Exception inside the scan is dropped silently. Only other
                        // Throwables, such as Errors, reach FailureGuard.
                        try {
                            try {
                                // The activity is read from a reference that may already be
                                // cleared. Both the root view and the activity are checked for
                                // null, and nothing is scanned if either is gone.
                                View rootView = RootViewFinder.getRootView(task.activityRef.get());
                                Activity activity = task.activityRef.get();
                                if (rootView != null && activity != null) {
                                    for (View child : ViewTraverser.getClickableViews(rootView)) {
                                        // Views that ViewVisibilityChecker excludes are skipped
                                        // before their text is read.
                                        if (ViewVisibilityChecker.isExcluded(child)) {
                                            continue;
                                        }
                                        String text = ViewTraverser.getText(child);
                                        // Only views with 1 to 300 characters of text get a
                                        // recorder. An empty label or a 301-character label is
                                        // skipped.
                                        if (text.length() > 0 && text.length() <= 300) {
                                            ViewEventRecorder.Companion recorder = ViewEventRecorder.Companion;
                                            String localClassName = activity.getLocalClassName();
                                            recorder.attach(child, rootView, localClassName);
                                        }
                                    }
                                }
                            } catch (Exception e) {}
                        } catch (Throwable e) {
                            FailureGuard.handle(e, ViewSnapshotTask.class);
                        }
                    }
                    return;
                }
            case 3:
                CacheCleanupTask.execute((CacheCleanupTask) this.target);
                return;
            case 4:
                {
                    // Kind 4 trims the cache directory down to at most 1048576 bytes (1 MiB) and
                    // at most 1024 files.
                    DiskCacheTrimmer cache = (DiskCacheTrimmer) this.target;
                    Lock lock = cache.lock;
                    // The pending flag is cleared under the cache lock before the scan starts. A
                    // trim request made while this scan runs therefore sees the flag already
                    // cleared.
                    lock.lock();
                    try {
                        cache.trimPending = false;
                    } finally {
                        lock.unlock();
                    }
                    try {
                        CacheLogger.Companion.log(LogCategory.CACHE, "v", "trim started");
                        PriorityQueue<DiskCacheTrimmer.CacheEntry> queue = new PriorityQueue<>();
                        File directory = cache.directory;
                        // The listing is filtered by CacheFileFilter. A null result, such as for a
                        // missing or unreadable directory, leaves both the size and the count at
                        // zero, so nothing is deleted.
                        File[] files = directory.listFiles(CacheFileFilter.INSTANCE);
                        long totalSize = 0L;
                        long fileCount;
                        if (files != null) {
                            int length = files.length;
                            fileCount = 0L;
                            while (index < length) {
                                File file = files[index];
                                index++;
                                DiskCacheTrimmer.CacheEntry entry = new DiskCacheTrimmer.CacheEntry(file);
                                // Every file goes into a priority queue ordered by CacheEntry's
                                // natural ordering, so remove() hands back entries in that order.
                                queue.add(entry);
                                CacheLogger.Companion.log(LogCategory.CACHE, "v", "  trim considering time=" + entry.modifiedTime + " name=" + entry.file.getName());
                                totalSize += file.length();
                                fileCount += 1L;
                            }
                        } else {
                            fileCount = 0L;
                        }
                        // Delete the oldest files until both the size and the count limit are met
                        while (true) {
                            // Both limits must hold before the loop stops. For example, 1100 files
                            // totalling 900 KB pass the size limit but not the count limit, so 76
                            // files are deleted.
                            if (totalSize <= 1048576) {
                                if (fileCount <= 1024) {
                                    return;
                                }
                            }
                            File oldest = queue.remove().file;
                            CacheLogger.Companion.log(LogCategory.CACHE, "v", "  trim removing " + oldest.getName());
                            // The size is read before delete(), because File.length() returns 0
                            // once the file is gone.
                            totalSize -= oldest.length();
                            fileCount += -1L;
                            oldest.delete();
                        }
                    } finally {
                        // The finally block runs on both the normal return and any exception, so
                        // threads waiting on trimCondition are always signalled after a trim
                        // attempt.
                        Lock trimLock = cache.lock;
                        trimLock.lock();
                        try {
                            cache.trimCondition.signalAll();
                        } finally {
                            trimLock.unlock();
                        }
                    }
                }
            case 5:
                {
                    StyledPlayerControlView controlView = (StyledPlayerControlView) this.target;
                    controlView.q();
                    return;
                }
            case 6:
                {
                    // Kind 6 starts the target's l member and then calls g with its u member and
                    // 2000L.
                    b0_2 layoutManager = (b0_2) this.target;
                    layoutManager.l.start();
                    layoutManager.g(layoutManager.u, 2000L);
                    return;
                }
            case 7:
                {
                    // Kind 7 does a one-time Firebase proxy-notification setup, skipped once the
                    // proxy_notification_initialized preference is true.
                    Context context = ((FirebaseMessaging) this.target).d;
                    Context applicationContext = context.getApplicationContext();
                    // The preference is read through the application context when there is one,
                    // and through the stored context otherwise.
                    if (!(applicationContext == null ? context : applicationContext)
                            .getSharedPreferences("com.google.firebase.messaging", 0)
                            .getBoolean("proxy_notification_initialized", false)) {
                        try {
                            Context appContext = context.getApplicationContext();
                            PackageManager packageManager = appContext.getPackageManager();
                            if (packageManager != null) {
                                // The flag 128 is PackageManager.GET_META_DATA, which fills
                                // applicationInfo.metaData so the manifest delegation flag can be
                                // read.
                                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(),
                                        128);
                                if (applicationInfo != null) {
                                    Bundle metaData = applicationInfo.metaData;
                                    if (metaData != null
                                            && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                        delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                    }
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {}
                        // Below Android Q only an already-completed task is created. On Q and
                        // later, DispatchRunnable runs synchronously on this thread with the
                        // manifest flag and a fresh completion source.
                        if (!PlatformVersion.isAtLeastQ()) {
                            Tasks.forResult(null);
                        } else {
                            TaskCompletionSource source = new TaskCompletionSource<>();
                            new DispatchRunnable(context, delegationEnabled, source).run();
                            source.getTask();
                        }
                    }
                    return;
                }
            case 8:
                {
                    PreferenceStringSet stringSet = (PreferenceStringSet) this.target;
                    // Kind 8 holds the items set's monitor while building the string, so no code
                    // that also synchronizes on items can change the set mid-iteration.
                    synchronized (stringSet.items) {
                        SharedPreferences.Editor editor = stringSet.preferences.edit();
                        String key = stringSet.key;
                        StringBuilder builder = new StringBuilder();
                        for (String s : stringSet.items) {
                            builder.append(s);
                            // Every item is followed by the separator, including the last one. For
                            // example, items a and b with separator "," are stored as "a,b,".
                            builder.append(stringSet.separator);
                        }
                        // commit() writes synchronously, so the preference is saved on disk before
                        // this branch returns.
                        editor.putString(key, builder.toString()).commit();
                        return;
                    }
                }
            case 9:
                {
                    com.google.firebase.messaging.c_2.a_2 request = (com.google.firebase.messaging.c_2.a_2) this.target;
                    // Kind 9 logs that the intent was not handled in time, naming its action,
                    // before calling a() on the request.
                    Log.w("FirebaseMessaging",
                            "Service took too long to process intent: " + request.a.getAction() + " Releasing WakeLock.");
                    request.a();
                    return;
                }
            case 10:
                CameraPreview.a(((CameraPreview$c) this.target).this$0);
                return;
            case 11:
                {
                    com.journeyapps.barcodescanner.a_2 captureManager = (com.journeyapps.barcodescanner.a_2) this.target;
                    // Kind 11 finishes a scan session by timeout. The activity result uses code 0
                    // (Activity.RESULT_CANCELED) with a TIMEOUT extra set to true on a ZXing SCAN
                    // intent.
                    Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                    intent.putExtra("TIMEOUT", true);
                    captureManager.a.setResult(0, intent);
                    captureManager.a();
                    return;
                }
            case 12:
                {
                    Scheduler scheduler = ((Scheduler.Task) this.target).this$0;
                    // The busy flag is cleared before runNext() so that the scheduler can start
                    // its next queued task.
                    scheduler.busy = false;
                    scheduler.runNext();
                    return;
                }
            case 13:
                {
                    CommonPreviewLoginActivity activity = (CommonPreviewLoginActivity) this.target;
                    activity.continueLogin();
                    return;
                }
            case 14:
                ((CommonPreviewWebViewActivity.LoadingHider) this.target).this$0.loadingView.setVisibility(View.GONE);
                return;
            case 15:
                {
                    CommonSearchFilterActivity activity = (CommonSearchFilterActivity) this.target;
                    ArrayList list = new ArrayList<>();
                    // Kind 15 loads only the stored item IDs when that list is non-null and
                    // non-empty. Otherwise it loads every item from the same n0_2.b0() source.
                    if (FilterUtils.getSettings(n0_2.b0()).getItemIds() != null && FilterUtils.getSettings(n0_2.b0()).getItemIds().size() > 0) {
                        list.addAll(FilterUtils.getItemsByIds(n0_2.b0(), FilterUtils.getSettings(n0_2.b0()).getItemIds()));
                    } else {
                        list.addAll(FilterUtils.getAllItems(n0_2.b0()));
                    }
                    // New items are appended to the existing collections rather than replacing
                    // them. The whole list is then re-sorted with TurkishNameComparator.
                    activity.collections.addAll(list);
                    Collections.sort(activity.collections, TurkishNameComparator.INSTANCE);
                    // The application-wide loaded flag is set before the event is posted, so
                    // subscribers that handle ListUpdatedEvent see it already true.
                    MatkitApplication.instance.filtersLoaded = true;
                    EventBus.getDefault().post(new ListUpdatedEvent());
                    return;
                }
            case 16:
                ((CustomizeProductDetailActivity) this.target).onBackPressed();
                return;
            case 17:
                {
                    ((IntegrationSearchFilterActivity) this.target).searchInput.requestFocusFromTouch();
                    return;
                }
            case 18:
                {
                    Activity activity = (LiveConfigActivity) this.target;
                    // Kind 18 opens the start screen named in the stored app configuration and
                    // then finishes the config activity, removing it from the back stack.
                    AppUtils.openStartScreen(activity, FilterUtils.getAppConfig(n0_2.b0()).getStartScreen());
                    activity.finish();
                    return;
                }
            case 19:
                {
                    MatkitBaseActivity activity = (MatkitBaseActivity) this.target;
                    activity.refreshContent();
                    return;
                }
            case 20:
                ((ResultListener) this.target).onResult("YES");
                return;
            case 21:
                {
                    MatkitBaseActivity activity = (ThemeBaseActivity) this.target;
                    Context context = activity.getActivityContext();
                    Intent intent = new Intent(context, CommonSearchFilterActivity.class);
                    // Kind 21 launches the search-filter screen with corner type TYPE1 and marks
                    // the menu as the analytics source.
                    intent.putExtra("cornerType", "TYPE1");
                    intent.putExtra("from", AnalyticsEvent.Source.MENU.toString());
                    activity.getActivityContext().startActivity(intent);
                    return;
                }
            case 22:
                ((ChatScreen) this.target).sendButton.setActivated(false);
                return;
            case 23:
                ((OrderShopifyAdapter) this.target).loadingView.setVisibility(View.GONE);
                return;
            case 24:
                ((VariantAdapter.VariantItemAdapter) this.target).notifyDataSetChanged();
                return;
            case 25:
                {
                    CommonEditProfileFragment fragment = (CommonEditProfileFragment) this.target;
                    Context context = fragment.getSafeContext();
                    // Kind 25 shows the profile-success message and calls finishEditing() right
                    // away, without waiting for the dialog to be dismissed. DialogDismissListener
                    // handles the dismissal.
                    new AlertDialogBuilder(context)
                            .showMessage(fragment.getString(R.string.my_profile_alert_message_profile_success), null, new DialogDismissListener(fragment));
                    fragment.finishEditing();
                    return;
                }
            case 26:
                {
                    CommonOrderFragment fragment = (CommonOrderFragment) this.target;
                    // Content is made visible before the loading view is hidden.
                    fragment.contentView.setVisibility(View.VISIBLE);
                    fragment.loadingView.setVisibility(View.GONE);
                    return;
                }
            case 27:
                {
                    CommonProfileFragment fragment = (CommonProfileFragment) this.target;
                    // Kind 27 sends the stored customer's id and email to the customer-info
                    // endpoint. The response goes to ProfileResultHandler through
                    // CustomerInfoCallback.
                    ProfileResultHandler handler = new ProfileResultHandler(fragment);
                    try {
                        Customer customer = FilterUtils.getCustomer(n0_2.b0());
                        // Nothing is sent unless both a stored customer and an auth token exist.
                        // Without them, the handler is created but never called.
                        if (customer != null) {
                            MatkitApplication application = MatkitApplication.instance;
                            String token = application.authToken;
                            if (token != null) {
                                ApiClient apiClient = application.apiClient;
                                ApplicationConfigEndpointsApi api = new ApplicationConfigEndpointsApi(apiClient);
                                apiClient.setAccessToken(token);
                                CustomerInfoRequestDto dto = new CustomerInfoRequestDto();
                                // The id and the email are each set on the DTO only when they are
                                // non-empty, so a customer with only an email sends just the
                                // email.
                                if (!TextUtils.isEmpty(customer.getId())) {
                                    dto.setId(customer.getId());
                                }
                                if (!TextUtils.isEmpty(customer.getEmail())) {
                                    dto.setEmail(customer.getEmail());
                                }
                                // A fresh random UUID tags this request in a request-id header.
                                // The same value is passed to the callback along with the DTO.
                                String requestId = UUID.randomUUID().toString();
                                api.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);
                                api.saveCustomerInfoAsync(dto, new CustomerInfoCallback(dto, requestId, handler));
                            }
                        }
                    } catch (ApiException e) {}
                    return;
                }
            case 28:
                ((FragmentActivity) this.target).onBackPressed();
                return;
            default:
                {
                    // Reached for kind 29 and for any unmatched value. It re-enables the shipping
                    // fragment's continue button and hides the progress view of the hosting
                    // checkout activity.
                    CommonShippingFragment.ShippingFragmentListener listener = (CommonShippingFragment.ShippingFragmentListener) this.target;
                    listener.this$0.continueButton.setEnabled(true);
                    ((CommonCheckoutActivity) listener.this$0.getActivity()).progressView.setVisibility(View.GONE);
                    return;
                }
        }
    }

    /**
     * Each constructor pairs one parameter type with one kind, so the cast in run() always matches
     * the stored target.
     */
    public TaskRunnable(ViewSnapshotTask target) {
        kind = 2;
        this.target = target;
    }

    public TaskRunnable(Carousel target) {
        kind = 0;
        this.target = target;
    }

    public TaskRunnable(ContentLoadingProgressBar target) {
        kind = 1;
        this.target = target;
    }

    public TaskRunnable(FragmentActivity target) {
        kind = 28;
        this.target = target;
    }

    public TaskRunnable(StyledPlayerControlView target) {
        kind = 5;
        this.target = target;
    }

    public TaskRunnable(b0_2 target) {
        kind = 6;
        this.target = target;
    }

    public TaskRunnable(FirebaseMessaging target) {
        kind = 7;
        this.target = target;
    }

    public TaskRunnable(com.google.firebase.messaging.c_2.a_2 target) {
        kind = 9;
        this.target = target;
    }

    public TaskRunnable(CameraPreview$c target) {
        kind = 10;
        this.target = target;
    }

    public TaskRunnable(com.journeyapps.barcodescanner.a_2 target) {
        kind = 11;
        this.target = target;
    }

    public TaskRunnable(CommonPreviewLoginActivity target) {
        kind = 13;
        this.target = target;
    }

    public TaskRunnable(CommonPreviewWebViewActivity.LoadingHider target) {
        kind = 14;
        this.target = target;
    }

    public TaskRunnable(CommonSearchFilterActivity target) {
        kind = 15;
        this.target = target;
    }

    public TaskRunnable(CustomizeProductDetailActivity target) {
        kind = 16;
        this.target = target;
    }

    public TaskRunnable(IntegrationSearchFilterActivity target) {
        kind = 17;
        this.target = target;
    }

    public TaskRunnable(LiveConfigActivity target) {
        kind = 18;
        this.target = target;
    }

    /**
     * When a ThemeBaseActivity is passed, Java picks the more specific ThemeBaseActivity overload
     * (kind 21), not this one (kind 19).
     */
    public TaskRunnable(MatkitBaseActivity target) {
        kind = 19;
        this.target = target;
    }

    public TaskRunnable(ThemeBaseActivity target) {
        kind = 21;
        this.target = target;
    }

    public TaskRunnable(ChatScreen target) {
        kind = 22;
        this.target = target;
    }

    public TaskRunnable(OrderShopifyAdapter target) {
        kind = 23;
        this.target = target;
    }

    public TaskRunnable(VariantAdapter.VariantItemAdapter target) {
        kind = 24;
        this.target = target;
    }

    public TaskRunnable(CommonEditProfileFragment target) {
        kind = 25;
        this.target = target;
    }

    public TaskRunnable(CommonOrderFragment target) {
        kind = 26;
        this.target = target;
    }

    public TaskRunnable(CommonProfileFragment target) {
        kind = 27;
        this.target = target;
    }

    /**
     * Kind 29 has no case label of its own and is handled by the default branch of run().
     */
    public TaskRunnable(CommonShippingFragment.ShippingFragmentListener target) {
        kind = 29;
        this.target = target;
    }

    public TaskRunnable(CacheCleanupTask target) {
        kind = 3;
        this.target = target;
    }

    /**
     * The cache's lock and condition are shared with other code, which waits on trimCondition
     * until this trim signals it.
     */
    public TaskRunnable(DiskCacheTrimmer target) {
        kind = 4;
        this.target = target;
    }

    public TaskRunnable(ResultListener target) {
        kind = 20;
        this.target = target;
    }

    /**
     * The runnable keeps the task and reaches its enclosing scheduler through this$0 when run.
     */
    public TaskRunnable(Scheduler.Task target) {
        kind = 12;
        this.target = target;
    }

    /**
     * Saving happens only when run() is invoked. Changes made to the set after that call are saved
     * only by a later run.
     */
    public TaskRunnable(PreferenceStringSet target) {
        kind = 8;
        this.target = target;
    }
}
