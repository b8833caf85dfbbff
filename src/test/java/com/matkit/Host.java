/*
 * Static test helpers shared by Start and the job tests. They start the stub server, step the
 * Robolectric main looper until work from other threads lands, follow started activities, and read
 * visible text out of view trees. waitFor is the core: every helper that needs a network answer
 * goes through it.
 */
package com.matkit;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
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
        // The 20-second limit is checked only between polls, so a condition that itself blocks can
        // run longer.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs queued main-thread tasks so callbacks posted from worker threads get handled;
            // the short sleep gives those threads time to post more.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One final idle after success runs any work queued along with the satisfying change;
        // waitFor(() -> true) therefore just drains the looper once.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the stub server and the app from the launcher, and returns the main screen once it opens. */
    public static Activity launch() throws ClassNotFoundException {
        startServer();
        // setup() takes the splash screen through create, start and resume, and the screen it then
        // starts is returned.
        return next(Robolectric.buildActivity(com.matkit.base.activity.SplashActivity.class).setup().get());
    }

    /** Waits for the activity to start another screen, and builds that one. */
    public static Activity next(Activity activity) throws ClassNotFoundException {
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent, so it is saved in an array the lambda can
        // write to.
        waitFor(() -> (started[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        Class<? extends Activity> screen = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    /** The device's own id (a phone has one; Robolectric's has none), with which the app signs in to its backend. */
    public static void setDeviceId(String id) {
        // Writes into Robolectric's secure settings, so it must run before the app reads the id at
        // launch.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** The first shown text view under root (root included) whose text contains text, or null. */
    public static View find(View root, String text) {
        // Invisible or gone subtrees are skipped as a whole, so hidden text never matches.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches by substring, so find(root, "OK") also hits "OK, thanks", and the first hit in
        // depth-first order wins.
        if (root instanceof TextView && String.valueOf(((TextView) root).getText()).contains(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the shown text views under view, in order, empty ones left out; each list is laid out tall first. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof RecyclerView) {
            // A RecyclerView binds only the rows it lays out, so it first gets a 480 by 4000 pixel
            // box so that enough rows are bound to read their texts.
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, 4000);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The same for the screen of an activity. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
