// Stand-in for the Facebook SDK's error-report switch: when on, the stored reports are sent.
package app.report;

import app.callback.FeatureManager;
import reporting.ReportTask;

public final class ErrorReportCallback implements FeatureManager.Callback {
    public static final ErrorReportCallback INSTANCE = new ErrorReportCallback();

    @Override
    public void onCompleted(boolean enabled) {
        if (enabled) {
            ReportTask.instance.run();
        }
    }
}
