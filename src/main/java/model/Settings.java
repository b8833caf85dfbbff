/*
 * Stored settings read through plain getters. itemIds and detailTabs are created along with their
 * objects, so they are non-null unless reassigned, while productsPerPage is a boxed Integer that
 * stays null until set. ProductDetailConfig groups the tab options with the ordered tab list, and
 * each DetailTab can point at a Metafield.
 */
package model;

import io.realm.x0_2;
import z7.Metafield;

/**
 * The stored app settings: language, theme, product detail tabs, web checkout and web page link
 * handling, list page size and the collections offered as filters (itemIds).
 */
public class Settings extends io.realm.c1_2 {
    public String languageCode;
    public boolean showLanguageNotification;
    public String theme;
    public boolean webToNativeEnabled;
    public boolean checkoutEventEnabled;
    public String checkoutScrollSelector;
    public boolean inAppLinkHandlingEnabled;
    public Integer productsPerPage;
    /**
     * getItemIds returns this same instance, so changes made through the returned list change
     * these settings.
     */
    public x0_2<String> itemIds = new x0_2<>();
    public ProductDetailConfig productDetailConfig;

    public String getLanguageCode() {
        return languageCode;
    }

    public boolean isWebToNativeEnabled() {
        return webToNativeEnabled;
    }

    public boolean isCheckoutEventEnabled() {
        return checkoutEventEnabled;
    }

    public String getCheckoutScrollSelector() {
        return checkoutScrollSelector;
    }

    public boolean isInAppLinkHandlingEnabled() {
        return inAppLinkHandlingEnabled;
    }

    /**
     * Boxed, so null means no page size was stored, and callers that unbox it must handle that
     * case.
     */
    public Integer getProductsPerPage() {
        return productsPerPage;
    }

    public x0_2<String> getItemIds() {
        return itemIds;
    }

    /** Which tabs the product detail screen shows. */
    public static class ProductDetailConfig extends io.realm.c1_2 {
        public DetailOptions options;
        public x0_2<DetailTab> detailTabs = new x0_2<>();
    }

    public static class DetailOptions extends io.realm.c1_2 {
        /**
         * Primitive flags read false until set, so an unset option counts as off.
         */
        public boolean isDescriptionTabHidden;
        public boolean isUppercaseTitles;
        public boolean isTagTabsEnabled;
    }

    /** A configured tab: its texts and link, or (type METAFIELD) the product metafield it shows. */
    public static class DetailTab extends io.realm.c1_2 {
        public String type;
        public String title;
        public String description;
        public String link;
        public Metafield metafield;
    }
}
