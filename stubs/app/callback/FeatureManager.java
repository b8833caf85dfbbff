// Stand-in for the Facebook SDK's FeatureManager: a feature is on unless the system property
// "facebook.feature.<Feature>" is "false"; checkFeature reports the answer to the callback.
package app.callback;

public final class FeatureManager {
    public enum Feature {
        CrashReport, ErrorReport, AnrReport
    }

    public interface Callback {
        void onCompleted(boolean enabled);
    }

    public static void checkFeature(Feature feature, Callback callback) {
        // Read synchronously from a property; FeatureManager waits for fetched gatekeepers.
        callback.onCompleted(Boolean.parseBoolean(System.getProperty("facebook.feature." + feature, "true")));
    }
}
