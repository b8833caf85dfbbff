// Stand-in for a Facebook SDK feature that is switched on once the app settings are loaded.
package app.launch;

public final class LaunchConfig {
    public static volatile boolean enabled;
}
