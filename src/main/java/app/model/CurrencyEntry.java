/*
 * Plain pair of country and currency codes; CurrencyListType describes a list of these entries for
 * Gson.
 */
package app.model;

/** A country's default currency, from the multi-currency settings. */
public class CurrencyEntry {
    public String countryCode;
    public String currencyCode;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
