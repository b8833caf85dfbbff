/*
 * Sends analytics events to Firebase Analytics and, for tracked events, to a Matomo server as
 * well. Every event passes through send(), which always logs and forwards to Firebase only when
 * the feature flag allows it. trackEvent additionally builds a Matomo request, when a Matomo url
 * is configured, that starts from the stored visit parameters. The single instance is created
 * lazily and needs the application instance to exist first.
 */
package com.matkit.base.util;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.matkit.MatkitApplication;
import com.matkit.base.model.AnalyticsEvent;

import app.model.FeatureFlags;
import app.model.Page;

/**
 * The app's analytics: events go to Firebase Analytics when the shop enabled it; tracked events
 * also go to the Matomo tracker (integration "matomo": url, siteId) with the visit's custom parameters.
 */
public final class Analytics {
    private static Analytics instance;

    /** The shared event that callers fill field by field before sending it. */
    public final AnalyticsEvent event = new AnalyticsEvent();
    public final FirebaseAnalytics firebaseAnalytics;
    public be.c_2 customVisitParams;

    private Analytics() {
        // Needs MatkitApplication.instance to be set, so the first getInstance() must come after
        // the application has started.
        firebaseAnalytics = FirebaseAnalytics.getInstance(MatkitApplication.instance);
    }

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    void send(String name, Bundle params) {
        Log.i("Analytics", name + " " + params);
        // Every event is written to the log, but Firebase receives it only while the flag is on.
        if (FeatureFlags.isFirebaseEnabled()) {
            firebaseAnalytics.a.zzy(name, params);
        }
    }

    /** A plain named event, e.g. that cached start-up data was used. */
    public void record(String name) {
        send(name, new Bundle());
    }

    public void trackEvent(AnalyticsEvent analyticsEvent) {
        Bundle params = new Bundle();
        // Category falls back to screen, so an event with only screen = "CHECKOUT" is sent with
        // category "CHECKOUT".
        params.putString("category", analyticsEvent.category != null ? analyticsEvent.category : analyticsEvent.screen);
        params.putString("platform", analyticsEvent.platform);
        params.putString("label", analyticsEvent.label);
        // A null value stays null; an Integer 3 is sent as the text "3".
        params.putString("value", analyticsEvent.value == null ? null : analyticsEvent.value.toString());
        send(analyticsEvent.action, params);
        String matomoUrl = FeatureFlags.getIntegrationSetting("matomo", "url");
        // Without a Matomo url only Firebase (if enabled) gets the event.
        if (matomoUrl != null) {
            be.c_2 trackMe = new be.c_2();
            if (customVisitParams != null) {
                // The visit parameters are copied first, so the event fields set next take
                // precedence over any of the same keys.
                trackMe.queryParams.putAll(customVisitParams.queryParams);
            }
            trackMe.b(be.b_2.EVENT_CATEGORY, params.getString("category")).b(be.b_2.EVENT_ACTION, analyticsEvent.action)
                    .b(be.b_2.EVENT_NAME, analyticsEvent.label).b(be.b_2.EVENT_VALUE, params.getString("value"));
            // A new tracker is made for each event from the url and the siteId setting; a missing
            // siteId is passed on as null.
            new be.Tracker(matomoUrl, FeatureFlags.getIntegrationSetting("matomo", "siteId")).track(trackMe);
        }
    }

    /** An event about one customer or checkout. */
    public void trackUserEvent(String id, String action) {
        Bundle params = new Bundle();
        params.putString("id", id);
        send(action, params);
    }

    public void trackScreen(String screen, String screenClass) {
        Bundle params = new Bundle();
        params.putString("screen_name", screen);
        params.putString("screen_class", screenClass);
        send("screen_view", params);
    }

    public void trackProductView(String source, Page product) {
        Bundle params = new Bundle();
        params.putString("item_id", product.getId());
        params.putString("source", source);
        send("view_item", params);
    }

    public void logCheckout(String checkoutId, int itemCount, String amount, String currency) {
        Bundle params = new Bundle();
        params.putString("transaction_id", checkoutId);
        // The item count is put as an int, while the amount stays the text the caller gave.
        params.putInt("quantity", itemCount);
        params.putString("value", amount);
        params.putString("currency", currency);
        send("begin_checkout", params);
    }

    /** The visit-scope variables sent with every tracking request. */
    public void fillCustomVariables(de.b_2 variables) {
        // Slots 1 to 3 are fixed, so the same variable always arrives in the same slot; the
        // currency must be selected before this runs.
        variables.put(1, "platform", "ANDROID");
        variables.put(2, "language", FeatureFlags.getLanguageCode());
        variables.put(3, "currency", MatkitApplication.instance.getSelectedCurrency().code);
    }
}
