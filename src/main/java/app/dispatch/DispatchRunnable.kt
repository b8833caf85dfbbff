/*
 * Delivers one deferred result to the object that asked for it. Each constructor records a fixed
 * kind number, a receiver, a boolean that most branches read as success, and a payload. run()
 * switches on kind and casts target and payload back to the types that constructor took. For kinds
 * 8, 19 and 20 the constructor stores the data in target and the receiver in payload, so each cast
 * in run() must follow its own constructor's order. Many branches change views, show dialogs or
 * start activities, so on Android run() has to execute on the main thread.
 */
package app.dispatch

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ErrorReporter
import app.api.CacheLoadTask
import app.api.CheckoutApi
import app.api.ProductDataCallback
import app.api.ProductHelper
import app.api.StatusCallback
import com.matkit.base.R.anim as AnimRes
import com.matkit.base.R.drawable as DrawableRes
import com.matkit.base.R.string as StringRes
import callbacks.PickUpLocationsCallback
import callbacks.TranslationResultCallback
import w8.e_2 as CheckoutId
import com.google.android.gms.tasks.TaskCompletionSource
import com.matkit.MatkitApplication
import com.matkit.base.activity.CommonBasketActivity
import com.matkit.base.activity.CommonChooseAdressActivity
import com.matkit.base.activity.CommonForgotPasswordActivity
import com.matkit.base.activity.CommonMultiStoreListActivity
import com.matkit.base.activity.CommonOrderNoteActivity
import com.matkit.base.activity.CustomizeProductDetailActivity
import com.matkit.base.adapter.LocalPickUpAdapter
import com.matkit.base.adapter.NotificationAdapter
import com.matkit.base.adapter.OrderDetailShopifyAdapter
import com.matkit.base.adapter.RecommendedProductsAdapter
import com.matkit.base.adapter.ReviewListAdapter
import com.matkit.base.fragment.CommonNotificationFragment
import com.matkit.base.fragment.CommonShippingFragment
import com.matkit.base.fragment.loyalty.LoyaltyLionFragment
import com.matkit.base.fragment.search.SearchRecentAndPopularFragments
import com.matkit.base.model.AnalyticsEvent
import com.matkit.base.util.Analytics
import com.matkit.base.util.AppUtils
import com.matkit.base.util.MatkitAlertDialogBuilder
import com.matkit.base.util.SessionHelper
import com.matkit.theme5.activity.Theme5ProductDetailActivity
import com.matkit.theme5.adapter.Theme5ItemListAdapter
import io.realm.n0_2 as Realm
import io.realm.x0_2 as RealmList
import io.swagger.client.ApiException
import io.swagger.client.model.InitialDataConfigDto
import io.swagger.client.model.MultiStoreDto
import io.swagger.client.model.ProductReview
import app.launch.ActionRunner
import models.CartItem
import app.model.DeliveryOption
import app.model.CartItem2 as FastActionView
import app.model.FeatureFlags
import models.LineItemsItem
import models.NotificationItem
import app.model.Page
import app.callback2.CreateReviewResultCallback
import com.matkit.base.R.id as IdRes
import app.ui.AlertDialogBuilder
import app.ui.BooleanCallback
import ui.DialogActionListener
import ui.DialogActionListener as DialogButtonListener
import app.api.ProductDataCallback as NetworkCallback
import app.ui.CartItemCallback as ResultCallback
import app.ui.ResultPostRunnable
import app.ui.StorefrontMapper
import app.ui.FilterUtils
import app.ui.WeglotTranslator
import java.util.Locale

/**
 * Hands the result of an asynchronous call back to the screen or helper that started it;
 * [kind] selects which handler runs.
 */
class DispatchRunnable : Runnable {
    /**
     * Set only by the constructors, to a value from 0 through 25. Kinds 0 to 24 have their own
     * branch in run(), and 25 is the only value that reaches the else branch. A new constructor
     * needs an unused number and a matching branch, or its object will be cast as a
     * Theme5ItemListAdapter.ItemListHolder and fail.
     */
    val kind: Int
    /**
     * Usually the activity, fragment, adapter, holder or callback that receives the result. For
     * kinds 8, 19 and 20 it holds the data instead.
     */
    val target: Any?
    val flag: Boolean
    /**
     * Cast in run() to whatever type the matching constructor accepted. A kind paired with the
     * wrong payload type fails only when run() executes, with a ClassCastException.
     */
    val payload: Any?

    constructor(target: Context, flag: Boolean, payload: TaskCompletionSource<Void>) {
        // For kind 0, flag decides whether run() sets or clears the notification delegate. The
        // task source is completed whatever path run() takes.
        kind = 0
        this.target = target
        this.flag = flag
        this.payload = payload
    }

    /**
     * Kind 2 passes the URL and flag unchanged to openCheckout. A bare null literal for url would
     * be ambiguous with the ArrayList overload below, so a null argument needs a typed value.
     */
    constructor(activity: CommonBasketActivity, url: String?, success: Boolean) {
        kind = 2
        this.target = activity
        this.flag = success
        this.payload = url
    }

    /**
     * Kind 3 passes the list and flag unchanged to updateItems.
     */
    constructor(activity: CommonBasketActivity, items: ArrayList<*>?, success: Boolean) {
        kind = 3
        this.target = activity
        this.flag = success
        this.payload = items
    }

    /**
     * For kind 1, on failure data[0] is read as a map with "error" and "message" entries.
     */
    constructor(activity: CommonBasketActivity, flag: Boolean, data: Array<Any?>?) {
        kind = 1
        this.target = activity
        this.flag = flag
        this.payload = data
    }

