// Stand-in for a serial task scheduler: runs queued tasks one at a time; busy is set while one runs,
// and the finished Task's step clears it and starts the next.
package l7;

import java.util.ArrayDeque;

public final class Scheduler {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public boolean busy;

    public synchronized void runNext() {
        Runnable next = busy ? null : queue.poll();
        if (next != null) {
            busy = true;
            next.run();
        }
    }

    public final class Task {
        public final Scheduler this$0 = Scheduler.this;
    }
}
