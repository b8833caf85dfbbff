package com.matkit;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** The host's part for tests and the start: the stub server, and a main looper that keeps running. */
public final class Host {
    private Host() {
    }

    public static void startServer() {
        StubServer.start();
    }

    /** Runs the main looper until the condition holds (the app's calls answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the stub server and the app from the launcher, and returns the main screen once it opens. */
    public static Activity launch() throws ClassNotFoundException {
        startServer();
        return next(Robolectric.buildActivity(com.matkit.base.activity.SplashActivity.class).setup().get());
    }

    /** Waits for the activity to start another screen, and builds that one. */
    public static Activity next(Activity activity) throws ClassNotFoundException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        Class<? extends Activity> screen = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }
}
