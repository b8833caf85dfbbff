// Stand-in for Bugsnag's Client: its breadcrumbs, state observers and memory-trim state.
package app.state;

import com.bugsnag.android.BreadcrumbType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Client {
    public final List<Object[]> breadcrumbs = new ArrayList<>();
    public final StateObservers observers = new StateObservers();
    public final MemoryState memoryTrimState = new MemoryState();

    public void leaveBreadcrumb(String message, BreadcrumbType type, Map metadata) {
        synchronized (breadcrumbs) {
            breadcrumbs.add(new Object[]{message, type, metadata});
        }
    }
}
