// Stand-in for Google datatransport's SynchronizationGuard: an action runs as one critical section.
package sync;

/**
 * Declares no runCriticalSection method, unlike datatransport's SynchronizationGuard, which runs a
 * CriticalSection through it; only the callback type is here.
 */
public interface SyncGuard {
    interface ActionCallback {
        Object execute();
    }
}
