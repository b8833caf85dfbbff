/*
 * Holds static helpers that the screens and callbacks share, all working through
 * MatkitApplication.instance, its preferences and the default Realm. Navigation helpers turn
 * screen names, menu types and "TYPE:value" targets into activities, fragments or product loads.
 * Session helpers keep the backend token, customer, checkout id and selected address in
 * preferences, and logout() removes them together with the stored customer and cookies. The id,
 * price, text and style helpers convert values for display and for queries; their null and empty
 * cases are handled as each method shows.
 */
package com.matkit.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.activity.BlogArticleDetailActivity;
import com.matkit.base.activity.CommonBasketActivity;
import com.matkit.base.activity.CommonBlogActivity;
import com.matkit.base.activity.CommonCategoryActivity;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.activity.CommonLoginActivity;
import com.matkit.base.activity.CommonSearchFilterActivity;
import com.matkit.base.activity.Theme2ShowPhotoActivity;
import com.matkit.base.activity.CommonShowcaseUrlActivity;
import com.matkit.base.activity.CommonSignUpActivity;
import com.matkit.base.fragment.AllCollectionType2SubFragment;
import com.matkit.base.fragment.BaseFragment;
import com.matkit.base.fragment.CommonNotificationFragment;
import com.matkit.base.fragment.CommonOrderFragment;
import com.matkit.base.fragment.CommonProfileFragment;
import com.matkit.base.fragment.CommonShowcaseFragment;
import com.matkit.base.fragment.loyalty.LoyaltyLionFragment;
import com.matkit.base.fragment.loyalty.SmileIOFragment;
import com.matkit.theme5.activity.Theme5MainActivity;
import com.matkit.theme5.activity.Theme5ProductDetailActivity;
import com.matkit.theme5.fragment.Theme5CategoryFragment;

import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.api.CheckoutApi;
import app.api.StatusCallback;
import app.model.CurrencyItem;
import app.model.Customer;
import app.model.Page;
import app.model.ProductVariant;
import app.ui.AlertDialogBuilder;
import app.ui.AlertDialogCallback;
import app.ui.FilterUtils;
import app.ui.TypefaceCache;
import io.realm.n0_2;

/** Helpers shared by the screens and callbacks: settings, ids, navigation, messages. */
public final class AppUtils {
    private static final String TAG = "MatkitApp";

    /**
     * Every preference key this class reads or writes lives in the application's single
     * preferences file.
     */
    private static android.content.SharedPreferences prefs() {
        return MatkitApplication.instance.preferences;
    }

    public static boolean hasInternetConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network counts as offline, and a network
        // that is only connecting returns false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The Storefront @inContext directive: prices in the buyer's country, texts in the app language. */
    public static List<w8.c_2> getDirectives() {
        // A LinkedHashMap keeps the arguments in insertion order, so country always comes before
        // language.
        Map<String, String> arguments = new LinkedHashMap<>();
        String country = MatkitApplication.instance.getCountry().code;
        // The country code must not be null; an empty one leaves the country argument out, so
        // prices follow the shop's default.
        if (!country.isEmpty()) {
            arguments.put("country", country);
        }
        // A language code such as "pt-br" becomes "PT_BR", the enum form the directive expects.
        arguments.put("language", app.model.FeatureFlags.getLanguageCode().replace('-', '_').toUpperCase(Locale.ENGLISH));
        List<w8.c_2> directives = new ArrayList<>();
        directives.add(new w8.c_2("inContext", arguments));
        return directives;
    }

