/*
 * Bundles many small, unrelated tasks into one Runnable. Each constructor stores a payload and an
 * extra object and fixes the action code. run then casts both fields back to the types that
 * constructor accepted and does that action's work. The tasks cover showcase and initial-data
 * updates, alert dialogs, an asynchronous chat-list request, saving pages, page items and
 * categories and then reporting success, and refreshing a category fragment. The casts in run
 * depend on the action code, so payload and extra are only correct when set by the matching
 * constructor, which the final fields guarantee.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.MatkitAlertDialogBuilder;
import com.matkit.theme5.fragment.Theme5CategoryFragment;
import com.uxcam.internals.fn;
import com.uxcam.internals.fs;
import com.uxcam.internals.ft;

import io.swagger.client.ApiException;
import io.swagger.client.api.ChatEndpointsApi;
import io.swagger.client.model.InitialDataConfigDto;

import com.matkit.base.R;
import app.category.CategoryLoadListener;
import app.dialog.AlertButtonListener;
import app.model.CategoryData;
import app.model.Customer;
import app.model.InfoNotice;
import app.model.Page;
import app.model.PageItem;
import app.ui.ActivityRunnable;
import app.ui.AlertDialogBuilder;
import app.ui.ChatListCallback;
import app.ui.FilterUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class MultiActionRunnable implements Runnable {
    /**
     * Declared as Object. Its real type depends on action, for example a Page for action 5 and a
     * Context for action 3.
     */
    public final Object payload;
    public final Object extra;
    public final int action; // 0: showcase, 1: initial data, 2: dialog result, 3: show alert, 4: chat callback, 5: save page, 6: save page item, 7: save categories, 8: category callback, 9 and 10: UXCam tasks

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ProductHelper.ShowcaseCallback activity = (ProductHelper.ShowcaseCallback) payload;
                // "showcase" is removed from the pending set before applyShowcase runs, so the
                // section no longer counts as loading during the update.
                activity.outer.pendingRequests.remove("showcase");
                activity.outer.applyShowcase((List) extra, true);
                break;
                
            case 1:
                InitialDataCallback self = (InitialDataCallback) payload;
                InitialDataConfigDto originalInitialData = (InitialDataConfigDto) extra;
                self.host.applyInitialData(originalInitialData);
                break;
                
            case 2:
                AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) payload;
                String result = (String) extra;
                // The builder's context must be an Activity for this cast. The result string is
                // shown with an ActivityRunnable built from the builder and 1 as its runnable
                // argument.
                AppUtils.showMessage((Activity)alertDialogBuilder.context, new ActivityRunnable(alertDialogBuilder, 1), result);
                break;
                
            case 3: 
                Context context = (Context) payload;
                InfoNotice message = (InfoNotice) extra;
                // The dialog is shown first, and its action button is set up afterwards. The
                // button gets an upper-case OK label, the info colour, an AlertButtonListener
                // holding the builder, and visibility.
                MatkitAlertDialogBuilder builder = new MatkitAlertDialogBuilder(context, context.getString(R.string.alert_title_info).toUpperCase(), message.getMessage(), null, null, R.drawable.alert_info, -1);
                builder.show();

                builder.getActionButton().setText(context.getString(R.string.button_title_ok).toUpperCase());
                builder.getActionButton().setBackgroundColor(context.getResources().getColor(R.color.alert_info));
                builder.getActionButton().setOnClickListener(new AlertButtonListener(builder));
                builder.getActionButton().setVisibility(View.VISIBLE);
                
                break;
                
            case 4:
                String message_ = (String) payload;
                StatusCallback statusCallback = (StatusCallback) extra;
                try {
                    // TextUtils.isEmpty also accepts null, so a null or empty token skips the
                    // request and the callback.
                    if(!TextUtils.isEmpty(message_)) {
                        Customer customer = FilterUtils.getCustomer(io.realm.n0_2.b0());
                        ChatEndpointsApi chatAPI = new ChatEndpointsApi(MatkitApplication.instance.apiClient);
                        // A new random UUID is put in the request-id default header and also given
                        // to ChatListCallback, so each request carries its own id.
                        String trackingId = UUID.randomUUID().toString();
                        chatAPI.apiClient.defaultHeaderMap.put("x-exampleco-request-id", trackingId);
                        chatAPI.apiClient.setAccessToken(message_);

                        String deviceId;
                        // When skipDeviceId is set, the device id is null.
                        if(MatkitApplication.instance.skipDeviceId) {
                            deviceId = null;
                        } else {
                            deviceId = AppUtils.getDeviceId();
                        }
                        // With a device id but no saved email, no request is made and
                        // statusCallback is not called. A null device id lets the request go
                        // ahead.
                        if(deviceId != null && TextUtils.isEmpty(MatkitApplication.instance.preferences.getString("email", ""))) {
                            return;
                        }
                        // The email comes from the stored Customer when there is one. Otherwise it
                        // comes from the saved preference, which defaults to an empty string.
                        chatAPI.getChatsAsync(
                                deviceId,
                                null,
                                null,
                                null,
                                null,
                                customer == null ? MatkitApplication.instance.preferences.getString("email", "") : customer.getEmail(),
                                new ChatListCallback(deviceId, trackingId, statusCallback));
                    }
                } catch (ApiException e) {
                    // An ApiException is printed and the status callback is told false.
                    e.printStackTrace();
                    statusCallback.onResult(false);
                }
                break;
                
            case 5:
                Page page = (Page) payload;
                ResultCallback callback = (ResultCallback) extra;
                // In cases 5 to 7, the object is saved first and only then passed back with true,
                // so the callback runs after FilterUtils returns.
                FilterUtils.savePage(page);
                callback.onResult(true, page);
                break;
                
            case 6:
                PageItem pageItem = (PageItem) payload;
                ResultCallback callback_ = (ResultCallback) extra;
                FilterUtils.savePageItem(pageItem);
                callback_.onResult(true, pageItem);
                break;
                
            case 7:
                ArrayList categories = (ArrayList) payload;
                ResultCallback callback__ = (ResultCallback) extra;
                FilterUtils.saveCategories(categories);
                callback__.onResult(true, categories);
                break;
                
            case 8:
                CategoryLoadListener categoryFragment = (CategoryLoadListener) payload;
                CategoryData categoryData = (CategoryData) extra;
                categoryFragment.fragment.category = categoryData;
                        
                // When items were already loaded, the fragment is cast to Theme5CategoryFragment,
                // reset to page 1 and reloaded with its current filterParams. Any other fragment
                // type throws ClassCastException here. Without loaded items, loadInitial runs, and
                // refreshState follows either path.
                if(categoryFragment.fragment.hasLoadedItems()) {
                    ((Theme5CategoryFragment) categoryFragment.fragment).page = 1;
                    ((Theme5CategoryFragment) categoryFragment.fragment).loadProducts(((Theme5CategoryFragment) categoryFragment.fragment).filterParams, true);
                } else {
                    categoryFragment.fragment.loadInitial();
                }
                categoryFragment.fragment.refreshState();
                break;

            case 9:
                fn fragment = (fn) payload;
                String filter = (String) extra;
                fn.d(fragment, filter);
                break;

            case 10:
                fs drawerGestureLogger = (fs) payload;
                ft targetRecognizer = (ft) extra;

                fs.a(drawerGestureLogger, targetRecognizer);
                break;
        }
    }

    /**
     * The overloads differ only in their parameter types, so the static types at the call site
     * choose the action. For example, a Page with a ResultCallback gives 5, and a PageItem with a
     * ResultCallback gives 6.
     */
    public MultiActionRunnable(ProductHelper.ShowcaseCallback payload, List productsSourceList) {
        this.payload = payload;
        this.extra = productsSourceList;
        this.action = 0;
    }

    public MultiActionRunnable(InitialDataCallback payload, InitialDataConfigDto originalInitialData) {
        this.payload = payload;
        this.extra = originalInitialData;
        this.action = 1;
    }

    public MultiActionRunnable(AlertDialogBuilder payload, String result) {
        this.payload = payload;
        this.extra = result;
        this.action = 2;
    }

    public MultiActionRunnable(Context payload, InfoNotice message) {
        this.payload = payload;
        this.extra = message;
        this.action = 3;
    }

    public MultiActionRunnable(String payload, StatusCallback callback) {
        this.payload = payload;
        this.extra = callback;
        this.action = 4;
    }

    public MultiActionRunnable(Page payload, ResultCallback callback) {
        this.payload = payload;
        this.extra = callback;
        this.action = 5;
    }

    public MultiActionRunnable(PageItem payload, ResultCallback callback) {
        this.payload = payload;
        this.extra = callback;
        this.action = 6;
    }

    public MultiActionRunnable(ArrayList payload, ResultCallback callback) {
        this.payload = payload;
        this.extra = callback;
        this.action = 7;
    }

    public MultiActionRunnable(CategoryLoadListener payload, CategoryData categoryData) {
        this.payload = payload;
        this.extra = categoryData;
        this.action = 8;
    }

    public MultiActionRunnable(fn payload, String filter) {
        this.payload = payload;
        this.extra = filter;
        this.action = 9;
    }

    public MultiActionRunnable(fs payload, ft targetRecognizer) {
        this.payload = payload;
        this.extra = targetRecognizer;
        this.action = 10;
    }
}
