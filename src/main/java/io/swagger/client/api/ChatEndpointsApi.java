/*
 * Fetches chat lists with a GET whose query is built from the non-null filter arguments, decoding
 * the answer as a list of Chat.
 */
package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.Chat;

import java.util.List;

public class ChatEndpointsApi {
    public final ApiClient apiClient;

    public ChatEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** GET /api/chats: the chats of a visitor (e-mail) or device; the other arguments narrow them. */
    public void getChatsAsync(String deviceId, Long itemId, String status, String type, String updateDate, String visitorId,
                             ApiCallback<List<Chat>> callback) throws ApiException {
        // Any null argument is left out of the query, so giving only deviceId sends just that one
        // parameter.
        apiClient.executeAsync(apiClient.buildCall("GET", "/api/chats", null, "deviceId", deviceId, "itemId", itemId, "status", status,
                        "type", type, "updateDate", updateDate, "visitorId", visitorId),
                TypeToken.getParameterized(List.class, Chat.class).getType(), callback);
    }
}
