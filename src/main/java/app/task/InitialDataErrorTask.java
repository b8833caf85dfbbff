/*
 * Reports a failed initial-data call, then picks the recovery path from the HTTP status code.
 */
package app.task;

import app.api.CacheLoadTask;
import app.api.ErrorReporter;
import app.api.FinishActivityTask;
import app.api.InitialDataCallback;
import app.launch.ActionRunner;
import io.swagger.client.ApiException;

/**
 * The initial data request failed. 402 (the shop's app subscription ended) sends the user to the
 * app's site and closes the app; 403 (the app is closed) shows the backend's message and closes
 * it; any other failure falls back to the cached copy.
 */
public final class InitialDataErrorTask implements Runnable {
    public final InitialDataCallback callback;
    public final ApiException error;
    public final String source;
    public final int statusCode;

    public InitialDataErrorTask(InitialDataCallback callback, ApiException error, String source, int statusCode) {
        this.callback = callback;
        this.error = error;
        this.source = source;
        this.statusCode = statusCode;
    }

    @Override
    public void run() {
        // Reporting comes first for every status, so the paths that close the app are logged too.
        ErrorReporter.report(source, error, "MobileBackend", "/api/applicationConfig/initialData", null);
        if (statusCode == 402) {
            // Runs the shared singleton task; nothing else happens on this path.
            FinishActivityTask.INSTANCE.run();
        } else if (statusCode == 403) {
            // Hands the raw response body to ActionRunner.
            new ActionRunner(error.getResponseBody()).run();
        } else {
            // Any other status, such as 500 or 404, goes to the cache loader; the final 0 is
            // passed as is.
            new CacheLoadTask(callback.host, error, statusCode, 0).run();
        }
    }
}
