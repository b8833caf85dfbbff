/*
 * Gson-filled shape of one entry of the currency_groups setting that
 * FeatureFlags.getCurrencyGroups parses; the nested Country carries only a country code.
 */
package app.model;

import java.util.List;

/** A currency with the countries that use it, from the multi-currency settings. */
public class CountryCurrencyGroup {
    public String currencyCode;
    public List<Country> countries;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public static class Country {
        public String countryCode;

        public String getCountryCode() {
            return countryCode;
        }
    }
}
