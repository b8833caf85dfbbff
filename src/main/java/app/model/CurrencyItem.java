/*
 * Serializable wrapper around a currency code; FeatureFlags.getCurrencyItems builds one of these
 * for each configured currency.
 */
package app.model;

/** A currency the shopper can choose. */
public class CurrencyItem implements java.io.Serializable {
    public String code;

    public CurrencyItem(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
