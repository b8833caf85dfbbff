/*
 * Joins several parallel batches: each batch runs one of these with the same shared counter, and
 * only the run that raises the counter to total calls the handler.
 */
package app.callback2;

import java.util.concurrent.atomic.AtomicInteger;

import app.ui.CompletionCallback;

/** Counts one finished batch; the last of total batches reports to the handler. */
public final class CountdownRunnable implements Runnable {
    public final AtomicInteger counter;
    public final boolean success;
    public final int total;
    public final CompletionCallback handler;

    public CountdownRunnable(AtomicInteger counter, boolean success, int total, CompletionCallback handler) {
        this.counter = counter;
        this.success = success;
        this.total = total;
        this.handler = handler;
    }

    @Override
    public void run() {
        // incrementAndGet lets exactly one run see total, even across threads; e.g. with total 3
        // only the third run reports, and the handler is always told true.
        if (counter.incrementAndGet() == total) {
            handler.onResult(true);
        }
    }
}
