/*
 * Shared runnables. resetTask handles a fired session timer, and postEventTask posts a
 * ListUpdatedEvent.
 */
package app.launch;

import event.ListUpdatedEvent;
import org.greenrobot.eventbus.EventBus;
import safety.FailureGuard;

public final class TimerResetTask implements Runnable {
    public static final TimerResetTask resetTask = new TimerResetTask(0);
    public static final TimerResetTask postEventTask = new TimerResetTask(1);

    public final int taskId;
    public TimerResetTask(int id) {
        taskId = id;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                if (!FailureGuard.isDisabled(Session.class)) {
                    try {
                        // The scheduled task is cleared before any flush, so the reference is
                        // dropped even when the mode is EXPLICIT_ONLY or the flush throws. Any
                        // other mode flushes with TriggerType.TIMER.
                        Session.scheduledTask = null;
                        if (Config.current.getFlushMode() != Settings.FlushMode.EXPLICIT_ONLY) {
                            Session.flush(TriggerType.TIMER);
                        }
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
