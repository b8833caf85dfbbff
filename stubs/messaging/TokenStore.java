// Stand-in for Firebase Messaging's TopicsSubscriber: pending topic operations and the sync flag.
package messaging;

import java.util.ArrayDeque;

/**
 * scheduleSync only records the flag and delay; TopicsSubscriber also schedules the sync task.
 */
public final class TokenStore {
    public final OperationStore operationStore = new OperationStore();
    public boolean syncScheduled;
    public long syncDelayMs;

    public synchronized void scheduleSync(long delayMs) {
        syncDelayMs = delayMs;
        syncScheduled = true;
    }

    public static final class OperationStore {
        public final ArrayDeque<String> operations = new ArrayDeque<>();

        public synchronized String nextOperation() {
            return operations.peek();
        }
    }
}