    /**
     * For kind 5, on failure a non-null data[0] becomes the message text through toString().
     */
    constructor(adapter: CommonChooseAdressActivity.AddressAdapter, flag: Boolean, data: Array<Any?>?) {
        kind = 5
        this.target = adapter
        this.flag = flag
        this.payload = data
    }

    /**
     * For kind 4, data[0] must hold the list of DeliveryOption items.
     */
    constructor(activity: CommonChooseAdressActivity, flag: Boolean, data: Array<Any?>?) {
        kind = 4
        this.target = activity
        this.flag = flag
        this.payload = data
    }

    /**
     * For kind 7, on failure data[0] is shown as the message string.
     */
    constructor(activity: CommonForgotPasswordActivity, flag: Boolean, data: Array<Any?>?) {
        kind = 7
        this.target = activity
        this.flag = flag
        this.payload = data
    }

    /**
     * For kind 9, on failure a non-null data[0] is shown as the message string.
     */
    constructor(activity: CommonOrderNoteActivity, flag: Boolean, data: Array<Any?>?) {
        kind = 9
        this.target = activity
        this.flag = flag
        this.payload = data
    }

    /**
     * For kind 10, the callback is told true once the activity's pending counter drops below 1, or
     * false as soon as any call fails.
     */
    constructor(activity: CustomizeProductDetailActivity, flag: Boolean, callback: BooleanCallback) {
        kind = 10
        this.target = activity
        this.flag = flag
        this.payload = callback
    }

    /**
     * For kind 11, the dialog is dismissed in every case. Only success opens the product screen.
     */
    constructor(holder: OrderDetailShopifyAdapter.OrderDetailItemHolder, dialog: AlertDialog, success: Boolean) {
        kind = 11
        this.target = holder
        this.flag = success
        this.payload = dialog
    }

    /**
     * Kind 12 has the same shape as kind 11, but the product id comes from the adapter's item at
     * the holder's position.
     */
    constructor(holder: RecommendedProductsAdapter.RecommendedProductHolder, dialog: AlertDialog, flag: Boolean) {
        kind = 12
        this.target = holder
        this.flag = flag
        this.payload = dialog
    }

    /**
     * For kind 13, flag picks which vote counter on the review is incremented.
     */
    constructor(adapter: ReviewListAdapter, flag: Boolean, review: ProductReview) {
        kind = 13
        this.target = adapter
        this.flag = flag
        this.payload = review
    }

    /**
     * For kind 15, on failure data[0] is shown as the message string.
     */
    constructor(listener: CommonShippingFragment.ShippingFragmentListener, flag: Boolean, data: Array<Any?>?) {
        kind = 15
        this.target = listener
        this.flag = flag
        this.payload = data
    }

    /**
     * For kind 17, data[0] is the HTML body loaded into the web view on success.
     */
    constructor(fragment: LoyaltyLionFragment, flag: Boolean, data: Array<Any?>?) {
        kind = 17
        this.target = fragment
        this.flag = flag
        this.payload = data
    }

    /**
     * Kind 18 has the same shape as kind 11, with the product id taken from the tapped holder's
     * page.
     */
    constructor(item: SearchRecentAndPopularFragments.ProductAdapter.ProductTap, dialog: AlertDialog, flag: Boolean) {
        kind = 18
        this.target = item
        this.flag = flag
        this.payload = dialog
    }

    /**
     * For kind 24, data[0] is the list of recommended products.
     */
    constructor(activity: Theme5ProductDetailActivity, flag: Boolean, items: Array<Any?>?) {
        kind = 24
        this.target = activity
        this.flag = flag
        this.payload = items
    }

    /**
     * Stored as kind 25, which run() handles in its else branch.
     */
    constructor(holder: Theme5ItemListAdapter.ItemListHolder, dialog: AlertDialog, flag: Boolean) {
        kind = 25
        this.target = holder
        this.flag = flag
        this.payload = dialog
    }

    /**
     * For kind 23, the config object supplies both the app config and the social media links.
     */
    constructor(inlineCallback: ProductHelper.SocialActionsCallback, flag: Boolean, webUrl: InitialDataConfigDto) {
        kind = 23
        this.target = inlineCallback
        this.flag = flag
        this.payload = webUrl
    }

    /**
     * For kind 22, the string is saved as the selected currency code only when flag is false. A
     * null literal here would be ambiguous with the Array overload below.
     */
    constructor(helper: ProductHelper, flag: Boolean, country: String?) {
        kind = 22
        this.target = helper
        this.flag = flag
        this.payload = country
    }

    /**
     * For kind 21, on success data[0] is the review sort list. On failure data[0] is the exception
     * and data[1] an Int id.
     */
    constructor(helper: ProductHelper, flag: Boolean, data: Array<Any?>?) {
        kind = 21
        this.target = helper
        this.flag = flag
        this.payload = data
    }

    /**
     * For kind 6, the dialog is dismissed before either outcome is shown.
     */
    constructor(callback: CreateReviewResultCallback, dialog: AlertDialog, success: Boolean) {
        kind = 6
        this.target = callback
        this.flag = success
        this.payload = dialog
    }

    /**
     * Kind 16 applies the same address selection rules as kind 4, to the callback's fragment.
     */
    constructor(holder: PickUpLocationsCallback, flag: Boolean, data: Array<Any?>?) {
        kind = 16
        this.target = holder
        this.flag = flag
        this.payload = data
    }

    /**
     * For kind 14, flag comes first. data holds the page at index 0, the new notifications at 1
     * and a more-available flag at 2.
     */
    constructor(flag: Boolean, fragment: CommonNotificationFragment, data: Array<Any?>?) {
        kind = 14
        this.flag = flag
        this.target = fragment
        this.payload = data
    }

