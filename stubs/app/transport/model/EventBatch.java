// Stand-in for Firebase Messaging's batched client-event payload.
package app.transport.model;

import java.util.List;

public final class EventBatch {
    public final List<Object> events;

    public EventBatch(List<Object> events) {
        this.events = events;
    }
}
