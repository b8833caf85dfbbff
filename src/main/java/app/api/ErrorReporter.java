/*
 * Turns one failed request into a single Bugsnag warning. The exception message joins the channel,
 * the endpoint and the error detail, and RequestErrorReport attaches the request, the detail and
 * the request id.
 */
package app.api;

import com.bugsnag.android.Bugsnag;
import com.google.gson.Gson;

/** Reports a failed request (of the backend, the shop or an outside service) to Bugsnag as a warning. */
public final class ErrorReporter {
    private static final Gson GSON = new Gson();

    public static void report(Object request, Object response, String channel, String endpoint, String requestId) {
        // An error (also one that a failed Storefront call carries) goes into the report as its message.
        Object error = response instanceof t8.b_2.a_2 ? ((t8.b_2.a_2) response).a : response;
        // A Throwable is reduced to its message text, so a null message is reported as the text
        // null.
        Object detail = error instanceof Throwable ? String.valueOf(((Throwable) error).getMessage()) : error;
        Bugsnag.notify(new Exception(channel + " " + endpoint + ": " + detail),
                new RequestErrorReport(endpoint, String.valueOf(detail), channel, request == null ? "" : request, GSON, detail, requestId));
    }
}
