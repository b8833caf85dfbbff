// Stand-in for the Facebook SDK's crash-report switch: when on, an uncaught crash is recorded as a report
// before the previous handler runs.
package app.report;

import app.callback.FeatureManager;
import reporting.ReportManager;

public final class CrashReportCallback implements FeatureManager.Callback {
    public static final CrashReportCallback INSTANCE = new CrashReportCallback();

    @Override
    public void onCompleted(boolean enabled) {
        if (enabled) {
            Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                synchronized (ReportManager.pending) {
                    // Kept in memory only; the SDK writes crash reports to files for a later
                    // upload.
                    ReportManager.pending.add("Crash: " + error);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            });
        }
    }
}
