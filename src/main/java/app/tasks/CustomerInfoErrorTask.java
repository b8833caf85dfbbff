/*
 * Runs after sending the customer's info has failed. It logs the request, error and request id
 * through ErrorReporter, then tells the callback.
 */
package app.tasks;

import app.api.ErrorReporter;
import app.api.ResultCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.CustomerInfoRequestDto;

/** The customer's info could not be sent to the backend: reported, and the screen is told. */
public final class CustomerInfoErrorTask implements Runnable {
    public final CustomerInfoRequestDto request;
    public final ApiException error;
    public final String requestId;
    public final ResultCallback callback;

    public CustomerInfoErrorTask(CustomerInfoRequestDto request, ApiException error, String requestId, ResultCallback callback) {
        this.request = request;
        this.error = error;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Reporting runs before the callback, so the failure is logged even if the callback
        // throws.
        ErrorReporter.report(request, error, "MobileBackend", "/api/applicationConfig/customerInfo", requestId);
        // Passes the exception as the only result, so the screen can read its details.
        callback.onResult(false, error);
    }
}
