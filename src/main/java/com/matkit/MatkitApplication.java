/*
 * Application subclass holding process-wide state, reached through the static instance that
 * onCreate sets first. It loads the auth token, discount code and login flag from private
 * preferences. The basket is an ordered map from variant id to quantity, stored as JSON in the
 * same preferences. The Storefront client is rebuilt whenever the stored shop's domain or token
 * changes. clearSession resets the checkout state as a whole, and basket edits raise cartFlag so
 * that the checkout is written again.
 */
package com.matkit;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bugsnag.android.Bugsnag;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.matkit.base.util.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.api.ErrorReporter;
import app.model.ChatThread;
import app.model.CurrencyItem;
import app.model.FeatureFlags;
import app.model.ProductVariant;
import app.ui.FilterUtils;
import io.realm.n0_2;
import io.swagger.client.ApiClient;
import io.swagger.client.model.ApplicationConfigInitialDataDto;
import io.swagger.client.model.CategoryDto;
import io.swagger.client.model.MultiStoreDto;

/** The app: its settings, the session with the shop (checkout, basket, discounts) and its clients. */
public class MatkitApplication extends Application {
    /**
     * Set in onCreate; code that reads it must not run before the application has been created.
     */
    public static MatkitApplication instance;

    /**
     * Cached, and replaced by getGraphClient when the shop's domain or token differs.
     */
    private t8.GraphClient graphClient;
    /**
     * Loaded lazily from the preferences by getCart; every method that touches it is synchronized.
     */
    private LinkedHashMap<String, Integer> cart;
    /**
     * Mirrors the "loggedIn" preference; change it only through setLoggedIn so the field and the
     * preference stay in step.
     */
    private boolean loggedIn;

    public SharedPreferences preferences;
    public ApiClient apiClient;
    /** The app backend's token for this device. */
    public String authToken;
    public boolean authenticated;
    public boolean skipDeviceId;
    public ApplicationConfigInitialDataDto appConfig;
    public List<CategoryDto> categories = new ArrayList<>();
    public List<CategoryDto> menuCategories = new ArrayList<>();
    public ArrayList<String> languages = new ArrayList<>();
    public ArrayList<ChatThread> chats = new ArrayList<>();
    /** The stores of a multi-store app, as last listed. */
    public List<MultiStoreDto> stores = new ArrayList<>();
    public ArrayList reviewSortList;
    public boolean filtersLoaded;

