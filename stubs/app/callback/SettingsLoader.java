// Stand-in for the Facebook SDK's settings-loaded listener.
package app.callback;

public final class SettingsLoader {
    public interface Listener {
        void onLoaded();
    }
}
