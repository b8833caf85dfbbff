// Stand-in for a Facebook SDK monitor that starts once it is enabled.
package monitoring;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FeatureMonitor {
    public static final AtomicBoolean enabled = new AtomicBoolean();
    public static volatile boolean running;

    public static void start() {
        running = enabled.get();
    }
}