    public com.shopify.buy3.b_2.c1_2 checkout;
    public String checkoutUrl;
    public com.shopify.buy3.b_2.j5_2 selectedAddress;
    /** 0: shipping, otherwise local pick-up. */
    public int deliveryMethod;
    /** The orders screen was opened for a review rather than for the order list. */
    public boolean reviewMode;
    /** The basket changed since the checkout was last written. */
    public boolean cartFlag;
    public boolean automaticDiscountApplied;
    public boolean shippingDiscountApplicable;
    public boolean discountApplied;
    public boolean giftCardApplied;
    public String discountCode;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Bugsnag.start(this);
        // The name is the package name with a suffix, and every value persisted below lives in
        // these preferences.
        preferences = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
        apiClient = new ApiClient();
        authToken = preferences.getString("authToken", null);
        if (authToken != null) {
            // A stored token is applied to the API client at once, so it is sent from the first
            // call onward.
            apiClient.setAccessToken(authToken);
        }
        // Empty string, not null, when no code has been saved.
        discountCode = preferences.getString("discountCode", "");
        loggedIn = preferences.getBoolean("loggedIn", false);
    }

    /** The Storefront client of the stored shop (the app's, or the store chosen in a multi-store app). */
    public synchronized t8.GraphClient getGraphClient() {
        // The shop is looked up again on every call.
        app.model.Shop shop = FilterUtils.getShop(n0_2.b0());
        // Objects.equals tolerates a null domain or token, and a change in either one builds a
        // fresh client, for example after a store switch.
        if (graphClient == null || !Objects.equals(graphClient.shopDomain, shop.getDomain())
                || !Objects.equals(graphClient.accessToken, shop.getStorefrontAccessToken())) {
            graphClient = new t8.GraphClient(shop.getDomain(), shop.getStorefrontAccessToken());
        }
        return graphClient;
    }

    /** Keeps the shop of a listed store for the next start (ProductHelper stores it); false if it isn't listed. */
    public boolean useStore(String id) {
        for (MultiStoreDto store : stores) {
            if (store.id.equals(id)) {
                // Linear search by id. On a match both values are written with commit, which is
                // synchronous, so they are stored before true is returned.
                preferences.edit().putString("multiStoreShopDomain", store.shopDomain)
                        .putString("multiStoreStorefrontAccessToken", store.storefrontAccessToken).commit();
                return true;
            }
        }
        return false;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(Boolean value) {
        loggedIn = value;
        // The field updates at once for in-process readers, while apply persists the value in the
        // background.
        preferences.edit().putBoolean("loggedIn", value).apply();
    }

    /** Keeps the checkout; the basket shows its lines (CommonBasketActivity.loadLines). */
    public void setCheckout(com.shopify.buy3.b_2.c1_2 value) {
        checkout = value;
        // A new checkout, or none, drops the cached URL.
        checkoutUrl = null;
    }

    /** A checkout call found no checkout: reported, and the next basket step creates one. */
    public void onCheckoutMissing() {
        ErrorReporter.report("", "", "WARNING", "checkout null", null);
        cartFlag = true;
    }

    public String buildCheckoutUrl() {
        // Null when there is no checkout.
        return checkout == null ? null : (String) checkout.e("webUrl");
    }

    /** Ends the checkout session: after an order, or when the shop no longer knows the checkout. */
    public void clearSession() {
        // setCheckout also drops checkoutUrl; every discount flag is then reset and cartFlag is
        // raised.
        setCheckout(null);
        discountApplied = false;
        giftCardApplied = false;
        automaticDiscountApplied = false;
        shippingDiscountApplicable = false;
        cartFlag = true;
    }

    public void onAuthenticated() {
        authenticated = true;
    }

    /** Variant id to quantity, in the order the items were added; kept in the preferences. */
    public synchronized LinkedHashMap<String, Integer> getCart() {
        if (cart == null) {
            // The first call parses the JSON saved under "cart", or an empty object when nothing
            // is saved; the LinkedHashMap type keeps the insertion order across restarts.
            cart = new Gson().fromJson(preferences.getString("cart", "{}"),
                    new TypeToken<LinkedHashMap<String, Integer>>() {}.getType());
        }
        return cart;
    }

    /** Empties the basket, once its order is placed. */
    public synchronized void clearCart() {
        // Clears the cached map and overwrites the stored JSON, so memory and preferences agree.
        getCart().clear();
        preferences.edit().putString("cart", "{}").apply();
    }

    public synchronized void addToBasket(ProductVariant variant, int quantity) {
        Integer current = getCart().get(variant.getId());
        // A missing line counts as 0. For example, with 2 in the basket, adding 3 stores 5, while
        // adding -2 gives 0 and removes the line.
        setQuantity(variant.getId(), (current == null ? 0 : current) + quantity);
    }

    /** Sets a line's quantity; 0 or less takes the line out. */
    public synchronized void setQuantity(String variantId, int quantity) {
        LinkedHashMap<String, Integer> items = getCart();
        // Zero or a negative quantity removes the line instead of storing it.
        if (quantity > 0) {
            items.put(variantId, quantity);
        } else {
            items.remove(variantId);
        }
        // The whole map is serialised again on every change, and cartFlag marks the checkout as
        // out of date.
        preferences.edit().putString("cart", new Gson().toJson(items)).apply();
        cartFlag = true;
    }

    public Country getCountry() {
        // The country code comes from AppUtils, and a new object is built on every call.
        return new Country(AppUtils.getCountryCode(this));
    }

    public CurrencyItem getSelectedCurrency() {
        String code = preferences.getString("currencyCode", null);
        // The saved code comes first, then the app config's, then USD. It is upper-cased with the
        // English locale so that locale-specific casing rules cannot change the letters.
        if (TextUtils.isEmpty(code)) {
            code = appConfig != null && appConfig.currencyCode != null ? appConfig.currencyCode : "USD";
        }
        return new CurrencyItem(code.toUpperCase(Locale.ENGLISH));
    }

    /** The edge of the square that product images are requested in: the screen width. */
    public Integer getImageSize() {
        // Width in pixels of the current display, which changes when the screen rotates.
        return getResources().getDisplayMetrics().widthPixels;
    }

    public boolean isDiscountListMode() {
        // True only on an exact match; a missing setting gives false.
        return "list".equals(FeatureFlags.getIntegrationSetting("discount", "mode"));
    }

    public boolean isDiscountListDisabled() {
        // Disabled unless listEnabled is exactly "true"; a missing setting or any other value
        // disables it.
        return !"true".equals(FeatureFlags.getIntegrationSetting("discount", "listEnabled"));
    }

    public String getDefaultDiscountCode() {
        String code = FeatureFlags.getIntegrationSetting("discount", "defaultCode");
        // Empty string when unset, matching the default used for discountCode.
        return code == null ? "" : code;
    }

    public void saveDiscountCode(String code) {
        // The field and the preference are updated together, and apply persists the value in the
        // background.
        discountCode = code;
        preferences.edit().putString("discountCode", code).apply();
    }

    /**
     * Holder for the country code that getCountry builds.
     */
    public static final class Country {
        public final String code;

        public Country(String code) {
            this.code = code;
        }
    }
}
