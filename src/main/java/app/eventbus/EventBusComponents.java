/*
 * Holds one process-wide EventBusComponents, fixed during class initialization, which pairs a
 * MainThreadSupport with a Logger that callers read through the public final fields.
 */
package app.eventbus;

import org.greenrobot.eventbus.Logger;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

import org.greenrobot.eventbus.android.AndroidDependenciesDetector;

import org.greenrobot.eventbus.MainThreadSupport;

public abstract class EventBusComponents {
    /**
     * May be null, so callers must check before use.
     */
    public static final EventBusComponents instance;
    public final MainThreadSupport threadSupport;
    public final Logger logger;

    // Created reflectively only when Android is available; stays null otherwise or on failure.
    static {
        boolean available = AndroidDependenciesDetector.isAndroidSDKAvailable();
        EventBusComponents components = null;
        if (available) {
            try {
                // Casting through Object lets this compile; a type mismatch throws
                // ClassCastException, which the catch absorbs.
                components = (EventBusComponents) (Object) AndroidComponentsImpl.class.getConstructor().newInstance();
            } catch (Throwable error) {}
        }
        // Single assignment after the try keeps the static final field definitely assigned on
        // every path.
        instance = components;
    }

    public EventBusComponents(MainThreadSupport threadSupport, Logger logger) {
        this.threadSupport = threadSupport;
        this.logger = logger;
    }
}