    public static boolean isValidEmail(String email) {
        // Null and empty input return false before the pattern is tried.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view or no input manager, nothing happens.
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** The activity behind a screen name used in the app's links and menus. */
    public static Class getActivityClass(String screen, boolean fromLink) {
        // Null and unknown names both fall to the main activity, so a caller always gets a class
        // to start.
        switch (screen == null ? "" : screen) {
            case "basket":
                return CommonBasketActivity.class;
            case "checkout":
                return CommonCheckoutActivity.class;
            case "productDetail":
                return Theme5ProductDetailActivity.class;
            case "showPhoto":
                return Theme2ShowPhotoActivity.class;
            case "category":
                return CommonCategoryActivity.class;
            case "login":
                return CommonLoginActivity.class;
            case "signUp":
                return CommonSignUpActivity.class;
            case "blog":
                return CommonBlogActivity.class;
            case "article":
                return BlogArticleDetailActivity.class;
            case "search":
                return CommonSearchFilterActivity.class;
            case "url":
                return CommonShowcaseUrlActivity.class;
            default:
                return Theme5MainActivity.class;
        }
    }

    /** The screen that lists the customer's orders. */
    public static String getOrdersPageType() {
        // "order" is the getFragment type that yields CommonOrderFragment.
        return "order";
    }

    /** The fragment of a menu entry type, with the type and the extra value as its arguments. */
    public static BaseFragment getFragment(String type, boolean fromLink, Activity activity, String value) {
        BaseFragment fragment;
        // Null or unknown types return null without arguments, so callers must check the result;
        // "category" and "collection" give the same fragment.
        switch (type == null ? "" : type) {
            case "showcase":
                fragment = new CommonShowcaseFragment();
                break;
            case "category":
            case "collection":
                fragment = new Theme5CategoryFragment();
                break;
            case "allCollections":
                fragment = new AllCollectionType2SubFragment();
                break;
            case "order":
                fragment = new CommonOrderFragment();
                break;
            case "profile":
                fragment = new CommonProfileFragment();
                break;
            case "notification":
                fragment = new CommonNotificationFragment();
                break;
            case "loyaltylion":
                fragment = new LoyaltyLionFragment();
                break;
            case "smileio":
                fragment = new SmileIOFragment();
                break;
            default:
                return null;
        }
        // Every fragment gets both arguments; the extra value is always stored under "categoryId",
        // whatever the type.
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        arguments.putString("categoryId", value);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static void openStartScreen(Activity activity, String screen) {
        // An unknown screen opens the main activity rather than failing.
        activity.startActivity(new Intent(activity, getActivityClass(screen, true)));
    }

    /** Opens a product list screen. */
    public static void openItemList(Context context, String layoutType, String categoryId, String title, String query,
                                    String handle, String listType) {
        Intent intent = new Intent(context, CommonCategoryActivity.class);
        intent.putExtra("layoutType", layoutType);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("title", title);
        intent.putExtra("query", query);
        intent.putExtra("handle", handle);
        intent.putExtra("listType", listType);
        context.startActivity(intent);
    }

    /** Opens a target of the home showcase, "TYPE:value": a web page, a product or a collection's products. */
    public static void openTarget(Context context, Object target, String title, String query, String handle,
                                  String layoutType, String source) {
        // Splitting at most once keeps any later colons in the value: "URL:a:b" gives type "URL"
        // and value "a:b". A target without a colon gives a null value, and a null target becomes
        // "null" and reaches the default branch.
        String[] parts = String.valueOf(target).split(":", 2);
        String value = parts.length > 1 ? parts[1] : null;
        // The type is matched in upper case, so "product:5" and "PRODUCT:5" act the same.
        switch (parts[0].toUpperCase(Locale.ENGLISH)) {
            case "URL": {
                Intent intent = new Intent(context, CommonShowcaseUrlActivity.class);
                intent.putExtra("url", value);
                context.startActivity(intent);
                break;
            }
            case "PRODUCT": {
                // The product is loaded by id (while a progress dialog shows) and stored, so the
                // detail screen finds it; one the shop does not have opens nothing.
                AlertDialog dialog = ProgressDialog.show(context, null, null, true, false);
                com.shopify.buy3.b_2.p8_2 productQuery = com.shopify.buy3.b_2.c(getDirectives(), new app.api.ProductNodeQuery(new w8.e_2(value), 1));
                ((u8.f_2) MatkitApplication.instance.getGraphClient().c(productQuery)).e(new app.api.MainThreadDispatcher(productQuery, loaded -> {
                    dialog.dismiss();
                    // The dialog closes in both cases; only a successful load opens the detail
                    // screen.
                    if (loaded) {
                        Intent intent = new Intent(context, getActivityClass("productDetail", false));
                        intent.putExtra("productId", value);
                        intent.putExtra("from", source);
                        context.startActivity(intent);
                    }
                }, 1));
                break;
            }
            case "COLLECTION":
                // The collection id is passed as categoryId, and the list type PRODUCT makes the
                // list show that collection's products.
                openItemList(context, layoutType, value, title, query, handle, Constants.ListType.PRODUCT.toString());
                break;
            default:
                // a banner only shows its image
                break;
        }
    }

    public static boolean uriContainsPath(Uri uri, String segment) {
        // A null uri gives false, and only a whole path segment matches, never part of one.
        return uri != null && uri.getPathSegments().contains(segment);
    }

    /** Opens a store blog link: "/blogs/<blog>" as the article list, "/blogs/<blog>/<article>" as the article. */
    public static void openBlog(Uri uri, Context context, Boolean finishActivity) {
        List<String> segments = uri.getPathSegments();
        // For "/en/blogs/news/post-1" the index is 1; with four segments index + 2 = 3 is in
        // range, so article "post-1" of blog "news" is fetched. "/blogs/news" fetches the blog,
        // and "/blogs" alone returns before any dialog shows.
        int index = segments.indexOf("blogs");
        if (index < 0 || index + 1 >= segments.size()) {
            return;
        }
        // The dialog is shown only once a blog name is known and is handed to the callback with
        // the request.
        AlertDialog dialog = ProgressDialog.show(context, null, null, true, false);
        if (index + 2 < segments.size()) {
            CheckoutApi.fetchBlogArticle(segments.get(index + 1), segments.get(index + 2),
                    new AlertDialogCallback(dialog, context, finishActivity, 0));
        } else {
            CheckoutApi.fetchBlog(segments.get(index + 1), new AlertDialogCallback(dialog, context, finishActivity, 1));
        }
    }

    public static void openExternalLink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-activity context start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A message dialog whose button runs action. */
    public static void showMessage(Activity activity, Runnable action, String message) {
        new AlertDialogBuilder(activity).showMessage(message, null, action, false);
    }

    public static void showMessage(Context context, String message) {
        new AlertDialogBuilder(context).showMessage(message, null, null, false);
    }

    /** Signs the customer out: token, customer and basket session are dropped. */
    public static void logout() {
        MatkitApplication application = MatkitApplication.instance;
        Customer customer = FilterUtils.getCustomer(n0_2.b0());
        if (customer != null) {
            n0_2 realm = n0_2.b0();
            // The customer is changed only inside executeTransaction, because Realm writes must
            // run in a transaction.
            if (realm.L()) {
                realm.p();
            }
            realm.executeTransaction(r -> customer.ie());
        }
        // The token and email are removed together with the logged-in flag and the session, so no
        // screen still sees a signed-in state.
        prefs().edit().remove("shopifyToken").remove("email").apply();
        application.setLoggedIn(Boolean.FALSE);
        application.clearSession();
        // Removing the cookies also signs the customer out of the web pages; the call is
        // asynchronous and takes no callback.
        CookieManager.getInstance().removeAllCookies(null);
    }

    /** The plain id of a Storefront id: "gid://shopify/Collection/12?key=x" (also base64-encoded) gives "12". */
    public static String normalizeId(String id) {
        // Null gives "" rather than null, so callers can compare the result directly.
        if (id == null) {
            return "";
        }
        String value = id;
        if (!value.startsWith("gid://")) {
            try {
                // Text that decodes to something other than a gid is left unchanged, so a plain
                // numeric id passes through as it is.
                String decoded = new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
                if (decoded.startsWith("gid://")) {
                    value = decoded;
                }
            } catch (IllegalArgumentException notBase64) {
                // a plain id stays as it is
            }
        }
        // The query is cut off before the last slash is searched, so a slash inside the query
        // cannot change the result.
        int query = value.indexOf('?');
        if (query >= 0) {
            value = value.substring(0, query);
        }
        // Without any slash lastIndexOf gives -1 and the whole value is returned.
        return value.substring(value.lastIndexOf('/') + 1);
    }

    public static String getNumericId(w8.e_2 id) {
        return normalizeId(id.a);
    }

    /** The first variant of a stored product: what "add to basket" adds without a choice. */
    public static ProductVariant findVariant(String productId) {
        Page page = FilterUtils.findProductById(n0_2.b0(), productId);
        // Null when the product is not stored or has no variants, so callers must check before
        // adding it.
        return page == null || page.getVariants().isEmpty() ? null : (ProductVariant) page.getVariants().get(0);
    }

    /** Products shown per page of a list. */
    public static Integer getPageSize() {
        // Read from the stored settings, so the settings must exist before any list loads.
        return FilterUtils.getSettings(n0_2.b0()).getProductsPerPage();
    }

    /** A list screen keeps loading pages until it holds this many items or no page is left. */
    public static int getMinimumItemCount() {
        return getPageSize();
    }

    /** A search keeps loading pages while it holds fewer products than this. */
    public static int getMaxProductCount() {
        // With 20 products per page a search stops adding pages once it holds 100 products.
        return getPageSize() * 5;
    }

    public static Locale getLocale() {
        // The first locale of the app's current configuration, which formatting and capitalizing
        // below depend on.
        return MatkitApplication.instance.getResources().getConfiguration().getLocales().get(0);
    }

    /** The buyer's country: the SIM's, else the device locale's. */
    public static String getCountryCode(Context context) {
        android.telephony.TelephonyManager telephony =
                (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service or an empty SIM country falls back to the locale; "us"
        // becomes "US", and a locale without a country gives "".
        String country = telephony == null ? null : telephony.getSimCountryIso();
        if (TextUtils.isEmpty(country)) {
            country = getLocale().getCountry();
        }
        return country.toUpperCase(Locale.ENGLISH);
    }

    /** The currency is not detected again once the customer chose one. */
    public static boolean shouldSkipCurrencyDetection() {
        // False until the customer has chosen a currency, since the preference defaults to false.
        return prefs().getBoolean("shopneyMCChanged", false);
    }

    /** Shopify's own multi-currency: the shop shows prices in the chosen presentment currency. */
    public static boolean isMultiCurrencyEnabled() {
        // A missing config or a null flag both give false.
        return MatkitApplication.instance.appConfig != null && Boolean.TRUE.equals(MatkitApplication.instance.appConfig.multiCurrency);
    }

    public static void setCurrency(CurrencyItem currency) {
        // commit() writes synchronously, so the new code is stored before this method returns,
        // unlike the apply() calls elsewhere.
        prefs().edit().putString("currencyCode", currency.getCode()).commit();
    }

    public static String formatCurrencyCode(Object currencyCode) {
        // "usd" becomes "USD"; a null code becomes "NULL".
        return String.valueOf(currencyCode).toUpperCase(Locale.ENGLISH);
    }

    public static String formatPrice(String amount, String currencyCode) {
        NumberFormat format = NumberFormat.getCurrencyInstance(getLocale());
        // An unknown currency code makes Currency.getInstance throw IllegalArgumentException.
        format.setCurrency(Currency.getInstance(currencyCode));
        // In a US locale, "12.5" with "USD" gives "$12.50", and an amount that does not parse is
        // formatted as 0.
        return format.format(toDouble(amount));
    }

    public static double toDouble(String value) {
        try {
            // Only NumberFormatException is caught, so the value must not be null; " 3.5 " parses
            // as 3.5.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String toCapitalize(String text) {
        // "shoes" becomes "Shoes"; null and empty text are returned unchanged.
        return TextUtils.isEmpty(text) ? text : text.substring(0, 1).toUpperCase(getLocale()) + text.substring(1);
    }

    public static String safeString(Object value) {
        return value == null ? "" : value.toString();
    }

    public static String getDeviceId() {
        // This is the value sent as deviceId when authenticate registers the device.
        return Settings.Secure.getString(MatkitApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Keeps the app backend's token for this device and sends it with every backend call. */
    public static void applyAuthToken(String token, StatusCallback callback) {
        // The token is set on the shared API client, stored, and only then reported to the
        // callback as a success together with the token.
        MatkitApplication.instance.apiClient.setAccessToken(token);
        prefs().edit().putString("authToken", token).apply();
        callback.onResult(true, token);
    }

    /** The checkout whose web session the app follows; null once it is done. */
    public static void setCheckoutId(String checkoutId) {
        // Passing null to putString removes the key, which is how a finished checkout is cleared.
        prefs().edit().putString("checkoutId", checkoutId).apply();
    }

    public static void saveCustomer(String id, String firstName, String lastName, String email, String phone) {
        // The email preference is written alongside the stored customer, and logout() removes it
        // again.
        prefs().edit().putString("email", email).apply();
        FilterUtils.saveCustomer(n0_2.b0(), id, firstName, lastName, email, phone);
    }

    /** Reads the stored customer again after it was changed. */
    public static void refreshUserData() {
        Customer customer = FilterUtils.getCustomer(n0_2.b0());
        if (customer != null) {
            // When no customer is stored, the email preference keeps its old value.
            prefs().edit().putString("email", customer.getEmail()).apply();
        }
    }

    public static String selectedAddressId() {
        // Null when no address has been chosen or after clearSelectedAddress().
        return prefs().getString("selectedAddressId", null);
    }

    public static void setSelectedAddress(app.model.DeliveryOption address) {
        prefs().edit().putString("selectedAddressId", address.id).apply();
    }

    public static void clearSelectedAddress() {
        prefs().edit().remove("selectedAddressId").apply();
    }

    /** Leaves a trace of a step for the error reports. */
    public static void logEvent(String event) {
        Log.i(TAG, event);
    }

    public static void refreshTheme(Activity activity) {
        // Recreating the activity rebuilds its views with the current theme resources.
        activity.recreate();
    }

    /** A guest checkout page starts without the cookies of an earlier session. */
    public static void prepareWebSession(Activity activity) {
        // Every cookie of the app's web views is removed, not only checkout ones, and
        // asynchronously.
        CookieManager.getInstance().removeAllCookies(null);
    }

    public static String wrapHtml(Context context, String html) {
        // The viewport tag makes the page fit the device width; null html gives an empty body.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>"
                + safeString(html) + "</body></html>";
    }

    public static CharSequence getDisplayText(Context context, String text) {
        // Null text becomes an empty string before parsing, so the result is never null.
        return Html.fromHtml(safeString(text), Html.FROM_HTML_MODE_LEGACY);
    }

    public static void saveBitmap(Context context, Bitmap bitmap, Runnable onSaved) {
        // The image title carries the current time in milliseconds; onSaved runs as soon as the
        // call returns, whatever the call returned.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "image_" + System.currentTimeMillis(), null);
        onSaved.run();
    }

    /** A font resource of the app by weight name ("MEDIUM" gives R.font.medium). */
    public static int getFontResource(Context context, String weight) {
        // getIdentifier returns 0 when the app has no font of that name.
        return context.getResources().getIdentifier(weight.toLowerCase(Locale.ENGLISH), "font", context.getPackageName());
    }

    /** A font of the app's assets by type name ("MEDIUM" gives fonts/medium.ttf). */
    public static Typeface getFont(Context context, String fontType) {
        // The type name is lower-cased before ".ttf" is added, so the font file name must be lower
        // case.
        return TypefaceCache.getTypeface(context, fontType.toLowerCase(Locale.ENGLISH) + ".ttf");
    }

    public static int getThemeColor() {
        // Read with a null theme, so the color resource value is used as defined.
        return MatkitApplication.instance.getResources().getColor(R.color.theme_color, null);
    }

    public static int getButtonTextColor() {
        return MatkitApplication.instance.getResources().getColor(R.color.button_text_color, null);
    }

    /** The corner radius of the app's buttons, in pixels. */
    public static int getButtonCornerRadius() {
        // The dimension is converted to whole pixels for the current screen density.
        return MatkitApplication.instance.getResources().getDimensionPixelSize(R.dimen.button_corner_radius);
    }

    public static void styleButton(View button, int cornerRadius) {
        // A new drawable for each button keeps buttons from sharing one mutable background.
        GradientDrawable background = new GradientDrawable();
        background.setColor(getThemeColor());
        background.setCornerRadius(cornerRadius);
        button.setBackground(background);
    }
}
