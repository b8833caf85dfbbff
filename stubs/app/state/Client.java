// Stand-in for Bugsnag's Client: its breadcrumbs, state observers and memory-trim state; it hears the
// device's orientation changes and memory trims through the application's component callbacks.
package app.state;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import com.bugsnag.android.BreadcrumbType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Client {
    public final List<Object[]> breadcrumbs = new ArrayList<>();
    public final StateObservers observers = new StateObservers();
    public final MemoryState memoryTrimState = new MemoryState();

    public Client(Context context) {
        context.getApplicationContext().registerComponentCallbacks(new ComponentCallbacks2() {
            private String orientation = orientation(context.getResources().getConfiguration());

            @Override
            public void onConfigurationChanged(Configuration configuration) {
                String previous = orientation;
                orientation = orientation(configuration);
                if (!orientation.equals(previous)) {
                    new OrientationChangeHandler(Client.this).invoke(previous, orientation);
                }
            }

            @Override
            public void onTrimMemory(int level) {
                new TrimMemoryHandler(Client.this).invoke(false, level);
            }

            @Override
            public void onLowMemory() {
                new TrimMemoryHandler(Client.this).invoke(true, memoryTrimState.memoryTrimLevel);
            }
        });
    }

    /**
     * Every orientation other than landscape, undefined included, is called portrait here, whereas
     * Bugsnag reports an undefined orientation as null.
     */
    private static String orientation(Configuration configuration) {
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
    }

    /**
     * Stores null arguments as given, whereas Bugsnag's Client skips and logs a breadcrumb with a
     * null argument.
     */
    public void leaveBreadcrumb(String message, BreadcrumbType type, Map metadata) {
        synchronized (breadcrumbs) {
            breadcrumbs.add(new Object[]{message, type, metadata});
        }
    }
}
