// Stand-in for the Facebook SDK's app-settings loader: load() hands the settings to every waiting callback.
package app.callback;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.launch.LaunchConfigCallback;

public final class ConfigLoader {
    public static final ConcurrentLinkedQueue<LaunchConfigCallback> callbacks = new ConcurrentLinkedQueue<>();

    public static void load() {
        LaunchConfigCallback callback;
        while ((callback = callbacks.poll()) != null) {
            callback.onLoaded();
        }
    }
}
