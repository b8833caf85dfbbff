// Stand-in for the Facebook SDK's AppEventsLogger.FlushBehavior.
package app.launch;

public final class Settings {
    public enum FlushMode {
        AUTO, EXPLICIT_ONLY
    }
}
