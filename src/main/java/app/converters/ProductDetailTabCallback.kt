/*
 * Packs several callbacks into one class. Each secondary constructor stores a kind tag and four
 * captured values in target, first, second and third, and each callback method casts those fields
 * back to the types it expects, so a method only works on an instance built with the values it
 * reads. onResult and onFinish do no work themselves: they post a runnable carrying the success
 * flag to the UI thread. apply runs a raw SQL query and hands the cursor to a metrics reader.
 * onResult2, which reads the kind 1 values, builds the product detail tabs from the description,
 * configured tabs, metafields and page tags, then inflates one row per tab into the given
 * container.
 */
package app.converters

import android.app.AlertDialog
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.matkit.base.R
import com.matkit.base.activity.BaseProductDetailActivity
import com.matkit.base.activity.MatkitBaseActivity
import com.matkit.base.fragment.CommonShippingFragment
import com.matkit.base.model.FontType
import com.matkit.base.util.AppUtils
import com.matkit.base.view.MatkitTextView
import com.matkit.base.view.ShopneyFavoriteView
import com.matkit.theme5.adapter.Theme5ItemListAdapter

import app.callback2.MainThreadResult
import app.actions.TabClickListener
import app.api.StatusCallback
import app.api.ProductHelper
import app.callback.TaskRunnable
import app.metrics.Metrics
import app.model.AppConfig
import app.model.DetailPageDescription
import app.model.Page as Product
import app.model.ShippingInfo
import kotlin.jvm.internal.Ref.BooleanRef as ValueHolder
import app.shipping.ShippingResultRunnable
import app.storage.CursorMetricsReader
import app.sync.Guard

import io.realm.n0_2
import io.swagger.client.model.InitialDataConfigDto
import io.swagger.client.model.ThemeConfigDTO

import app.ui.BooleanCallback
import app.api.ResultCallback
import app.ui.FilterUtils

import java.util.ArrayList
import java.util.Locale

