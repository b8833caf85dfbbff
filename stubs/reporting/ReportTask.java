// Stand-in for the Facebook SDK's report upload task: moves every pending report to the sent list.
package reporting;

public final class ReportTask implements Runnable {
    public static final ReportTask instance = new ReportTask();

    @Override
    public void run() {
        synchronized (ReportManager.pending) {
            ReportManager.sent.addAll(ReportManager.pending);
            ReportManager.pending.clear();
        }
    }
}
