// Stand-in for the Facebook SDK's FacebookSdk: getAutoLogAppEventsEnabled() is auto-logging of app events
// (system property "facebook.autoLogAppEvents", on by default); the two flags mark features switched on.
package com.facebook;

public final class FacebookSdk {
    public static volatile boolean helperFeatureEnabled;
    public static volatile boolean serializerFeatureEnabled;

    public static boolean getAutoLogAppEventsEnabled() {
        // A property here; the SDK reads manifest and user settings.
        return Boolean.parseBoolean(System.getProperty("facebook.autoLogAppEvents", "true"));
    }
}
