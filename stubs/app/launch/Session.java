// Stand-in for the Facebook SDK's AppEventQueue: flush(reason) sends the stored and pending events
// (kept in sent here) and records the reason.
package app.launch;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

public final class Session {
    public static volatile EventCollection pendingEvents = new EventCollection();
    public static volatile ScheduledFuture<?> scheduledTask;
    public static final List<Object> sent = new ArrayList<>();
    public static TriggerType lastFlushReason;

    public static synchronized void flush(TriggerType reason) {
        synchronized (EventStore.class) {
            // Events move into sent at once, on the calling thread; AppEventQueue flushes on its
            // executor over the network.
            sent.addAll(EventStore.persisted);
            EventStore.persisted.clear();
        }
        sent.addAll(pendingEvents.events);
        pendingEvents = new EventCollection();
        lastFlushReason = reason;
    }
}
