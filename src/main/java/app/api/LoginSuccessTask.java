/*
 * Completes a customer sign-in from an access-token-creation result. When a b_2.b_3 result has its
 * error flag clear, the payload's customer, the token and its expiry are saved to Realm,
 * preferences and the logged-in flag. Analytics and tracking events are then sent, and the
 * callback gets true with the token, customer and expiry date. Errors and results that are not
 * b_2.b_3 are reported and passed to the callback as false with a detail. customers is an array
 * shared with the caller, and its first slot receives the customer.
 */
package app.api;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.matkit.MatkitApplication;
import com.matkit.base.model.AnalyticsEvent;
import com.matkit.base.util.Analytics;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.SessionHelper;
import com.shopify.buy3.b_2.o8_2;
import com.shopify.buy3.b_2.p8_2;
import com.shopify.buy3.b_2.z2_2;

import app.graphql.BundleFactory;
import app.identity.UserIdentity;
import app.launch.PreferenceWriter;
import app.model.Customer;
import app.model.FeatureFlags;
import app.tracking.AnalyticsTracker;
import app.tracking.CustomerProperties;
import app.tracking.LoginEventProperties;
import app.ui.FilterUtils;
import t8.b_2;

import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;
import org.json.JSONObject;

public final class LoginSuccessTask implements Runnable {
    public final b_2 result;
    public final b_2 response;
    public final p8_2 client;
    public final StatusCallback callback;
    public final z2_2[] customers;
    public final String accessToken;
    public final DateTime expiresAt;

    public LoginSuccessTask(b_2 result, b_2 response, p8_2 client, StatusCallback callback, z2_2[] customers, String accessToken, DateTime expiresAt) {
        this.result = result;
        this.response = response;
        this.client = client;
        this.callback = callback;
        this.customers = customers;
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
    }

