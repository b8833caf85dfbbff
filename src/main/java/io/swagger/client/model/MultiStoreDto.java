/*
 * One store of GET /api/stores, with its own shop domain, storefront token, language, currency and
 * image.
 */
package io.swagger.client.model;

public class MultiStoreDto {
    public String id;
    public String name;
    public String shopDomain;
    public String storefrontAccessToken;
    public String languageCode;
    public String currencyCode;
    public String imageUrl;
}
