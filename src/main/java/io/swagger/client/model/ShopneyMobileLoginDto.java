/*
 * Sent as the JSON body of POST /login/mobile.
 */
package io.swagger.client.model;

/** Preview login of the app owner. */
public class ShopneyMobileLoginDto {
    public String email;
    public String password;
}
