/*
 * Drives start-up as a chain of callbacks that all report back through pendingRequests. start()
 * seeds the list with initialData, and onInitialDataLoaded swaps that key for five step keys. Each
 * collection section of the showcase adds its own id, and finishers remove their keys and call
 * checkCompleted. Requests run on API client or graph client callbacks, and results are applied on
 * the main looper through post. Every constructor overwrites the static context, so it always
 * holds the owner of the most recently created helper.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.BaseProductDetailActivity;
import com.matkit.base.service.FirebaseMessageService;
import com.matkit.base.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.converters.ProductDetailTabCallback;
import app.dispatch.DispatchRunnable;
import app.graphql.GiftCardHelper;
import app.model.AppConfig;
import app.model.CartItem;
import app.model.CategoryData;
import app.model.Page;
import app.model.SectionConfig;
import app.model.Shop;
import app.ui.BooleanCallback;
import app.ui.FilterUtils;
import app.ui.ListResultCallback;
import app.ui.LoadListener;
import app.ui.WeglotTranslator;
import io.realm.n0_2;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.ApplicationConfigEndpointsApi;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.ShowcaseItemDto;
import kotlin.jvm.internal.Ref;
import loyalty.web.UiTask;
import model.Settings;

/**
 * The start-up loader. The launcher creates it with itself as LoadListener and calls start(): the
 * initial data comes from the backend (or, failing that, from the copy cached in the preferences),
 * then the menu, social buttons, home showcase (with the products of its collection sections),
 * review sort options and the shop's collections load side by side. Each outstanding step is a key
 * in pendingRequests; once none is left the currency is detected and loadListener.onComplete() is
 * called. A failed step calls loadListener.onFailure with a listener whose "YES" retries.
 * Also holds the product list loaders that the list screens page through.
 */
public class ProductHelper {
    /** Products loaded for each collection section of the home showcase. */
    private static final int SECTION_LIMIT = 10;
    /**
     * Seven days in milliseconds: 7 × 24 × 3,600,000 = 604,800,000, the window within which
     * renewAccessToken renews the token.
     */
    private static final long RENEW_BEFORE_MS = 7 * 24 * 3600_000L;

    /** The launcher activity that runs the load. */
    public static Context context;

    public final Activity owner;
    public final SharedPreferences preferences;
    /**
     * Checked for null before every use, so a helper without a listener still loads but reports
     * nothing.
     */
    public LoadListener loadListener;
    /**
     * Synchronized because keys are added and removed from callback threads as well as from the
     * main thread. Completion means the list is empty, so each added key must be removed, and a
     * key added twice needs two removals.
     */
    public final List<String> pendingRequests = Collections.synchronizedList(new ArrayList<>());
    /**
     * One Gson instance writes both the initialData JSON and the showcase JSON to the preferences.
     */
    private final Gson gson = new Gson();

    public ProductHelper(Activity owner, LoadListener loadListener) {
        context = owner;
        this.owner = owner;
        this.loadListener = loadListener;
        // Preferences come from the application object, so every helper instance shares the cached
        // initialData and showcase JSON.
        this.preferences = MatkitApplication.instance.preferences;
    }

