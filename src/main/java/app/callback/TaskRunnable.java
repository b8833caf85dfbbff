/*
 * Packs several kinds of deferred work into one Runnable. Each constructor stores its arguments in
 * the four Object slots and the boolean flag and fixes kind, and run switches on kind, casts the
 * slots back and completes the job. The jobs deliver a profile picture result, open the order
 * screen or the login screen, pick the app language from loaded initial data, append loaded
 * collection products, write translated text into product pages, and toggle a product's favourite
 * state after a dialog. What each slot holds depends on the kind, so only the matching
 * constructor's layout is valid in each branch.
 */
package app.callback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.facebook.login.widget.ProfilePictureView;
import com.facebook.login.widget.ProfilePictureView$b;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonLoginActivity;
import com.matkit.base.activity.ThemeBaseActivity;
import com.matkit.base.fragment.BaseFragment;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.SessionHelper;
import com.matkit.base.view.ShopneyFavoriteView;
import com.matkit.theme5.adapter.Theme5ItemListAdapter;

import com.matkit.base.R;
import app.api.ProductHelper;

import io.realm.n0_2;
import io.swagger.client.model.CategoryDto;
import io.swagger.client.model.InitialDataConfigDto;

import app.ui.WeglotTranslator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.model.FeatureFlags;
import app.model.MenuItem;

