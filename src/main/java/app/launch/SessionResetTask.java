/*
 * Shared runnables. resetTask stores the pending session events and starts a fresh collection.
 * postEventTask posts a ListUpdatedEvent; LaunchTask schedules it 150 ms late.
 */
package app.launch;

import event.ListUpdatedEvent;
import org.greenrobot.eventbus.EventBus;
import safety.FailureGuard;

public final class SessionResetTask implements Runnable {
    public static final SessionResetTask resetTask = new SessionResetTask(0);
    public static final SessionResetTask postEventTask = new SessionResetTask(1);

    public final int taskId;
    public SessionResetTask(int id) {
        taskId = id;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                if (!FailureGuard.isDisabled(Session.class)) {
                    try {
                        // The collection is replaced only after persist returns. If persist
                        // throws, the old events stay in Session.pendingEvents.
                        EventStore.persist(Session.pendingEvents);
                        Session.pendingEvents = new EventCollection();
                    } catch (Throwable th) {
                        FailureGuard.handle(th, Session.class);
                    }
                }
                break;
            default:
                EventBus.getDefault().post(new ListUpdatedEvent());
        }
    }
}