    /**
     * Runs the task on AsyncTask's shared thread pool, off the main thread.
     */
    public static void execute(Runnable task) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
    }

    /**
     * Makes a Handler on the main looper for each call, so results can be applied on the UI thread
     * whichever thread delivered them.
     */
    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public Gson getGson() {
        return gson;
    }

    /** Loads everything the app needs before its main screen opens. */
    public void start() {
        // Clearing first lets start() run again on a retry without keys left over from an earlier
        // attempt.
        pendingRequests.clear();
        pendingRequests.add("initialData");
        // Token renewal has no pending key, so it never holds up completion.
        renewAccessToken();
        try {
            new ApplicationConfigEndpointsApi(MatkitApplication.instance.apiClient)
                    .getInitialDataAsync(new InitialDataCallback(this, "initialData"));
        } catch (ApiException e) {
            // A request that cannot even be queued is handled like a failed answer: CacheLoadTask
            // with kind 0 runs on the main thread.
            post(new CacheLoadTask(this, e, 0, 0));
        }
    }

    /** The customer's token is renewed when it lapses within a week; CheckoutActionRunnable 1 stores it. */
    private static void renewAccessToken() {
        app.model.Customer customer = FilterUtils.getCustomer(n0_2.b0());
        // Renewal needs a logged-in customer with a known expiry. An expiry three days ahead gives
        // a difference below RENEW_BEFORE_MS and renews, ten days ahead does not, and an expiry
        // already past gives a negative difference and renews.
        if (customer != null && customer.isLoggedIn() && customer.expiresAt != null
                && customer.expiresAt.getTime() - System.currentTimeMillis() < RENEW_BEFORE_MS) {
            // A refused renewal leaves the stored token to lapse.
            CheckoutApi.renewAccessToken(customer.getAccessToken(), (success, results) -> { });
        }
    }

    /**
     * Tells the listener that a retry began, then posts the reload to the main looper.
     */
    public void retry() {
        if (loadListener != null) {
            loadListener.onRetry();
        }
        post(new ReloadTask(new Reloader(this)));
    }

    public void reload() {
        start();
    }

    public static void reload(ProductHelper helper) {
        helper.reload();
    }

    /** The initial data arrived (from the backend or the cache): keeps it, then sets the app's language. */
    public void applyInitialData(InitialDataConfigDto dto) {
        // The JSON is saved before anything else is applied, so a later start whose request fails
        // has this copy to fall back on.
        preferences.edit().putString("initialDataJson", gson.toJson(dto)).apply();
        MatkitApplication.instance.appConfig = dto.data();
        // The shop and settings are stored before the language step, so every step that follows
        // finds them.
        storeShop(dto);
        ArrayList<String> languages = new ArrayList<>();
        if (dto.data() != null && dto.data().languages != null) {
            languages.addAll(dto.data().languages);
        }
        // A null menu becomes an empty list, so the later copies need no null check.
        List menu = dto.menu != null ? dto.menu : new ArrayList();
        // Called directly with success true and the languages as its result. It carries menu and
        // dto on to the next step.
        new ProductDataCallback(this, menu, dto).onResult(true, languages);
    }

    /** Keeps the shop and the app settings that screens read from the store. */
    private static void storeShop(InitialDataConfigDto dto) {
        Shop shop = new Shop();
        AppConfig config = new AppConfig();
        if (dto.application != null) {
            // A store chosen in a multi-store app (MatkitApplication.useStore) gives the shop.
            SharedPreferences preferences = MatkitApplication.instance.preferences;
            // A saved multi-store choice overrides the application's domain and token; the dto
            // values serve only as getString defaults.
            shop.domain = preferences.getString("multiStoreShopDomain", dto.application.shopDomain);
            shop.storefrontAccessToken = preferences.getString("multiStoreStorefrontAccessToken", dto.application.storefrontAccessToken);
        }
        if (dto.data() != null) {
            // Boolean.TRUE.equals maps null to false, so a paymentBeforeReview of null is stored
            // as false.
            config.paymentBeforeReview = Boolean.TRUE.equals(dto.data().paymentBeforeReview);
            config.localPickupEnabled = Boolean.TRUE.equals(dto.data().localPickupEnabled);
            config.startScreen = dto.data().startScreen;
        }
        n0_2 realm = n0_2.b0();
        if (realm.L()) {
            realm.p();
        }
        realm.executeTransaction(r -> {
            // Clearing before inserting keeps a single Shop row and a single AppConfig row, and
            // values absent from dto fall back to defaults instead of keeping old ones.
            r.schema.getTable(Shop.class).clear();
            r.a0(shop);
            r.schema.getTable(AppConfig.class).clear();
            r.a0(config);
            if (dto.data() != null) {
                // Settings is read from the store and updated in place, so its fields not set here
                // keep their stored values, unlike Shop and AppConfig.
                model.Settings settings = FilterUtils.getSettings(r);
                settings.productsPerPage = dto.data().productsPerPage;
                settings.productDetailConfig = dto.data().productDetailConfig;
                settings.inAppLinkHandlingEnabled = Boolean.TRUE.equals(dto.data().inAppLinkHandlingEnabled);
                settings.webToNativeEnabled = Boolean.TRUE.equals(dto.data().webToNativeEnabled);
                r.a0(settings);
            }
        });
    }

    /** The language is set: stores the menu and starts the steps that need the initial data. */
    public void onInitialDataLoaded(List menu, InitialDataConfigDto dto) {
        MatkitApplication application = MatkitApplication.instance;
        // Copied, so later changes to the menu list passed in do not alter the application's list.
        application.menuCategories = new ArrayList<>(menu);
        application.categories = dto.categories != null ? dto.categories : new ArrayList<>();
        // The device registers once its language is known.
        if (application.authToken == null) {
            FirebaseMessageService.authenticate(null);
        }
        // The old key goes before the new ones are added, and this method calls no checkCompleted
        // in between, so the briefly empty list cannot finish the load.
        pendingRequests.remove("initialData");
        // The menu translation below removes menu, and reportEmpty removes social. The remaining
        // keys are left to the callbacks of their steps.
        Collections.addAll(pendingRequests, "menu", "social", "showcase", "reviewSort", "needCollection");
        WeglotTranslator.translateMenu(new ArrayList(menu), (success, results) -> {
            pendingRequests.remove("menu");
            checkCompleted();
        });
        // Called directly with the dto, and it posts the social step to the main thread.
        new SocialActionsCallback(this).onResult(true, dto);
        try {
            // Both requests share one try block, so if the showcase call throws, the sort request
            // is never sent and handleError reports attempt 0.
            new ApplicationConfigEndpointsApi(application.apiClient).getShowcaseAsync(new ShowcaseCallback(this));
            new IntegrationEndpointsApi(application.apiClient).getProductReviewSortOptionsAsync(
                    new SortOptionsCallback("reviewSort", (success, results) -> post(new DispatchRunnable(this, success, results))));
        } catch (ApiException e) {
            handleError(this, e, 0);
        }
        // Created before the collection load so the lambda below can hand the stored-collections
        // flag to it.
        CollectionSyncListener collectionStep = new CollectionSyncListener(this, 0);
        // A null cursor starts at the first page, and the empty list gathers the collections of
        // every page.
        loadShopifyCollections(owner, null, loaded -> {
            // the filter screens' collections are in: LaunchTask marks them loaded and tells the lists
            GiftCardHelper.sharedInstance.onResult2(loaded);
            collectionStep.onResult2(loaded);
        }, new ArrayList());
    }

    /** Keeps the home showcase (its titles translated when translation is on) and loads the products of its collection sections. */
    public void applyShowcase(List items, boolean save) {
        // With save false, the preferences keep whatever showcase JSON they already held.
        if (save) {
            preferences.edit().putString("showcaseJson", gson.toJson(items)).apply();
        }
        // The key is added again when absent, so a showcase applied after an earlier storeShowcase
        // has finished again holds completion until it is stored.
        if (!pendingRequests.contains("showcase")) {
            pendingRequests.add("showcase");
        }
        // Storing waits for translation and ignores its success flag, so the titles are saved
        // translated only when translation succeeded.
        WeglotTranslator.translateShowcase(items, (success, results) -> storeShowcase(items));
    }

    private void storeShowcase(List items) {
        // saveShowcase returns the stored sections in order, and their positions index sectionList
        // for ResultNotifier.
        List<CartItem> sections = FilterUtils.saveShowcase((List<ShowcaseItemDto>) items);
        // Maps a section to the products that loadNextPage found for it, and is shared by all
        // sections in this pass.
        HashMap<CartItem, List> cache = new HashMap<>();
        io.realm.x0_2<CartItem> sectionList = new io.realm.x0_2<>();
        sectionList.addAll(sections);
        for (int i = 0; i < sections.size(); i++) {
            CartItem section = sections.get(i);
            if ("COLLECTION".equals(section.getActionType())) {
                // Each collection section adds its id as a pending key, so completion also waits
                // for its products.
                pendingRequests.add(section.getId());
                // Copied into an effectively final local so that the lambda captures this
                // section's index.
                int position = i;
                loadNextPage(new AtomicBoolean(), new ArrayList(), cache,
                        done -> {
                            // a section whose load found no products is not stored again (DeferredAction drops it)
                            ResultNotifier notifier = new ResultNotifier(this, sectionList, position, false);
                            if (cache.containsKey(section)) {
                                FilterUtils.saveShowcaseItems(section, cache.get(section), notifier);
                            } else {
                                notifier.onResult(true, section);
                            }
                        },
                        new SectionConfig(section, SECTION_LIMIT), null, null);
            }
        }
        // The showcase key is removed only after every section key has been added, so completion
        // cannot fire before the section loads are counted.
        pendingRequests.remove("showcase");
        checkCompleted();
    }

    /** Asks the shop for the next page of a showcase section's collection. */
    public void loadNextPage(AtomicBoolean fetching, List output, HashMap cache, BooleanCallback callback,
                             SectionConfig config, io.realm.x0_2 loaded, String cursor) {
        // The section's action value, its limit (SECTION_LIMIT, 10, for home sections) and the
        // cursor, null for the first page, all go into NodeFragment.
        com.shopify.buy3.b_2.p8_2 query = com.shopify.buy3.b_2.c(AppUtils.getDirectives(),
                new NodeFragment(config.key.getActionValue(), config.limit, cursor, false, null));
        ((u8.f_2) MatkitApplication.instance.getGraphClient().c(query))
                .e(new ProductSearchCallback(this, query, fetching, callback, loaded, config, output, cache));
    }

    /** A showcase section is stored with its products. */
    public void onItemRemoved(int position) {
        // Leaves pendingRequests unchanged and only checks again whether the load can complete.
        checkCompleted();
    }

    /** The data of a step is already in (loaded now or restored from the cache). */
    public boolean isCached(String key) {
        // Any key not in pendingRequests counts as done, including a key that was never added.
        return !pendingRequests.contains(key);
    }

    /** When no step is outstanding, the currency is detected before the load completes. */
    public void checkCompleted() {
        // Emptiness is the only completion signal, so a step that never removes its key holds
        // start-up forever.
        if (pendingRequests.isEmpty()) {
            // Posted so the last step runs on the main thread even when the last key was removed
            // on a callback thread; every call made while the list is empty posts another UiTask.
            post(new UiTask(this));
        }
    }

    public void proceed() {
        if (loadListener != null) {
            // With a null listener, completion is reported to no one.
            loadListener.onComplete();
        }
    }

    /** The social fast actions are stored (or there are none). */
    public static void reportEmpty(ProductHelper helper) {
        helper.pendingRequests.remove("social");
        helper.checkCompleted();
    }

    public static void handleError(ProductHelper helper, Exception e, int attempt) {
        if (helper.loadListener != null) {
            // The listener receives this helper, so a YES answer can retry it; a new
            // CollectionSyncListener with kind 0 goes along with it.
            helper.loadListener.onFailure(helper, e, attempt, new CollectionSyncListener(helper, 0));
        }
    }

    /** A Storefront result with errors that still carries data is used. */
    public static boolean hasUsableData(t8.b_2 result) {
        // Only a b_3 result whose a.b is non-null qualifies, and any other result type gives
        // false.
        return result instanceof t8.b_2.b_3 && ((t8.b_2.b_3) result).a.b != null;
    }

    /** Pages through all collections of the shop and stores them; callback gets true once stored. */
    public static void loadShopifyCollections(Context context, String cursor, BooleanCallback callback, ArrayList collections) {
        // Kind 11 falls to StringArgDefinition's collections(first:250, after) branch, with the
        // cursor as after and null asking for the first page.
        com.shopify.buy3.b_2.p8_2 query = com.shopify.buy3.b_2.c(AppUtils.getDirectives(), new StringArgDefinition(cursor, 11));
        ((u8.f_2) MatkitApplication.instance.getGraphClient().c(query))
                .e(new CollectionsLoader(query, callback, collections, context));
    }

    /** A shop page by its handle: stored (translated when translation is on), then callback(true, page), or false. */
    public static void loadPage(String handle, StatusCallback callback) {
        // Kind 6 writes page(handle) selecting body, handle, title and onlineStoreUrl.
        com.shopify.buy3.b_2.p8_2 query = com.shopify.buy3.b_2.c(AppUtils.getDirectives(), new StringArgDefinition(handle, 6));
        ((u8.f_2) MatkitApplication.instance.getGraphClient().c(query)).e(new ContentLoader(callback, 1));
    }

    /**
     * Loads the shop pages that the product's "__tabN:handle" tags show as tabs (when tag tabs are
     * on), then has tabs drawn; a page the shop lacks just gives no tab.
     */
    public static void loadTagPages(BaseProductDetailActivity activity, Page product, BooleanCallback tabs) {
        List<String> handles = new ArrayList<>();
        Settings.ProductDetailConfig config = FilterUtils.getSettings(n0_2.b0()).productDetailConfig;
        // Tag pages are asked for only when the product detail options exist and their tag-tab
        // flag is set; otherwise handles stays empty.
        if (config != null && config.options != null && config.options.isTagTabsEnabled) {
            for (String tag : product.tags) {
                if (tag.contains("__tab") && tag.contains(":")) {
                    // For example, __tab1:shipping gives the handle shipping, and with more colons
                    // only the second piece is kept, so __tab1:a:b gives a.
                    handles.add(tag.split(":")[1]);
                }
            }
        }
        // No page is asked for by id: that service counts as done.
        Ref.BooleanRef byId = new Ref.BooleanRef();
        byId.element = true;
        StatusCallback byHandle = new ProductDetailTabCallback(activity, new Ref.BooleanRef(), byId, tabs);
        // Counts the pages still unanswered, so byHandle fires once, when the last answer arrives,
        // whether or not that page was found.
        AtomicInteger left = new AtomicInteger(handles.size());
        // With no handles no answer will ever arrive, so the handle service is marked done right
        // away.
        if (handles.isEmpty()) {
            byHandle.onResult(true);
        }
        for (String handle : handles) {
            loadPage(handle, (success, results) -> {
                if (left.decrementAndGet() == 0) {
                    byHandle.onResult(true);
                }
            });
        }
    }

    /** Searches the shop's products with a Storefront query string, page by page from cursor. */
    public static void loadProducts(Activity activity, String term, String query, List output, String cursor,
                                    CategoryData options, ListResultCallback callback, io.realm.x0_2 loaded) {
        // NodeQuery kind 1 is built from the query string, the options and the cursor, and the
        // callback also receives term, query, output and loaded.
        com.shopify.buy3.b_2.p8_2 request = com.shopify.buy3.b_2.c(AppUtils.getDirectives(), new NodeQuery(query, options, cursor, 1));
        ((u8.f_2) MatkitApplication.instance.getGraphClient().c(request))
                .e(new ProductSearchCallback(request, activity, callback, loaded, term, query, output, options));
    }

    /** The next page of a collection's products (the first page with a null cursor). */
    public static void loadMoreCollectionProducts(Activity activity, String cursor, String collectionId,
                                                  ListResultCallback callback, CategoryData options, io.realm.x0_2 loaded) {
        // The collection id, the cursor and the options go into NodeQuery, and
        // ProductsCallbackInvoker keeps the id and the options.
        com.shopify.buy3.b_2.p8_2 request = com.shopify.buy3.b_2.c(AppUtils.getDirectives(), new NodeQuery(collectionId, cursor, options));
        ((u8.f_2) MatkitApplication.instance.getGraphClient().c(request))
                .e(new ProductsCallbackInvoker(request, callback, activity, loaded, collectionId, options));
    }

    /** The next page of all the shop's products (the first page with a null cursor). */
    public static void loadMoreProducts(Activity activity, String cursor, CategoryData options,
                                        ListResultCallback callback, io.realm.x0_2 loaded) {
        com.shopify.buy3.b_2.p8_2 request = com.shopify.buy3.b_2.c(AppUtils.getDirectives(), new ProductsQuery(options, cursor, 1));
        ((u8.f_2) MatkitApplication.instance.getGraphClient().c(request))
                .e(new AllProductsHandler(request, activity, callback, loaded, options));
    }

    /** Answer of the showcase request: applied on the main thread, or the cached copy on failure. */
    public static final class ShowcaseCallback implements ApiCallback<List<ShowcaseItemDto>> {
        public final ProductHelper outer;

        public ShowcaseCallback(ProductHelper outer) {
            this.outer = outer;
        }

        @Override
        public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
            // Kind 1 marks a showcase failure for CacheLoadTask, just as kind 0 in start() marks
            // an initial-data failure.
            post(new CacheLoadTask(outer, e, statusCode, 1));
        }

        @Override
        public void onSuccess(List<ShowcaseItemDto> result, int statusCode, Map<String, List<String>> headers) {
            // A null answer becomes an empty list, so MultiActionRunnable never receives null.
            post(new MultiActionRunnable(this, result != null ? result : new ArrayList<>()));
        }

        @Override
        public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
        }

        @Override
        public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
        }
    }

    /** Receives the initial data for the social fast actions (DispatchRunnable 23). */
    public static final class SocialActionsCallback implements ResultCallback {
        public final ProductHelper helper;

        public SocialActionsCallback(ProductHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onResult(boolean success, Object... results) {
            // results[0] must be an InitialDataConfigDto, as onInitialDataLoaded passes it. Any
            // other type throws ClassCastException, and an empty array throws
            // ArrayIndexOutOfBoundsException.
            post(new DispatchRunnable(this, success, (InitialDataConfigDto) results[0]));
        }
    }

    /** A reload of the whole start-up data, posted by retry(). */
    public static final class Reloader {
        /**
         * Holds only the helper and has no behaviour of its own.
         */
        public final ProductHelper helper;

        public Reloader(ProductHelper helper) {
            this.helper = helper;
        }
    }
}
