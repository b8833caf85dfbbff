/*
 * Wraps the backend's app configuration endpoints. Each method builds a call on the shared
 * ApiClient and hands it to executeAsync with the type Gson should decode. Endpoints with nothing
 * to decode pass a null type, so their callbacks receive a null result.
 */
package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.CustomerInfoRequestDto;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.MultiStoreDto;
import io.swagger.client.model.ShowcaseItemDto;

import java.util.List;

public class ApplicationConfigEndpointsApi {
    public final ApiClient apiClient;

    public ApplicationConfigEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** POST /api/customerInfo: records the signed-in customer's id and e-mail. */
    public void saveCustomerInfoAsync(CustomerInfoRequestDto body, ApiCallback<Void> callback) throws ApiException {
        // The body is sent as JSON; success gives a null result.
        apiClient.executeAsync(apiClient.buildCall("POST", "/api/customerInfo", body), null, callback);
    }

    /** DELETE /api/customerInfo: deletes the signed-in customer's account. */
    public void deleteCustomerAsync(CustomerInfoRequestDto body, ApiCallback<Void> callback) throws ApiException {
        // A DELETE with a JSON body, since buildCall keeps bodies on every method but GET.
        apiClient.executeAsync(apiClient.buildCall("DELETE", "/api/customerInfo", body), null, callback);
    }

    /** GET /api/applicationConfig/initialData: app, theme, menu and settings. */
    public void getInitialDataAsync(ApiCallback<InitialDataConfigDto> callback) throws ApiException {
        apiClient.executeAsync(apiClient.buildCall("GET", "/api/applicationConfig/initialData", null), InitialDataConfigDto.class, callback);
    }

    /** GET /api/applicationConfig/showcase: the home screen items in order. */
    public void getShowcaseAsync(ApiCallback<List<ShowcaseItemDto>> callback) throws ApiException {
        // List types are built with TypeToken because List.class alone loses the element type, and
        // Gson would then decode plain maps instead of ShowcaseItemDto.
        apiClient.executeAsync(apiClient.buildCall("GET", "/api/applicationConfig/showcase", null),
                TypeToken.getParameterized(List.class, ShowcaseItemDto.class).getType(), callback);
    }

    /** GET /api/stores: the stores of a multi-store app. */
    public void getStoresAsync(ApiCallback<List<MultiStoreDto>> callback) throws ApiException {
        apiClient.executeAsync(apiClient.buildCall("GET", "/api/stores", null),
                TypeToken.getParameterized(List.class, MultiStoreDto.class).getType(), callback);
    }
}
