/*
 * Sent as the JSON body of POST /authenticate by AuthenticationEndpointsApi.
 */
package io.swagger.client.model;

/** Device registration: the device, its platform and language, and its push token. */
public class AuthenticateDto {
    public String deviceId;
    public String platform;
    public String language;
    public String pushToken;
}
