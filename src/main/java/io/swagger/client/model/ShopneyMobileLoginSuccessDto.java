/*
 * Decoded answer of POST /login/mobile, handed to the login callback's onSuccess.
 */
package io.swagger.client.model;

/** The owner's app: its id, its shop and the token for preview calls. */
public class ShopneyMobileLoginSuccessDto {
    public String token;
    public String appId;
    public String name;
    public String shopDomain;
    public String storefrontAccessToken;
}
