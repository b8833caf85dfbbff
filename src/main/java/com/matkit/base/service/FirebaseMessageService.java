/*
 * Keeps this device registered with the app backend for push messages and reports delivered
 * notifications. A new push token is saved to preferences first, and authenticate() then reads it
 * from there, so the order matters. authenticate() builds the device record, tags the request with
 * a random request id, and passes the record and id to the callback, or to the error report when
 * the call cannot be sent.
 */
package com.matkit.base.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;

import java.util.UUID;

import app.api.AuthenticateCallback;
import app.api.ErrorReporter;
import app.api.NotificationDeliveredCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.AuthenticationEndpointsApi;
import io.swagger.client.api.NotificationEndpointsApi;
import io.swagger.client.model.AuthenticateDto;

/** Receives the push token and registers the device and its token with the app backend. */
public class FirebaseMessageService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // The token is saved before authenticate runs, because authenticate reads it back from
        // preferences rather than taking it as an argument.
        MatkitApplication.instance.preferences.edit().putString("pushToken", token).apply();
        authenticate(this);
    }

    /** A push message reached the device: the backend hears that its notification was delivered. */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Only messages whose data carry a notificationId are reported; any other message is
        // ignored here.
        String notificationId = message.getData().get("notificationId");
        if (notificationId != null) {
            NotificationEndpointsApi api = new NotificationEndpointsApi(MatkitApplication.instance.apiClient);
            try {
                api.deliveredNotificationAsync(notificationId, new NotificationDeliveredCallback(api, notificationId));
            } catch (ApiException e) {
                // A call that fails before it is sent goes to the same callback's failure path,
                // with status 0 and no headers.
                new NotificationDeliveredCallback(api, notificationId).onFailure(e, 0, null);
            }
        }
    }

    /** Registers this device (and its push token, once known); the answer is the device's backend token. */
    public static void authenticate(FirebaseMessageService service) {
        MatkitApplication application = MatkitApplication.instance;
        AuthenticateDto dto = new AuthenticateDto();
        dto.deviceId = AppUtils.getDeviceId();
        dto.platform = "ANDROID";
        dto.language = app.model.FeatureFlags.getLanguageCode();
        // This stays null until the first onNewToken, so an earlier registration goes out without
        // a push token.
        dto.pushToken = application.preferences.getString("pushToken", null);
        String requestId = UUID.randomUUID().toString();
        AuthenticationEndpointsApi api = new AuthenticationEndpointsApi(application.apiClient);
        // A fresh id for each call goes into the client's default headers, and the same id goes to
        // the callback and the error report, so both can be matched to this request.
        api.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);
        try {
            api.authenticateAsync(dto, new AuthenticateCallback(service, dto, requestId));
        } catch (ApiException e) {
            ErrorReporter.report(dto, e, "Northwind", "/authenticate", requestId);
        }
    }
}
