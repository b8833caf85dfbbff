// Stand-in for the Facebook SDK's ANRHandler: initialize() queues the recorded ANR reports for sending.
package app.anr;

import java.util.concurrent.atomic.AtomicBoolean;

import reporting.ReportManager;

public final class AnrHandler {
    public static final AtomicBoolean started = new AtomicBoolean();

    /**
     * Leaves started unset and schedules no check; the SDK handler also starts the detector.
     */
    public static void initialize() {
        synchronized (ReportManager.pending) {
            ReportManager.pending.addAll(AnrDetector.reports);
            AnrDetector.reports.clear();
        }
    }
}