    @Override
    public final void run() {
        b_2 result = this.result;
        b_2 response = this.response;
        p8_2 client = this.client;
        StatusCallback statusCallback = this.callback;
        z2_2[] customers = this.customers;
        String accessToken = this.accessToken;
        AbstractInstant expiresAt = this.expiresAt;
        JSONObject event = null;
        // Only two shapes are told apart: b_2.b_3, inspected below, and anything else, which is
        // treated as b_2.a_2 at the end of the method.
        if (result instanceof b_2.b_3) {
            // When a.a is set, the first entry of a.c is passed as the failure detail, so a.c must
            // be non-empty here.
            if (((b_2.b_3) result).a.a) {
                ErrorReporter.report(client, result, "Shopify", "getCustomerAccessTokenCreate", null);
                statusCallback.onResult(false, ((b_2.b_3) result).a.c.get(0));
                return;
            }
            o8_2 payload = (o8_2) ((b_2.b_3) result).a.b;
            // When the payload is null, the method returns without calling the callback.
            if (payload != null) {
                CookieManager.getInstance().removeAllCookies(null);
                // customers[0] is written before the token is saved or any event is sent, so the
                // caller's array holds the customer even if a later step throws.
                customers[0] = payload.o();
                z2_2 shopifyCustomer = payload.o();
                // The expiry is converted with toDate for Realm, and the same token is also
                // written under the "shopifyToken" preference key before the logged-in flag is
                // set.
                FilterUtils.saveAccessToken(io.realm.n0_2.b0(), accessToken, expiresAt.toDate());
                PreferenceWriter.putString(MatkitApplication.instance.preferences, "shopifyToken", accessToken);
                Objects.requireNonNull(MatkitApplication.instance);
                MatkitApplication.instance.setLoggedIn(Boolean.TRUE);
                if (shopifyCustomer != null) {
                    // Missing name fields default to the empty string; for example, a customer
                    // whose o() is null is saved with "" in that slot. n() is tested with isEmpty,
                    // so it must not be null.
                    AppUtils.saveCustomer(shopifyCustomer.getId().a, shopifyCustomer.o() != null ? shopifyCustomer.o() : "", shopifyCustomer.p() != null ? shopifyCustomer.p() : "", !shopifyCustomer.n().isEmpty() ? shopifyCustomer.n() : "", shopifyCustomer.q());
                }
                Objects.requireNonNull(SessionHelper.getInstance());
                Analytics analytics = Analytics.getInstance();
                Objects.requireNonNull(analytics);
                Analytics tracker = Analytics.getInstance();
                Objects.requireNonNull(tracker);
                // The tracker's custom variables are serialized into visit-scope parameters on
                // customVisitParams before the LOGIN event is tracked below.
                de.b_2 customVariables = new de.b_2();
                tracker.fillCustomVariables(customVariables);
                be.c_2 visits = new be.c_2();
                visits.b(be.b_2.VISIT_SCOPE_CUSTOM_VARIABLES, customVariables.toString());
                tracker.customVisitParams = visits;
                // The shared AnalyticsEvent is overwritten in place with the LOGIN action, the
                // APPLICATION category and the "ANDROID" label. value is reset to null so no
                // earlier value carries over.
                AnalyticsEvent analyticsEvent = analytics.event;
                Objects.requireNonNull(analyticsEvent);
                analyticsEvent.action = AnalyticsEvent.EventAction.LOGIN.toString();
                analyticsEvent.category = AnalyticsEvent.EventScreen.APPLICATION.toString();
                analyticsEvent.label = "ANDROID";
                analyticsEvent.value = null;
                analytics.trackEvent(analyticsEvent);
                analytics = Analytics.getInstance();
                Objects.requireNonNull(analytics);
                if (FeatureFlags.isFirebaseEnabled()) {
                    Bundle bundle = BundleFactory.create("method", "ANDROID");
                    analytics.firebaseAnalytics.a.zzy("login", bundle);
                }
                // Two requests go out: a "Log Into Account" event with login and customer
                // properties, then an identify request whose data is the encoded
                // token-and-properties object. Exceptions while building either object are caught,
                // and the request is still sent.
                if (FeatureFlags.isKlaviyoEnabled()) {
                    try {
                        JSONObject loginEvent = AnalyticsTracker.createEvent("Log Into Account");
                        loginEvent.put("properties", AnalyticsTracker.toProperties(new LoginEventProperties()));
                        loginEvent.put("customer_properties", AnalyticsTracker.toProperties(new CustomerProperties()));
                        event = loginEvent;
                    } catch (Exception e) {
                    }
                    AnalyticsTracker.sendRequest(AnalyticsTracker.buildTrackUrl(event));

                    JSONObject properties = new JSONObject();
                    try {
                        properties.put("token", "YOUR_KLAVIYO_PUBLIC_API_KEY");
                        properties.put("properties", AnalyticsTracker.toProperties(new CustomerProperties()));
                    } catch (Exception e) {
                    }
                    AnalyticsTracker.sendRequest(StringBuilders.startingWith("https://a.klaviyo.com/api/identify?data=")
                            .append(AnalyticsTracker.encode(properties)).toString());
                }
                if (FeatureFlags.isCustomerTrackingEnabled()) {
                    Objects.requireNonNull(Analytics.getInstance());
                    if (FeatureFlags.isCustomerTrackingEnabled()) {
                        Customer appUserDetail = FilterUtils.getCustomer(io.realm.n0_2.b0());
                        // The user id is set and the event tracked only when the stored customer
                        // exists and has a non-empty id. Both use the numeric value
                        // AppUtils.getNumericId gives for that id.
                        if (appUserDetail != null && !TextUtils.isEmpty(appUserDetail.getId())) {
                            UserIdentity.setUserId(String.valueOf(AppUtils.getNumericId(new w8.e_2(appUserDetail.getId()))));
                            Analytics.getInstance().trackUserEvent(String.valueOf(AppUtils.getNumericId(new w8.e_2(appUserDetail.getId()))), AnalyticsEvent.EventAction.LOGIN.toString());
                        }
                    }
                }
                // The customer passed here comes from payload.o() and can be null; the expiry goes
                // out as a Date.
                statusCallback.onResult(true, accessToken, shopifyCustomer, expiresAt.toDate());
            }
            return;
        }
        // Any result that is not b_2.b_3 is cast to b_2.a_2, and its a goes to the callback with
        // false.
        ErrorReporter.report(client, result, "Shopify", "getCustomerAccessTokenCreate", null);
        statusCallback.onResult(false, ((b_2.a_2) result).a);
    }
}