    /**
     * For kind 19, target holds the key string and payload the status callback.
     */
    constructor(flag: Boolean, key: String?, callback: StatusCallback) {
        kind = 19
        this.flag = flag
        this.target = key
        this.payload = callback
    }

    /**
     * For kind 20, target holds a map whose first entry pairs a CartItem with its line items.
     */
    constructor(flag: Boolean, billingMap: HashMap<*, *>?, callback: BooleanCallback) {
        kind = 20
        this.flag = flag
        this.target = billingMap
        this.payload = callback
    }

    /**
     * For kind 8, the data array goes into target and the activity into payload, the reverse of
     * most constructors.
     */
    constructor(flag: Boolean, data: Array<Any?>?, activity: CommonMultiStoreListActivity) {
        kind = 8
        this.flag = flag
        this.target = data
        this.payload = activity
    }

    /**
     * Picks one branch by kind, restores the real types with unchecked casts and returns without
     * any value. Early returns inside a branch only end that branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Despite the local names, this is the Context given to the kind-0 constructor,
                // and applicationContext is the set/clear flag.
                val notificationManager = target as Context
                val applicationContext = flag
                val taskCompletionSource = payload as TaskCompletionSource<Void>
                try {
                    // Goes on only when the calling UID equals this app's own UID. Otherwise it
                    // logs and returns.
                    if (Binder.getCallingUid() != notificationManager.applicationInfo.uid) {
                        Log.e(
                            "FirebaseMessaging",
                            "error configuring notification delegate for package " + notificationManager.packageName
                        )
                        // Returning here still runs the finally block, so the waiting task
                        // completes even when nothing was configured.
                        return
                    }

                    // Prefers the application context for preferences and falls back to the given
                    // context when that is null.
                    val applicationContext2 = notificationManager.applicationContext
                    val edit =
                        (if (applicationContext2 != null) applicationContext2 else notificationManager)
                            .getSharedPreferences(
                                "com.google.firebase.messaging", 0
                            ).edit()
                    // Records that proxy notification setup has run. apply() writes
                    // asynchronously, so a reader later in this same call may not see the value on
                    // disk yet.
                    edit.putBoolean("proxy_notification_initialized", true)
                    edit.apply()
                    val delegate = notificationManager.getSystemService(
                        NotificationManager::class.java
                    )
                    // When true, the delegate is set to the Play services package. When false, it
                    // is cleared only if it currently names that package, so any other delegate is
                    // left untouched.
                    if (applicationContext) {
                        delegate.notificationDelegate = "com.google.android.gms"
                    } else if ("com.google.android.gms" == delegate.notificationDelegate) {
                        delegate.notificationDelegate = null
                    }
                } finally {
                    // trySetResult returns false instead of throwing when the task is already
                    // complete, which keeps this finally block from raising.
                    taskCompletionSource.trySetResult(null)
                }
            }
            // Handles the basket's checkout preparation result.
            1 -> {
                val activity = target as CommonBasketActivity
                val flag = this.flag
                val data = payload as Array<Any?>?
                val relativeLayout = activity.progressLayout
                // The progress overlay is hidden before either outcome is handled.
                if (relativeLayout != null) {
                    relativeLayout.visibility = View.GONE
                }
                if (flag) {
                    // A guest user gets a checkout URL, built once if none is cached, and opens it
                    // with false as the second argument. A logged-in user gets the cart cleared
                    // and refreshed instead.
                    if (!MatkitApplication.instance.isLoggedIn()) {
                        if (TextUtils.isEmpty(MatkitApplication.instance.checkoutUrl)) {
                            val application = MatkitApplication.instance
                            application.checkoutUrl = application.buildCheckoutUrl()
                        }
                        activity.openCheckout(MatkitApplication.instance.checkoutUrl, false)
                    } else {
                        activity.clearCart()
                        activity.refreshCart()
                    }
                } else {
                    // Every failure is reported as a warning and logged as an event before any
                    // alert is considered.
                    ErrorReporter.report(
                        "",
                        "",
                        "WARNING",
                        "checkout null reCreateCheckout",
                        null
                    )
                    AppUtils.logEvent("reCreateCheckout")
                    // The alert appears only when data[0] is a map whose "error" entry is false.
                    // When data is null or empty, or "error" is true, nothing is shown. The
                    // "message" entry supplies the text, with the generic error string used when
                    // it is null.
                    if (data != null && data.isNotEmpty() && !((data[0] as HashMap<*, *>)["error"] as Boolean)) {
                        AlertDialogBuilder(activity).showAlert(
                            DrawableRes.warning_icon,
                            activity.getString(StringRes.alert_title_warning).uppercase(Locale.getDefault()),
                            ((data[0] as HashMap<*, *>)["message"] as String?) ?: activity.getString(StringRes.ann_error_has_occured),
                            activity.getString(StringRes.button_title_ok).uppercase(Locale.getDefault()),
                            null,
                            false
                        )
                    }
                }
            }
            // Kind 2 forwards the URL and flag to the basket unchanged.
            2 -> (target as CommonBasketActivity).openCheckout(payload as String?, flag)
            // Kind 3 forwards the item list and flag to the basket unchanged.
            3 -> {
                (target as CommonBasketActivity)
                    .updateItems(payload as ArrayList<*>?, flag)
            }
            // Refreshes the address chooser's pickup list. It acts only when the call succeeded
            // and returned at least one element.
            4 -> {
                val activity = target as CommonChooseAdressActivity
                val flag = this.flag
                val data = payload as Array<Any?>?
                if (flag && data != null && data.isNotEmpty()) {
                    // Unchecked cast, so each element is cast to DeliveryOption again while the
                    // ids are compared.
                    val addressItems = data[0] as List<DeliveryOption>

                    // If a saved address id is still in the new list, it is kept. If it is
                    // missing, or nothing was saved, the first item becomes the selection. An
                    // empty list selects nothing.
                    if (!TextUtils.isEmpty(
                            AppUtils.selectedAddressId()
                        )
                    ) {
                        // Example: with saved id "B", the list [A, B] keeps B, and [A, C] clears
                        // the saved id and then selects A.
                        var notFound = true
                        val iterator: Iterator<*> = addressItems.iterator()
                        while (true) {
                            if (!iterator.hasNext()) {
                                break
                            } else if ((iterator.next() as DeliveryOption).id.equals(AppUtils.selectedAddressId())) {
                                notFound = false
                                break
                            }
                        }
                        if (notFound) {
                            AppUtils.clearSelectedAddress()
                            addressItems.firstOrNull()?.let { AppUtils.setSelectedAddress(it) }
                            // Redraws right after the selection changes. The list swap below
                            // triggers a second redraw.
                            if (activity.pickUpListRecycler != null && activity.pickUpListRecycler.adapter != null) {
                                activity.pickUpListRecycler.adapter?.notifyDataSetChanged()
                            }
                        }
                    } else {
                        addressItems.firstOrNull()?.let { AppUtils.setSelectedAddress(it) }
                        if (activity.pickUpListRecycler != null && activity.pickUpListRecycler.adapter != null) {
                            activity.pickUpListRecycler.adapter?.notifyDataSetChanged()
                        }
                    }
                    // Runs on all three selection paths, so the adapter always receives the new
                    // list. The cast requires the recycler's adapter to be a LocalPickUpAdapter.
                    if (activity.pickUpListRecycler != null && activity.pickUpListRecycler.adapter != null) {
                        val localPickUpAdapter = activity.pickUpListRecycler.adapter as LocalPickUpAdapter
                        localPickUpAdapter.items = addressItems
                        localPickUpAdapter.notifyDataSetChanged()
                    }
                }
            }
            // Handles the result of deleting an address.
            5 -> {
                val adapter = target as CommonChooseAdressActivity.AddressAdapter
                val flag = this.flag
                val data = payload as Array<Any?>?
                if (flag && data != null) {
                    // checkoutKey stays empty when there is no customer or no checkout id.
                    // Otherwise it is the numeric part of the customer's checkout id.
                    val customer = FilterUtils.getCustomer(
                        Realm.b0()
                    )
                    var checkoutKey = ""
                    if (customer != null && !TextUtils.isEmpty(customer.checkoutId)) {
                        checkoutKey = AppUtils.getNumericId(
                            CheckoutId(
                                customer.checkoutId
                            )
                        ).toString()
                    }
                    SessionHelper.getInstance()
                    // Fills every field of the shared event object before tracking it. Setting
                    // label to null keeps a label left by an earlier event from being sent.
                    Analytics.getInstance().let { analytics ->
                        analytics.event.action =
                            AnalyticsEvent.EventAction.ADDRESS_DELETED
                                .toString()
                        analytics.event.screen =
                            AnalyticsEvent.EventScreen.CHECKOUT.toString()
                        analytics.event.platform = "ANDROID"
                        analytics.event.label = null
                        analytics.trackEvent(analytics.event)
                    }

                    // The per-user event is sent only when a checkout key was found.
                    if (checkoutKey != null && !TextUtils.isEmpty(checkoutKey)) {
                        Analytics.getInstance().trackUserEvent(
                            checkoutKey,
                            AnalyticsEvent.EventAction.ADDRESS_DELETED
                                .toString()
                        )
                    }
                    // Success reloads the address list and returns, which skips the failure
                    // handling below.
                    adapter.activity.reloadAddresses()
                    return
                }
                // On failure the next button is re-enabled and the progress bar hidden, so the
                // user can try again. The message is data[0] as text, or the generic error when
                // data[0] is missing.
                adapter.activity.nextButton.isEnabled = true
                adapter.activity.progressBar.visibility = View.GONE
                AlertDialogBuilder(
                    adapter.activity
                ).showMessage(
                    (if (data != null && data.isNotEmpty() && data[0] != null) data[0] else adapter.activity.getString(
                        StringRes.ann_error_has_occured
                    )).toString(), adapter.activity.getString(StringRes.button_title_ok)
                        .uppercase(
                            Locale.getDefault()
                        ), null, false
                )
            }
            // Handles the result of submitting a review.
            6 -> {
                val callback = target as CreateReviewResultCallback
                val dialog = payload as AlertDialog
                val success = flag
                // The dialog is dismissed first, so it closes on both success and failure.
                dialog.dismiss()
                if (success) {
                    val builder = AlertDialogBuilder(callback.activity)
                    val message = callback.activity.getString(StringRes.write_review_alert_message_success)
                    var buttonLabel: String? = callback.activity.getString(
                        StringRes.button_title_ok
                    ).uppercase(Locale.getDefault())
                    // The success dialog's button runs this action, built from the review
                    // callback.
                    val action = ActionRunner(callback)
                    val context = builder.context
                    val title = MatkitApplication.instance.resources
                        .getString(StringRes.write_review_alert_title_success).uppercase(Locale.getDefault())
                    // The dialog is built directly rather than through showMessage so that it can
                    // carry the success icon and a custom button action.
                    builder.dialogHolder = MatkitAlertDialogBuilder(
                        context, title, message, null, null, DrawableRes.order_success_icon, -1
                    )
                    builder.dialogHolder.show()
                    AlertDialogBuilder.applyStyle(builder.dialogHolder, builder.context)
                    if (buttonLabel == null) {
                        buttonLabel = MatkitApplication.instance.resources
                            .getString(StringRes.button_title_ok).uppercase(Locale.getDefault())
                    }
                    // The button is set up only when the dialog holder exposes one.
                    if (builder.dialogHolder.getActionButton() != null) {
                        builder.dialogHolder.getActionButton().setVisibility(View.VISIBLE)
                        builder.dialogHolder.getActionButton().setText(buttonLabel.uppercase(Locale.getDefault()))
                        AlertDialogBuilder.styleButton(builder.context, builder.dialogHolder.getActionButton())
                        builder.dialogHolder.getActionButton().setOnClickListener(DialogButtonListener(builder, action))
                    }
                    return
                }
                // A failure shows only the generic error message with an OK button.
                AlertDialogBuilder(
                    callback.activity
                ).showMessage(
                    callback.activity.getString(StringRes.ann_error_has_occured),
                    callback.activity.getString(StringRes.button_title_ok).uppercase(
                        Locale.getDefault()
                    ), null, false
                )
            }
            // Handles the result of a password reset request.
            7 -> {
                val activity = target as CommonForgotPasswordActivity
                val flag = this.flag
                val data = payload as Array<Any?>?
                if (flag) {
                    val builder = AlertDialogBuilder(activity)
                    // Runs when the user presses the success dialog's button.
                    val action = app.callback.FollowUpRunnable(activity)
                    val title = MatkitApplication.instance.resources.getString(
                        StringRes.application_alert_message_thank_you
                    ).uppercase(Locale.getDefault())
                    val message = MatkitApplication.instance.resources.getString(
                        StringRes.reset_password_alert_message_success
                    )
                    builder.dialogHolder = MatkitAlertDialogBuilder(
                        activity, title, message, null, null, DrawableRes.order_success_icon, -1
                    )
                    builder.dialogHolder.show()
                    AlertDialogBuilder.applyStyle(builder.dialogHolder, builder.context)
                    AlertDialogBuilder.styleButton(builder.context, builder.dialogHolder.getActionButton())
                    builder.dialogHolder.getActionButton().setText(
                        MatkitApplication.instance.resources.getString(StringRes.button_title_ok)
                            .uppercase(Locale.getDefault())
                    )
                    builder.dialogHolder.getActionButton().setOnClickListener(DialogActionListener(builder, action, 16))
                    builder.dialogHolder.getActionButton().setVisibility(View.VISIBLE)
                    return
                }
                // The failure text is data[0] cast to String. The generic error is used only when
                // data is null or empty.
                AlertDialogBuilder(activity).showMessage(
                    if (data != null && data.isNotEmpty()) data[0] as String? else activity.getString(
                        StringRes.ann_error_has_occured
                    ), activity.getString(StringRes.button_title_ok).uppercase(
                        Locale.getDefault()
                    ), null, false
                )
            }
            // Fills the store list from data[0].
            8 -> {
                val success = this.flag
                val data = target as Array<Any?>?
                val activity = payload as CommonMultiStoreListActivity
                // On failure or empty data nothing changes and no message is shown.
                if (!success || data == null || data.size == 0) return
                val storeListAdapter = activity.storeListAdapter
                // The adapter's list is replaced as a whole and then fully redrawn.
                storeListAdapter.items = data[0] as List<MultiStoreDto>
                storeListAdapter.notifyDataSetChanged()
            }
            // Handles the result of saving an order note.
            9 -> {
                val flag = this.flag
                val data = payload as Array<Any?>?
                val activity = target as CommonOrderNoteActivity
                // The progress view is hidden before either outcome is handled.
                activity.progress.visibility = View.GONE
                if (flag) {
                    // RESULT_OK tells the opening screen that the note was saved.
                    // overridePendingTransition is called right after finish so that the exit
                    // animation applies to this close.
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                    // The extra key is spelled "transation" and must match what the opener put in.
                    // When the value is "slide_in_top", the screen closes with fade-in and
                    // slide-out-down. Any other value closes with slide-in-left and
                    // slide-out-right.
                    if ("slide_in_top" == activity.intent.getStringExtra(
                            "transation"
                        )
                    ) {
                        activity.overridePendingTransition(
                            AnimRes.fade_in, AnimRes.slide_out_down
                        )
                        return
                    }
                    activity.overridePendingTransition(
                        AnimRes.slide_in_left,
                        AnimRes.slide_out_right
                    )
                    return
                }
                AlertDialogBuilder(
                    activity
                ).showMessage(
                    if (data != null && data.isNotEmpty() && data[0] != null) data[0] as String else activity.getString(
                        StringRes.ann_error_has_occured
                    ), activity.getString(StringRes.button_title_ok).uppercase(
                        Locale.getDefault()
                    ), null, false
                )
            }
            // Counts down the activity's outstanding requests.
            10 -> {
                val success = flag
                val activity = target as CustomizeProductDetailActivity
                val booleanCallback = payload as BooleanCallback
                if (success) {
                    // Example: with pendingCount 3, three successes step the count to 2, 1 and 0,
                    // and only the third calls onResult2(true). A failure calls onResult2(false)
                    // at once and leaves the counter unchanged.
                    val pendingCount = activity.pendingCount - 1
                    activity.pendingCount = pendingCount
                    if (pendingCount < 1) {
                        booleanCallback.onResult2(true)
                    }
                } else {
                    booleanCallback.onResult2(false)
                }
            }
            // Opens the product detail screen from an order line after the dialog closes.
            11 -> {
                val holder = target as OrderDetailShopifyAdapter.OrderDetailItemHolder
                val success = flag
                val dialog = payload as AlertDialog
                dialog.dismiss()
                if (success) {
                    // Looks up the activity class registered for "productDetail".
                    val intentForUrl = AppUtils.getActivityClass(
                        "productDetail",
                        true
                    )
                    val intent = Intent(holder.context, intentForUrl)
                    // The id, a one-element id list and position 0 together make the detail screen
                    // open on this single product.
                    intent.putExtra(
                        "productId",
                        holder.productId
                    )
                    intent.putExtra(
                        "productIdList",
                        arrayOf(holder.productId)
                    )
                    intent.putExtra("position", 0)
                    holder.context.startActivity(intent)
                    return
                }
                // On failure the only effect is that the dialog has been dismissed.
                return
            }
            // Opens product detail for the tapped recommended item.
            12 -> {
                val holder = target as RecommendedProductsAdapter.RecommendedProductHolder
                val flag = this.flag
                val dialog = payload as AlertDialog
                dialog.dismiss()
                if (flag) {
                    val intentForUrl = AppUtils.getActivityClass(
                        "productDetail",
                        true
                    )
                    val intent = Intent(
                        holder.adapter.context,
                        intentForUrl
                    )
                    // Only the id list is passed, with no "productId" or "position" extras, unlike
                    // kinds 11 and 18.
                    intent.putExtra(
                        "productIdList",
                        arrayOf<String?>(
                            holder.adapter.items[holder.adapterPosition].id
                        )
                    )
                    holder.adapter.context.startActivity(intent)
                    return
                }
            }
            // flag true adds a helpful vote, and false adds a not-helpful vote.
            13 -> {
                val holderTag = this.flag
                val adapter = target as ReviewListAdapter
                val review = payload as ProductReview
                if (holderTag) {
                    // Only the in-memory review is changed. A full redraw then shows the new
                    // count.
                    review.helpfulCount = review.helpfulCount + 1L
                } else {
                    review.notHelpfulCount = review.notHelpfulCount + 1L
                }
                adapter.notifyDataSetChanged()
            }
            // Appends a page of notifications. Nothing happens on failure.
            14 -> {
                val success = flag
                val activity = target as CommonNotificationFragment
                val data = payload as Array<Any?>?
                if (success) {
                    // The first page creates the adapter and layout manager. Later pages append to
                    // the existing adapter.
                    if (activity.firstLoad) {
                        activity.adapter = NotificationAdapter(
                            activity.requireContext(),
                            data!![1] as RealmList<NotificationItem>?,
                            false
                        )
                        activity.notificationRecycler.layoutManager = LinearLayoutManager(
                            activity.requireContext()
                        )
                        activity.notificationRecycler.adapter = activity.adapter
                        activity.firstLoad = false
                    } else {
                        val notificationAdapter = activity.adapter
                        if (notificationAdapter != null) {
                            val results =
                                data!![1] as RealmList<NotificationItem>?
                            if (results != null) {
                                // New items are appended to the adapter's own list.
                                notificationAdapter.items?.addAll(results)
                            }
                            // refreshAll forces a full redraw. Otherwise only the new range is
                            // announced. Example: 20 items plus 10 new gives size 30, so the
                            // insert starts at 30 - 10 = 20 and covers 10 items.
                            if (notificationAdapter.refreshAll) {
                                notificationAdapter.notifyDataSetChanged()
                            } else if (results != null) {
                                val items = notificationAdapter.items
                                if (items != null) {
                                    notificationAdapter.notifyItemRangeInserted(
                                        items.size - results.size,
                                        results.size
                                    )
                                }
                            }
                        }
                    }
                    // Stores the page number and the more-available flag, and clears isLoading so
                    // that the next page can be requested.
                    activity.page = data!![0] as Int
                    activity.isLoading = false
                    activity.hasMore = data[2] as Boolean
                }
            }
            // Handles the result of submitting an email from the shipping screen.
            15 -> {
                val listener = target as CommonShippingFragment.ShippingFragmentListener
                val flag = this.flag
                val data = payload as Array<Any?>?
                val fragment = listener.`this$0`
                if (flag) {
                    // The email is saved to app preferences and the fragment marked as submitted
                    // before the web view reloads.
                    val email = fragment.emailField.text.toString()
                    MatkitApplication.instance.preferences.edit()
                        .putString("email", email).apply()
                    fragment.emailSubmitted = true
                    fragment.webView.reload()
                    return
                }
                // On failure a message is shown, and its button runs a TaskRunnable built from the
                // listener.
                AlertDialogBuilder(
                    fragment.currentContext()
                ).showMessage(
                    if (data != null && data.isNotEmpty()) data[0] as String? else fragment.getString(
                        StringRes.ann_error_has_occured
                    ),
                    fragment.getString(StringRes.button_title_ok)
                        .uppercase(Locale.getDefault()),
                    androidx.constraintlayout.helper.widget.TaskRunnable(listener), false
                )
            }
            // Applies the address selection rules of kind 4 to the pickup fragment's recycler.
            16 -> {
                val fragmentHolder = target as PickUpLocationsCallback
                val flag = this.flag
                val data = payload as Array<Any?>?
                if (flag && data != null && data.isNotEmpty()) {
                    val addressItems = data[0] as List<DeliveryOption>

                    if (!TextUtils.isEmpty(
                            AppUtils.selectedAddressId()
                        )
                    ) {
                        // Stays true when the saved id is missing from the new list, so the first
                        // item is selected instead.
                        var isEmpty = true
                        for (addressItem in addressItems) {
                            if (addressItem.id.equals(AppUtils.selectedAddressId())) {
                                isEmpty = false
                                break
                            }
                        }
                        if (isEmpty) {
                            AppUtils.clearSelectedAddress()
                            addressItems.firstOrNull()?.let { AppUtils.setSelectedAddress(it) }
                            fragmentHolder.fragment.pickUpRecycler.adapter.notifyDataSetChanged()
                        }
                    } else {
                        addressItems.firstOrNull()?.let { AppUtils.setSelectedAddress(it) }
                        fragmentHolder.fragment.pickUpRecycler.adapter.notifyDataSetChanged()
                    }
                    // Runs on every success path, so the adapter always receives the new list.
                    val localPickUpAdapter = fragmentHolder.fragment.pickUpRecycler.adapter as LocalPickUpAdapter
                    localPickUpAdapter.items = addressItems
                    localPickUpAdapter.notifyDataSetChanged()
                }
            }
            // Loads the loyalty page's HTML on success. Nothing happens on failure.
            17 -> {
                val activity = target as LoyaltyLionFragment
                val flag = this.flag
                val data = payload as Array<Any?>?
                if (flag) {
                    // data[0] is wrapped into a full HTML document for the web view.
                    val html = AppUtils.wrapHtml(
                        activity.currentContext(),
                        data!![0] as String?
                    )
                    // The shop domain is the base URL, so relative links in the HTML resolve
                    // against the shop.
                    activity.webView.loadDataWithBaseURL(
                        "https://" + FilterUtils.getShop(Realm.b0()).domain,
                        html,
                        "text/html; charset=utf-8",
                        "UTF-8", null
                    )
                }
            }
            // Opens product detail for a tapped search result after the dialog closes.
            18 -> {
                val item = target as SearchRecentAndPopularFragments.ProductAdapter.ProductTap
                val flag = this.flag
                val dialog = payload as AlertDialog
                dialog.dismiss()
                if (flag) {
                    val intentForUrl = AppUtils.getActivityClass(
                        "productDetail",
                        true
                    )
                    val intent = Intent(
                        item.adapter.fragment.currentContext(),
                        intentForUrl
                    )
                    // Both extras take the id from the holder's page, which must be a Page.
                    intent.putExtra(
                        "productId",
                        (item.holder.page as Page).id
                    )
                    intent.putExtra(
                        "productIdList",
                        arrayOf<String?>(
                            (item.holder.page as Page).id
                        )
                    )
                    intent.putExtra("position", 0)
                    item.adapter.fragment.currentContext().startActivity(intent)
                    return
                }
                return
            }
            // On success it passes the key on to update the checkout email, and that call reports
            // through the callback. On failure it reports false directly.
            19 -> {
                val key = target as String?
                val flag = this.flag
                val callback = payload as StatusCallback
                if (flag) {
                    CheckoutApi.updateCheckoutEmail(key, callback)
                } else {
                    callback.onResult(false)
                }
            }
            // Saves a cart item's line items, then reports to the callback.
            20 -> {
                val flag = this.flag
                val billingMap = target as HashMap<*, *>?
                val booleanCallback = payload as BooleanCallback
                if (flag) {
                    try {
                        val realm = Realm.b0()
                        if (realm.L()) {
                            realm.p()
                        }
                        realm.beginTransaction()
                        // Only the first entry of the map is read. Its key is the CartItem and its
                        // value the line items attached to it.
                        val entry = billingMap!!.entries.iterator().next()
                        val key = entry.key as CartItem
                        key.setLineItems(
                            entry.value as RealmList<LineItemsItem>?
                        )
                        realm.a0(key)
                        realm.p()
                    } catch (e: Exception) {
                        // A transaction that the failure left open is cancelled.
                        if (Realm.b0().L()) {
                            Realm.b0().cancelTransaction()
                        }
                    }
                    booleanCallback.onResult2(true)
                } else {
                    booleanCallback.onResult2(false)
                }
            }
            // Handles the review sort list request during product helper setup.
            21 -> {
                val helper = target as ProductHelper
                val flag = this.flag
                val data = payload as Array<Any?>?
                if (flag) {
                    // The list is kept in the app and also cached as JSON under "reviewSortJson".
                    // "reviewSort" is then removed from the pending requests before checkCompleted
                    // runs.
                    MatkitApplication.instance.reviewSortList = data!![0] as ArrayList<*>?
                    val gson = helper.getGson()
                    helper.preferences.edit().putString("reviewSortJson", gson.toJson(data[0])).apply()
                    helper.pendingRequests.remove("reviewSort")
                    helper.checkCompleted()
                } else if (helper.isCached("reviewSort")) {
                    helper.checkCompleted()
                } else {
                    // Without a cache, the exception and the id from data[1] go to a CacheLoadTask
                    // posted on the main looper.
                    val ex = data!![0] as ApiException?
                    val id = data[1] as Int
                    val mainLooper = Looper.getMainLooper()
                    Handler(mainLooper).post(
                        CacheLoadTask(helper, ex, id, 2)
                    )
                }
            }
            // The string becomes the selected currency code only when flag is false. proceed()
            // runs in both cases.
            22 -> {
                val helper = target as ProductHelper
                val flag = this.flag
                val str = payload as String?
                if (!flag) {
                    FeatureFlags.setSelectedCurrencyCode(str)
                }
                helper.proceed()
            }
            // Applies the app config and builds the fast action links from the social media
            // settings.
            23 -> {
                val inlineCallback = target as ProductHelper.SocialActionsCallback
                val flag = this.flag
                val webUrl = payload as InitialDataConfigDto
                if (flag) {
                    // The app config is replaced before the social media entries are examined.
                    MatkitApplication.instance.appConfig = webUrl.data()
                    if (webUrl.socialMedia() != null) {
                        val socialMedia = webUrl.socialMedia()
                        // The first social link becomes the primary link, with 1 passed to the
                        // mapper, and the second becomes the secondary link, with 2. An entry
                        // whose type is "APPLE_BUSINESS" is skipped.
                        val fastActionView = FastActionView()
                        fastActionView.type = 1
                        if (socialMedia.first() != null && socialMedia.first().type() != null && !socialMedia.first().type().equals("APPLE_BUSINESS")) {
                            fastActionView.primaryLink =
                                StorefrontMapper.mapSocialMedia(
                                    socialMedia.first(), 1
                                )
                        }
                        if (socialMedia.second() != null && socialMedia.second().type() != null && socialMedia.second().type()
                                .toString() != "APPLE_BUSINESS"
                        ) {
                            fastActionView.secondaryLink =
                                StorefrontMapper.mapSocialMedia(
                                    socialMedia.second(), 2
                                )
                        }
                        Realm.b0()
                        // Receives the final fast action object, translated or not, and hands it
                        // on to the inline callback.
                        val translationResultCallback = TranslationResultCallback(inlineCallback)
                        try {
                            // With translation on, Langshop is tried first and Weglot second. If
                            // neither is enabled, the result callback gets false.
                            if (WeglotTranslator.isTranslationEnabled()) {
                                val resultCallback = ResultCallback(translationResultCallback, fastActionView)
                                if (FeatureFlags.isLangshopEnabled()) {
                                    val texts = WeglotTranslator.buildFastActionTexts(fastActionView)
                                    WeglotTranslator.translateTexts(
                                        "https://api.langshop.app/translate",
                                        texts,
                                        ProductDataCallback(texts, fastActionView, resultCallback)
                                    )
                                } else if (FeatureFlags.isWeglotEnabled()) {
                                    val texts = WeglotTranslator.buildFastActionTexts(fastActionView)
                                    WeglotTranslator.postWeglotTranslation(
                                        WeglotTranslator.getTranslateUrl(),
                                        texts,
                                        NetworkCallback(texts, fastActionView, resultCallback)
                                    )
                                } else {
                                    resultCallback.onResult(false)
                                }
                            } else {
                                // Without translation the untranslated object is posted through a
                                // Handler bound to the current thread's looper.
                                Handler().post(
                                    ResultPostRunnable(
                                        fastActionView,
                                        translationResultCallback
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // Any exception while starting translation reports false with an empty
                            // array.
                            translationResultCallback.onResult(false, arrayOf<Any>())
                            e.printStackTrace()
                        }
                    } else {
                        // When there are no social media settings, the helper is told the result
                        // is empty.
                        ProductHelper.reportEmpty(inlineCallback.helper)
                    }
                } else {
                    // On failure the helper's error handler gets a new Exception and 0.
                    ProductHelper.handleError(inlineCallback.helper, Exception(), 0)
                }
            }
            // Shows or hides the recommended products section.
            24 -> {
                val activity = target as Theme5ProductDetailActivity
                val flag = this.flag
                val data = payload as Array<Any?>?
                if (flag) {
                    val products = data!![0] as RealmList<Page>
                    // A non-empty list shows the recycler and hides the empty view.
                    if (products.size != 0) {
                        activity.recommendedContainer.visibility = View.VISIBLE
                        activity.recommendedRecycler.visibility = View.VISIBLE
                        activity.recommendedEmptyView.visibility = View.GONE
                        val arrayList = ArrayList<Page>()
                        arrayList.addAll(products)
                        val recommendedAdapter = activity.recommendedAdapter
                        // Before the new items are appended, needsRefresh is set if any item
                        // already in the adapter can no longer be found by id in local storage.
                        for (page in recommendedAdapter.items) {
                            if (FilterUtils.findProductById(
                                    Realm.b0(),
                                    page.id
                                ) == null
                            ) {
                                recommendedAdapter.needsRefresh = true
                                break
                            }
                        }
                        // New products are appended after the existing items.
                        recommendedAdapter.items.addAll(arrayList)
                        recommendedAdapter.notifyDataSetChanged()
                        return
                    }
                    // An empty list or a failure hides the whole recommended block.
                    activity.findViewById<View>(IdRes.recommendedLy).visibility = View.GONE
                } else {
                    activity.findViewById<View>(IdRes.recommendedLy).visibility = View.GONE
                }
            }
            else -> {
                // Kind 25 opens product detail from a list item after the dialog closes.
                val holder = target as Theme5ItemListAdapter.ItemListHolder
                val orderSuccessIcon = flag
                val dialog = payload as AlertDialog
                dialog.dismiss()
                if (orderSuccessIcon) {
                    // The product view is tracked with the adapter's analytics source before the
                    // screen opens.
                    Analytics.getInstance().trackProductView(
                        holder.adapter.analyticsSource, holder.product
                    )
                    val intentForUrl = AppUtils.getActivityClass(
                        "productDetail",
                        true
                    )
                    val intent = Intent(
                        holder.adapter.context,
                        intentForUrl
                    )
                    // Only the id and position 0 are passed, with no id list.
                    intent.putExtra("productId", holder.product.id)
                    intent.putExtra("position", 0)
                    holder.adapter.context.startActivity(intent)
                }
            }
        }
    }
}