/**
 * Runnable that performs one of several deferred tasks, selected by {@code kind}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Chooses the branch in run. Each constructor sets one value from 0 to 5, and any value other
     * than 0 to 4 falls to the default branch, which handles kind 5.
     */
    public final int kind;
    /**
     * first to fourth hold different types for each kind, and run casts them according to the
     * constructor that filled them.
     */
    public final Object first;
    /**
     * Holds each constructor's single boolean: the cache flag, the menu-origin flag, the success
     * flag, or the favourite state.
     */
    public final boolean flag;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Slot order does not follow parameter order here: the exception goes into second and the
     * bitmap into third.
     */
    public TaskRunnable(PictureRequest request, Exception exception, boolean isCachedRequest, Bitmap picture, PictureRequest.Callback callback) {
        kind = 0;
        first = request;
        second = exception;
        flag = isCachedRequest;
        third = picture;
        fourth = callback;
    }

    public TaskRunnable(ThemeBaseActivity activity, boolean fromMenuItem, MenuItem item, Context applicationContext, Short maxCategoryDepth) {
        kind = 1;
        first = activity;
        flag = fromMenuItem;
        second = item;
        third = applicationContext;
        fourth = maxCategoryDepth;
    }

    public TaskRunnable(ProductHelper helper, boolean success, Object[] data, List products, InitialDataConfigDto responseDto) {
        kind = 2;
        first = helper;
        flag = success;
        second = data;
        third = products;
        fourth = responseDto;
    }

    public TaskRunnable(boolean success, com.shopify.buy3.b_2.i2_2 collection, Object[] data, io.realm.x0_2 existingProducts, app.listener.CollectionProductsListener categoryListener) {
        kind = 3;
        flag = success;
        first = collection;
        second = data;
        third = existingProducts;
        fourth = categoryListener;
    }

    public TaskRunnable(boolean success, Object[] result, ArrayList jsonArrayList, List pageList, app.api.ResultCallback callback) {
        kind = 4;
        flag = success;
        first = result;
        second = jsonArrayList;
        third = pageList;
        fourth = callback;
    }

    public TaskRunnable(Theme5ItemListAdapter adapter, AlertDialog alertDialog, boolean isFavorite, app.model.Page pageItem, ShopneyFavoriteView favoriteView) {
        kind = 5;
        first = adapter;
        second = alertDialog;
        flag = isFavorite;
        third = pageItem;
        fourth = favoriteView;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                PictureRequest request = (PictureRequest) first;
                boolean isCachedRequest = flag;
                Exception exception = (Exception) second;
                Bitmap picture = (Bitmap) third;
                PictureRequest.Callback callback = (PictureRequest.Callback) fourth;
                // Wraps request, exception, cache flag and bitmap in a PictureResult and passes it
                // to ProfilePictureView.a together with the view that owns the callback. The
                // callback must be a ProfilePictureView$b, or the cast throws.
                PictureResult result = new PictureResult(request, exception, isCachedRequest, picture);
                ProfilePictureView.a(((ProfilePictureView$b) callback).this$0, result);
                break;
            }
            case 1: {
                ThemeBaseActivity activity = (ThemeBaseActivity) first;
                boolean fromMenuItem = flag;
                MenuItem item = (MenuItem) second;
                Context applicationContext = (Context) third;
                Short maxCategoryDepth = (Short) fourth;
                String menuId = null;
                // menuId reaches showFragment only when the task came from a menu item. The login
                // intent reads item.getIdentifier() in either case, so item must be non-null there.
                if (fromMenuItem) {
                    menuId = item.getIdentifier();
                }
                // A logged-out user is sent to CommonLoginActivity with from="order" and the
                // item's identifier. A logged-in user gets the "order" fragment in R.id.container
                // with menuId and the depth limit.
                if (!MatkitApplication.instance.isLoggedIn()) {
                    Intent intent = new Intent(applicationContext, CommonLoginActivity.class);
                    intent.putExtra("from", "order");
                    intent.putExtra("menuId", item.getIdentifier());
                    activity.startActivity(intent);
                } else {
                    BaseFragment fragment = com.matkit.base.util.AppUtils.getFragment("order", false, activity, null);
                    activity.showFragment(R.id.container, activity, fragment, menuId, maxCategoryDepth);
                }
                break;
            }
            case 2: {
                ProductHelper helper = (ProductHelper) first;
                boolean success = flag;
                Object[] data = (Object[]) second;
                List products = (List) third;
                InitialDataConfigDto responseDto = (InitialDataConfigDto) fourth;
                boolean showNotification = false;
                // On failure, or when no entry matches the device language, the language
                // notification flag is set to false.
                if(success) {
                    //first object is the language list
                    final ArrayList<String> languageList = (ArrayList<String>) data[0];
                    // The full list is stored on the application before any matching.
                    MatkitApplication.instance.languages = languageList;
                    String deviceLanguage = "";
                    // With regional languages, an entry such as "pt-BR" matches a device language
                    // of "pt" and sets the bare "pt". A plain entry must equal the device language
                    // exactly. Every match calls setLanguage, so the last matching entry in list
                    // order wins.
                    if(FeatureFlags.hasRegionalLanguages()) {
                        for (String language : languageList) {
                            if(language.contains("-") && language.split("-")[0].equals(AppUtils.getLocale().getLanguage())) {
                                app.ui.FilterUtils.setLanguage(language.split("-")[0]);
                                deviceLanguage = language.split("-")[0];
                            } else if(language.equals(AppUtils.getLocale().getLanguage())) {
                                app.ui.FilterUtils.setLanguage(language);
                                deviceLanguage = language;
                            }
                        }
                    } else {
                        // Without regional languages, only exact matches count, plus the zh/TW
                        // case below.
                        for (String language : languageList) {

                            // A "zh" device whose country is "TW", in any letter case, takes the
                            // "tw" entry.
                            if (AppUtils.getLocale().getLanguage().equals("zh") && AppUtils.getLocale().getCountry().toLowerCase().equals("tw") && language.equals("tw")) {
                                app.ui.FilterUtils.setLanguage("tw");
                                deviceLanguage = language;
                            } else if (language.equals(AppUtils.getLocale().getLanguage())) {
                                app.ui.FilterUtils.setLanguage(language);
                                deviceLanguage = language;
                            }
                        }
                    }
                    // The notification is raised only when some entry matched and the stored
                    // settings hold a different, non-null language code. For example, a device
                    // match "de" against stored "en" gives true.
                    if(!TextUtils.isEmpty(deviceLanguage) && app.ui.FilterUtils.getSettings(n0_2.b0()).getLanguageCode() != null &&
                            !app.ui.FilterUtils.getSettings(n0_2.b0()).getLanguageCode().equals(deviceLanguage)) {
                        showNotification = true;
                    }
                    app.ui.FilterUtils.setShowLanguageNotification(showNotification);
                } else {
                    app.ui.FilterUtils.setShowLanguageNotification(false);
                }

                // Runs in both outcomes, after the language handling, so the helper receives the
                // products and the response DTO either way.
                helper.onInitialDataLoaded(products, responseDto);
                break;
            }
            case 3: {
                boolean success = flag;
                com.shopify.buy3.b_2.i2_2 collection = (com.shopify.buy3.b_2.i2_2) first;
                Object[] data = (Object[]) second;
                io.realm.x0_2 existingProducts = (io.realm.x0_2) third;
                app.listener.CollectionProductsListener categoryListener = (app.listener.CollectionProductsListener) fourth;
                if (success) {
                    // Starts from collection.o(). A menu category whose normalized collection id
                    // equals the collection's normalized id replaces that with its title, or with
                    // o() again when the title is empty. If several categories match, the last one
                    // wins.
                    String categoryName = collection.o();
                    if (!MatkitApplication.instance.menuCategories.isEmpty()) {
                        for (CategoryDto menuCategory : MatkitApplication.instance.menuCategories) {
                            if (com.matkit.base.util.AppUtils.normalizeId(menuCategory.getCollectionId()).equals(com.matkit.base.util.AppUtils.normalizeId(collection.getId().a))) {
                                categoryName = !TextUtils.isEmpty(menuCategory.getTitle()) ? menuCategory.getTitle() : collection.o();
                            }
                        }
                    }
                    // When data[0] is non-null, its contents are appended to existingProducts in
                    // place, after the products already there. That same object then goes to the
                    // listener, so existingProducts must be non-null on success.
                    io.realm.x0_2 realmResponse = (io.realm.x0_2) data[0];
                    if (realmResponse != null) {
                        existingProducts.addAll(realmResponse);
                    }
                    categoryListener.onProductsLoaded(existingProducts, categoryName);
                } else {
                    // Failure reports null for both the products and the name, so the listener
                    // must accept nulls.
                    categoryListener.onProductsLoaded(null, null);
                }
                break;
            }
            case 4: {
                boolean success = flag;
                Object[] result = (Object[]) first;
                ArrayList jsonArrayList = (ArrayList) second;
                List pageList = (List) third;
                app.api.ResultCallback callback = (app.api.ResultCallback) fourth;
                if (success) {
                    // Each parsed item of type "product" writes its value into the page at
                    // productIndex. keyName sets the title, keyDesc the description,
                    // keyVariantType the name of variant type variantIndex, and keyVariantInfo the
                    // value of option optionIndex in variant variantIndex. Other types and keys
                    // are skipped, and an index past the end of a list throws
                    // IndexOutOfBoundsException.
                    List<app.translation.ListItem> list = WeglotTranslator.parseTranslations((JSONObject) result[0], jsonArrayList);
                    for (app.translation.ListItem listItem : list) {
                        if (listItem.type.equals("product")) {
                            if (listItem.key.equals("keyName")) {
                                ((app.model.Page) pageList.get(listItem.productIndex)).setTitle(listItem.value);
                            } else if (listItem.key.equals("keyDesc")) {
                                ((app.model.Page) pageList.get(listItem.productIndex)).setDescription(listItem.value);
                            } else if (listItem.key.equals("keyVariantType")) {
                                ((app.model.Page) pageList.get(listItem.productIndex)).getVariantTypes().get(listItem.variantIndex).setName(listItem.value);
                            } else if (listItem.key.equals("keyVariantInfo")){
                                ((app.model.Page) pageList.get(listItem.productIndex)).getVariants().get(listItem.variantIndex).getOptions().get(listItem.optionIndex).setValue(listItem.value);
                            }
                        }
                    }
                    // Both branches report true with the same pageList, so after a failure the
                    // pages are passed back without translations.
                    callback.onResult(true, pageList);
                } else {
                    callback.onResult(true, pageList);
                }
                break;
            }
            default: { //5
                Theme5ItemListAdapter adapter = (Theme5ItemListAdapter) first;
                AlertDialog alertDialog = (AlertDialog) second;
                boolean isFavorite = flag;
                app.model.Page pageItem = (app.model.Page) third;
                ShopneyFavoriteView favoriteView = (ShopneyFavoriteView) fourth;
                // The dialog is always dismissed first, and only isFavorite=true changes anything
                // else.
                alertDialog.dismiss();
                if (isFavorite) {
                    // Looks up the stored page by pageItem's id and sets its favourite state to
                    // the inverse of its current value, so the stored record flips rather than
                    // taking isFavorite. If the lookup returns null, the next line throws
                    // NullPointerException.
                    app.model.Page realmPage = app.ui.FilterUtils.findProductById(n0_2.b0(), pageItem.getId());
                    app.ui.FilterUtils.setFavorite(n0_2.b0(), realmPage, !realmPage.isFavorite());
                    // The session is notified, the adapter is updated for that id with false, and
                    // the favourite view is refreshed, all after the stored state has changed.
                    SessionHelper.getInstance().onFavoriteChanged(pageItem);
                    adapter.updateFavoriteState(realmPage.getId(), false);
                    favoriteView.refresh();
                }
                break;
            }
        }
    }
}
