/*
 * Persisted record with two string fields; they have read accessors only and are changed as public
 * fields.
 */
package app.model;

/** The stored shop: its domain and the Storefront access token. */
public class Shop extends io.realm.c1_2 {
    public String domain;
    public String storefrontAccessToken;

    public String getDomain() {
        return domain;
    }

    public String getStorefrontAccessToken() {
        return storefrontAccessToken;
    }
}
