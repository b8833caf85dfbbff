package app.eventbus;

import logging.Logger;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

import features.FeatureFlags;

import threading.ThreadSupport;

public abstract class EventBusComponents {
    public static final EventBusComponents instance;
    public final ThreadSupport threadSupport;
    public final Logger logger;

    // Created reflectively only when Android is available; stays null otherwise or on failure.
    static {
        boolean available = FeatureFlags.isAndroidAvailable();
        EventBusComponents components = null;
        if (available) {
            try {
                // Any Throwable here, including a failed cast or missing constructor, is
                // swallowed, so instance stays null.
                components = (EventBusComponents) AndroidComponentsImpl.class.getConstructor().newInstance();
            } catch (Throwable error) {}
        }
        // Assigned exactly once since the field is final; callers must expect null.
        instance = components;
    }

    public EventBusComponents(ThreadSupport threadSupport, Logger logger) {
        this.threadSupport = threadSupport;
        this.logger = logger;
    }
}
