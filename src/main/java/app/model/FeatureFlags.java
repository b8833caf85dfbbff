/*
 * Static read-only access to the backend's initial configuration held by MatkitApplication, plus
 * two stored preferences. Every accessor goes through config(), so a missing configuration reads
 * as an empty DTO: boolean flags come out false, integrations absent, and codes fall back to fixed
 * defaults. An integration is on when its key is present in the integrations map, and its settings
 * are strings in that key's inner map. The selected currency and the language are read from shared
 * preferences.
 */
package app.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.matkit.MatkitApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.swagger.client.model.ApplicationConfigInitialDataDto;

/** The app's settings and integrations, as the initial data from the backend gives them. */
public final class FeatureFlags {

    /**
     * Returns a fresh empty DTO instead of null, so callers can read fields directly; each call
     * reads the application instance again, so a configuration loaded later is picked up.
     */
    private static ApplicationConfigInitialDataDto config() {
        ApplicationConfigInitialDataDto config = MatkitApplication.instance.appConfig;
        return config != null ? config : new ApplicationConfigInitialDataDto();
    }

    /**
     * Null-safe unboxing: a missing flag counts as disabled instead of throwing on auto-unboxing.
     */
    private static boolean isEnabled(Boolean flag) {
        return flag != null && flag;
    }

    /**
     * The key alone turns an integration on, even when its settings map is null or empty.
     */
    private static boolean hasIntegration(String name) {
        return config().integrations != null && config().integrations.containsKey(name);
    }

    /** One setting of an integration, e.g. ("searchspring", "siteId"); null when not set. */
    public static String getIntegrationSetting(String integration, String key) {
        if (!hasIntegration(integration)) {
            return null;
        }
        // A present key with a null settings map yields null instead of throwing.
        Map<String, String> settings = config().integrations.get(integration);
        return settings == null ? null : settings.get(key);
    }

    public static boolean isSearchSpringEnabled() {
        return hasIntegration("searchspring");
    }

    public static String getSearchSpringSiteId() {
        return getIntegrationSetting("searchspring", "siteId");
    }

    public static boolean isBcFilterEnabled() {
        return hasIntegration("boost");
    }

    public static boolean isFirebaseEnabled() {
        return hasIntegration("firebase");
    }

    public static boolean isKlaviyoEnabled() {
        return hasIntegration("klaviyo");
    }

    public static boolean isLangshopEnabled() {
        return hasIntegration("langshop");
    }

    public static boolean isWeglotEnabled() {
        return hasIntegration("weglot");
    }

    public static boolean isCustomerTrackingEnabled() {
        return isEnabled(config().customerTrackingEnabled);
    }

    public static boolean isAnalyticsEnabled() {
        return isEnabled(config().analyticsEnabled);
    }

    public static boolean showOnlyAvailableProducts() {
        return isEnabled(config().showOnlyAvailableProducts);
    }

    /** Some offered languages are regional ("pt-BR"). */
    public static boolean hasRegionalLanguages() {
        // A null language list gives false; for example ["en", "pt-BR"] gives true and ["en",
        // "de"] gives false.
        if (config().languages != null) {
            for (String language : config().languages) {
                if (language.contains("-")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The app language: the customer's choice, else the one set from the device, else the shop's. */
    public static String getLanguageCode() {
        // Starts from the language in the stored settings record, then the shop's configured
        // language, then "en".
        String code = app.ui.FilterUtils.getSettings(io.realm.n0_2.b0()).getLanguageCode();
        if (TextUtils.isEmpty(code)) {
            code = config().languageCode != null ? config().languageCode : "en";
        }
        // A value stored under "languageCode" overrides all of these, and the computed code is
        // only the default. For example, with empty settings and a config of "de", an unset
        // preference gives "de", while a stored "fr" gives "fr".
        return MatkitApplication.instance.preferences.getString("languageCode", code);
    }

    public static List<CurrencyItem> getCurrencyItems() {
        // Always a new list in configuration order, and empty when no currencies are configured.
        ArrayList<CurrencyItem> items = new ArrayList<>();
        if (config().currencies != null) {
            for (String code : config().currencies) {
                items.add(new CurrencyItem(code));
            }
        }
        return items;
    }

    /** The app's own multi-currency (prices converted by the app, "shopneymc" integration). */
    public static boolean isMultiCurrencyEnabled() {
        return hasIntegration("shopneymc");
    }

    public static String getCurrencyCode() {
        // Checks the stored selection first, then the shop's configured currency, then "USD"; an
        // empty stored string counts as unset.
        String code = MatkitApplication.instance.preferences.getString("shopneyMCSelectedCurrencyCode", null);
        if (TextUtils.isEmpty(code)) {
            code = config().currencyCode;
        }
        return code != null ? code : "USD";
    }

    public static void setSelectedCurrencyCode(String code) {
        // commit writes before returning, so a getCurrencyCode call right after sees the new code.
        MatkitApplication.instance.preferences.edit().putString("shopneyMCSelectedCurrencyCode", code).commit();
    }

    public static ArrayList<CountryCurrencyGroup> getCurrencyGroups() {
        // The setting is a JSON string. When the setting is absent, Gson returns null for null
        // input, and that null becomes an empty list below; malformed JSON throws from Gson.
        ArrayList<CountryCurrencyGroup> groups = new Gson().fromJson(getIntegrationSetting("shopneymc", "currency_groups"),
                new TypeToken<ArrayList<CountryCurrencyGroup>>() {}.getType());
        return groups != null ? groups : new ArrayList<>();
    }
}
