// Stand-in for the Facebook SDK's AppEventStore: events kept for a later flush.
package app.launch;

import java.util.ArrayList;
import java.util.List;

public final class EventStore {
    public static final List<Object> persisted = new ArrayList<>();

    /**
     * Kept in memory only; AppEventStore writes events to a file.
     */
    public static synchronized void persist(EventCollection collection) {
        persisted.addAll(collection.events);
    }
}