// One callback class for several call sites; kind selects which captured values are used.
class ProductDetailTabCallback private constructor(
    val kind: Int,
    val target: Any,
    val first: Any,
    val second: Any,
    val third: Any,
) : SQLiteEventStore.Function,
    BooleanCallback,
    StatusCallback,
    Guard.Action,
    ResultCallback {

    /**
     * Kind 2 holds the activity, the two flags and the completion callback that onResult's kind 2
     * branch passes to MainThreadResult on the UI thread.
     */
    constructor(activity: BaseProductDetailActivity, idServiceComplete: ValueHolder, handleServiceComplete: ValueHolder, pageServicesOnComplete: app.ui.BooleanCallback) :
        this(2, activity, idServiceComplete, handleServiceComplete, pageServicesOnComplete)

    /**
     * Kind 1 holds the activity, product, web view and container that onResult2 reads; the
     * container receives the inflated tab rows.
     */
    constructor(activity: BaseProductDetailActivity, product: Product, webView: android.webkit.WebView, collection: android.view.ViewGroup) :
        this(1, activity, product, webView, collection)

    /**
     * Kind 5 holds the values that onFinish passes, with the success flag, to a TaskRunnable.
     */
    constructor(adapter: Theme5ItemListAdapter, dialog: android.app.AlertDialog, product: Product, favoriteView: com.matkit.base.view.ShopneyFavoriteView) :
        this(5, adapter, dialog, product, favoriteView)

    /**
     * Kind 3 stores value as first and response as second, the reverse of the parameter order,
     * which is the layout onResult's else branch reads.
     */
    constructor(fragment: CommonShippingFragment, response: com.shopify.buy3.b_2.m5_2, value: String, shippingInfo: ShippingInfo) :
        this(3, fragment, value, response, shippingInfo)

    /**
     * Kind 4 keeps the helper in target and the three config objects in first, second and third.
     */
    constructor(helper: app.api.ProductHelper, initialData: io.swagger.client.model.InitialDataConfigDto, themeConfig: io.swagger.client.model.ThemeConfigDTO, appConfig: AppConfig) :
        this(4, helper, initialData, themeConfig, appConfig)

    /**
     * Posts a runnable carrying success to the UI thread of the activity it reaches through
     * target, so the handling itself runs on that thread.
     */
    override fun onResult(success: Boolean, args: Array<Any>) {
        when (kind) {
            2 -> {
                val activity = target as BaseProductDetailActivity
                val idServiceComplete = first as ValueHolder
                val handleServiceComplete = second as ValueHolder
                val pageServicesOnComplete = third as app.ui.BooleanCallback
                activity.runOnUiThread(MainThreadResult(success, idServiceComplete, handleServiceComplete, pageServicesOnComplete))
            }
            else -> {
                // Any kind other than 2 lands here, so the fields must hold the kind 3 layout:
                // fragment, value string, response and shipping info. args is passed through
                // unchanged.
                val fragment = target as CommonShippingFragment
                val response = second as com.shopify.buy3.b_2.m5_2
                // fragment.activity is the fragment's own field, set in onCreateView before any
                // address is sent, and it is kept when the fragment is detached.
                fragment.activity!!.runOnUiThread(ShippingResultRunnable(fragment, success, response, first as String, third as ShippingInfo, args))
            }
        }
    }

    /**
     * Runs query with an empty argument array, so the query must carry no ? placeholders.
     * tryWithCursor gives the cursor to a CursorMetricsReader built from the event store, values
     * map and metrics builder, and its result becomes the return value.
     */
    override fun apply(input: Any): Any {
        val eventStore = target as SQLiteEventStore
        val query = first as String
        val values = second as Map<Any, Any>
        val metricsBuilder = third as Metrics.Builder
        val database = input as SQLiteDatabase
        return SQLiteEventStore.tryWithCursor(
            database.rawQuery(query, arrayOfNulls<String>(0)),
            CursorMetricsReader(eventStore, values, metricsBuilder)
        )
    }

    /**
     * The tab list is built in order: the description entry, one entry per configured detail tab,
     * then page tabs from product tags, which overwrite or append entries by index. Rows are
     * inflated only after the list is complete.
     */
    override fun onResult2(success: Boolean) {
        val activity = target as BaseProductDetailActivity
        val product = first as Product
        val webView = second as android.webkit.WebView
        val collection = third as android.view.ViewGroup
        if (success) {
            val arrayList = ArrayList<DetailPageDescription>()
            // With no detail config the description goes straight into webView and the list stays
            // empty, so no tab rows are added.
            val config = FilterUtils.getSettings(n0_2.b0()).productDetailConfig
            if (config != null) {
                // A hidden description tab renders the description directly into webView.
                // Otherwise the description becomes the first entry, but only when the product has
                // HTML description text.
                if (config.options!!.isDescriptionTabHidden) {
                    activity.showDescription(product, webView, collection)
                } else if (!TextUtils.isEmpty(product.htmlDescription)) {
                    val descriptionItem = DetailPageDescription()
                    // The title is upper-cased with the root locale when uppercase titles are on,
                    // and capitalized by AppUtils otherwise.
                    val title = if (config.options != null && config.options!!.isUppercaseTitles) {
                        activity.getString(R.string.product_detail_tab_description)
                            .uppercase(Locale.ROOT)
                    } else {
                        AppUtils.toCapitalize(activity.getString(R.string.product_detail_tab_description))
                    }
                    descriptionItem.title = title
                    descriptionItem.description = product.htmlDescription
                    arrayList.add(descriptionItem)
                }
            } else {
                activity.showDescription(product, webView, collection)
            }
            config?.let { productConfig ->
                val tabIterator = productConfig.detailTabs!!.iterator()
                while (tabIterator.hasNext()) {
                    val tab = tabIterator.next()
                    val tabItem = DetailPageDescription()
                    // A non-empty link makes the entry a URL tab. Otherwise the entry falls back
                    // to the tab's description text with an empty type.
                    tabItem.title = activity.getTabValue(product, tab, "title")
                    tabItem.description = activity.getTabValue(product, tab, "link")
                    tabItem.type = "url"
                    if (TextUtils.isEmpty(tabItem.description)) {
                        tabItem.description = activity.getTabValue(product, tab, "description")
                        tabItem.type = ""
                    }
                    // For metafield tabs the type becomes the value of the first metafield with
                    // matching namespace and key and a non-null value. A tab keyed (ns, k) and a
                    // product metafield (ns, k, "x") give type "x". With no match, or an empty
                    // namespace or key, the type is the empty string.
                    if ("METAFIELD" == tab.type) {
                        var str = ""
                        val namespace = tab.metafield!!.namespace
                        val key = tab.metafield!!.key
                        if (!TextUtils.isEmpty(namespace) && !TextUtils.isEmpty(key)) {
                            val metafieldIterator = product.metafields.iterator()
                            while (true) {
                                if (!metafieldIterator.hasNext()) {
                                    break
                                }
                                val metafield = metafieldIterator.next()
                                if (namespace == metafield.namespace && key == metafield.key && metafield.value != null
                                ) {
                                    str = metafield.value.toString()
                                    break
                                }
                            }
                        }
                        tabItem.type = str
                    }
                    arrayList.add(tabItem)
                }
                // Page tabs come from tags only when tag tabs are enabled.
                if (productConfig.options!!.isTagTabsEnabled) {
                    val tagIterator = product.tags.iterator()
                    while (tagIterator.hasNext()) {
                        val tag = tagIterator.next()
                        // Tags of the form "__tabN:page" place a page tab at index N.
                        if (tag.contains("__tab") && tag.contains(":")) {
                            // For example, "__tab2:size-guide" gives handle "size-guide" and index
                            // 2. A tag without its number, such as "__tab:size-guide", places no tab.
                            val pageHandle = tag.split(":")[1]
                            var number: Number = tag.split(":")[0].replace("__tab", "").toIntOrNull() ?: continue
                            // Without a description tab the indices shift down by one.
                            if (productConfig.options!!.isDescriptionTabHidden || TextUtils.isEmpty(product.htmlDescription)) {
                                // With the description tab hidden, "__tab2:size-guide" moves to
                                // index 1, while "__tab0:…" stays at 0 and does not go negative.
                                number = number.toInt()
                                if (number > 0) {
                                    number = number - 1
                                }
                            }
                            val page = FilterUtils.getPage(pageHandle)
                            val pageItem = DetailPageDescription()
                            // A handle that FilterUtils.getPage does not resolve adds no entry.
                            if (page != null) {
                                pageItem.title = page.title
                                pageItem.description = page.bodyHtml
                                // A page without body HTML falls back to its link and is shown as
                                // a URL tab.
                                if (TextUtils.isEmpty(pageItem.description)) {
                                    pageItem.description = page.link
                                    pageItem.type = "url"
                                }
                                // An existing entry at that index is overwritten. Otherwise the
                                // page is appended, so with two entries an index of 5 ends up
                                // third.
                                if (arrayList.size > number.toInt()) {
                                    arrayList[number.toInt()] = pageItem
                                } else {
                                    arrayList.add(pageItem)
                                }
                            }
                        }
                    }
                }
            }
            // Only entries with both a title and a description produce a row, and rows are added
            // to collection in list order.
            val itemIterator = arrayList.iterator()
            while (itemIterator.hasNext()) {
                val item = itemIterator.next()
                if (!TextUtils.isEmpty(item.title) && !TextUtils.isEmpty(item.description)) {
                    // In theme4 the entry whose trimmed title matches the description tab string
                    // (case ignored) gets its own layout with an embedded web view, unless the
                    // description tab is hidden.
                    if (FilterUtils.getSettings(n0_2.b0()).theme == "theme4" && item.title.trim().equals(
                            activity.getString(R.string.product_detail_tab_description),
                            true
                        ) && !FilterUtils.getSettings(n0_2.b0()).productDetailConfig?.options!!.isDescriptionTabHidden
                    ) {
                        val tabTitle = item.title
                        val htmlDescription = item.description
                        val type = item.type
                        val inflate = LayoutInflater.from(activity).inflate(
                            R.layout.item_detail_tab_description_present_product_desc_theme4, collection, false
                        )
                        val linearLayout = inflate as LinearLayout
                        val product_description_ly =
                            linearLayout.findViewById<View>(R.id.product_description_ly) as LinearLayout
                        val tabTitleTv =
                            linearLayout.findViewById<View>(R.id.tabTitleTv) as MatkitTextView
                        val view_more_tv =
                            linearLayout.findViewById<View>(R.id.view_more_tv) as MatkitTextView
                        val desc_webview =
                            linearLayout.findViewById<View>(R.id.desc_webview) as WebView
                        view_more_tv.applyFont(
                            activity,
                            AppUtils.getFont(activity, FontType.DEFAULT.toString())
                        )
                        tabTitleTv.applyFont(
                            activity,
                            AppUtils.getFont(activity, FontType.MEDIUM.toString())
                        )
                        if (!TextUtils.isEmpty(tabTitle)) {
                            tabTitleTv.text = tabTitle
                        }
                        if (!TextUtils.isEmpty(htmlDescription)) {
                            // Here the whole row, not just the title, gets a TabClickListener, and
                            // it uses mode 1.
                            val listener = TabClickListener(activity, tabTitle, htmlDescription, type, 1)
                            product_description_ly.setOnClickListener(listener)
                        }
                        // The product description fills desc_webview with a null container, unlike
                        // the other showDescription calls, which pass collection.
                        activity.showDescription(product, desc_webview, null)
                        collection.addView(linearLayout)
                    } else {
                        var product_description_ly: LinearLayout
                        val tabTitle = item.title
                        val htmlDescription = item.description
                        val type = item.type
                        // Every other row uses the theme4 or the default layout. The title stays
                        // on one line, is ellipsized at the end, and uses the medium font in
                        // theme4 or the default font otherwise.
                        product_description_ly = if (FilterUtils.getSettings(n0_2.b0()).theme == "theme4") {
                            val inflate = LayoutInflater.from(activity).inflate(
                                R.layout.item_detail_tab_description_present_theme4, collection, false
                            )
                            inflate as LinearLayout
                        } else {
                            val inflate = LayoutInflater.from(activity).inflate(
                                R.layout.item_detail_tab_description_present, collection, false
                            )
                            inflate as LinearLayout
                        }
                        val tabTitleTv = product_description_ly.findViewById<View>(R.id.tabTitleTv) as MatkitTextView
                        tabTitleTv.isSingleLine = true
                        tabTitleTv.ellipsize = android.text.TextUtils.TruncateAt.END
                        if (FilterUtils.getSettings(n0_2.b0()).theme == "theme4") {
                            var fontType = FontType.MEDIUM.toString()
                            tabTitleTv.applyFont(activity, AppUtils.getFont(activity, fontType))
                        } else {
                            tabTitleTv.applyFont(activity, AppUtils.getFont(activity, FontType.DEFAULT.toString()))
                        }
                        if (!TextUtils.isEmpty(tabTitle)) {
                            tabTitleTv.text = tabTitle
                        }
                        if (!TextUtils.isEmpty(htmlDescription)) {
                            // In this layout only the title view is clickable, and the listener
                            // uses mode 0.
                            val listener = TabClickListener(activity, tabTitle, htmlDescription, type, 0)
                            tabTitleTv.setOnClickListener (listener)
                        }
                        collection.addView(product_description_ly)
                    }
                }
            }
        } else {
            // On failure no tabs are built, and the description goes straight into webView.
            activity.showDescription(product, webView, collection)
        }
    }

    /**
     * Posts a TaskRunnable with success to the UI thread. The adapter's context must be a
     * MatkitBaseActivity, or the cast throws.
     */
    override fun onFinish(success: Boolean) {
        val adapter = target as Theme5ItemListAdapter
        val dialog = first as android.app.AlertDialog
        val product = second as Product
        val favoriteView = third as com.matkit.base.view.ShopneyFavoriteView
        (adapter.context as MatkitBaseActivity).runOnUiThread(TaskRunnable(adapter, dialog, success, product, favoriteView))
    }
}
