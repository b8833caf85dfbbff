// Stand-in for the Facebook SDK's FacebookSdk settings: isEnabled() is auto-logging of app events
// (system property "facebook.autoLogAppEvents", on by default); the two flags mark features switched on.
package app.graphql;

public final class BlogFieldsBuilder {
    public static volatile boolean helperFeatureEnabled;
    public static volatile boolean serializerFeatureEnabled;

    public static boolean isEnabled() {
        return Boolean.parseBoolean(System.getProperty("facebook.autoLogAppEvents", "true"));
    }
}
