// Stand-in for Google datatransport's WorkInitializer: reschedules the stored work with the scheduler.
package upload;

import work.WorkItem;

/**
 * Holds the store and the scheduler but schedules nothing, unlike datatransport's WorkInitializer,
 * whose ensureContextsScheduled passes each stored item to the scheduler.
 */
public final class CleanupTask {
    public final Store workStore;
    public final Scheduler scheduler;

    public CleanupTask(Store workStore, Scheduler scheduler) {
        this.workStore = workStore;
        this.scheduler = scheduler;
    }

    public interface Store {
        Iterable<WorkItem> loadWorkItems();
    }

    public interface Scheduler {
        void schedule(WorkItem item, int attempt);
    }
}
