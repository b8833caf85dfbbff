/*
 * Calls the backend's two sign-in endpoints, device registration and owner preview login, each
 * decoding its JSON answer into the given DTO class through ApiClient.executeAsync.
 */
package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;
import io.swagger.client.model.ShopneyMobileLoginDto;
import io.swagger.client.model.ShopneyMobileLoginSuccessDto;

public class AuthenticationEndpointsApi {
    public final ApiClient apiClient;

    public AuthenticationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** POST /authenticate: registers the device and its push token, answers the device token. */
    public void authenticateAsync(AuthenticateDto body, ApiCallback<AuthenticateResponseDto> callback) throws ApiException {
        // The token only comes back in the callback; this call does not set it on ApiClient.
        apiClient.executeAsync(apiClient.buildCall("POST", "/authenticate", body), AuthenticateResponseDto.class, callback);
    }

    /** POST /login/mobile: preview login with the app owner's e-mail and password. */
    public void loginMobileAsync(ShopneyMobileLoginDto body, ApiCallback<ShopneyMobileLoginSuccessDto> callback) throws ApiException {
        apiClient.executeAsync(apiClient.buildCall("POST", "/login/mobile", body), ShopneyMobileLoginSuccessDto.class, callback);
    }
}
