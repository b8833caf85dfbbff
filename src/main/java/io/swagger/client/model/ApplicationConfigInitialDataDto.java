/*
 * Carries the app settings read at start. Gson fills these public fields by name, so any field
 * absent from the JSON stays null, the Boolean flags included.
 */
package io.swagger.client.model;

import java.util.List;
import java.util.Map;

/** The app's settings. integrations maps an integration name to its settings, e.g. "searchspring" to {"siteId": ...}. */
public class ApplicationConfigInitialDataDto {
    public String startScreen;
    public String languageCode;
    public String currencyCode;
    public List<String> languages;
    public List<String> currencies;
    public Boolean multiCurrency;
    public Boolean paymentBeforeReview;
    public Boolean localPickupEnabled;
    /** Shop links in the web checkout open as the app's screens. */
    public Boolean inAppLinkHandlingEnabled;
    public Boolean showOnlyAvailableProducts;
    public Boolean customerTrackingEnabled;
    public Boolean analyticsEnabled;
    /** Store links in the shop's web pages open as the app's own screens. */
    public Boolean webToNativeEnabled;
    public Map<String, Map<String, String>> integrations;
    /** The page size of product lists and of the search integration. */
    public Integer productsPerPage;
    /** The tabs of the product detail screen. */
    public model.Settings.ProductDetailConfig productDetailConfig;

    /**
     * Indents continuation lines by four spaces, so "a\nb" becomes "a\n    b"; null prints as
     * "null".
     */
    public String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }
}
