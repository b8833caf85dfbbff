/*
 * A Bugsnag callback that fills an error event with details of a failed request. It sets the
 * severity to warning and prefixes the event context with the endpoint. It then adds a "Request
 * Detail" section with the channel, endpoint, request, the response serialized by Gson, and the
 * request id when that is non-empty.
 */
package app.api;

import android.text.TextUtils;

import com.bugsnag.android.Severity;
import com.google.gson.Gson;

public final class RequestErrorReport implements p.c2_2 {
    public final String endpoint;

    public final String channel;

    public final Object request;

    public final Gson gson;

    public final Object response;

    public final String requestId;

    public RequestErrorReport(String endpoint, String error, String channel, Object request, Gson gson,
                              Object response, String requestId) {
        this.endpoint = endpoint;
        this.channel = channel;
        this.request = request;
        this.gson = gson;
        this.response = response;
        this.requestId = requestId;
    }
    @Override
    public final boolean a(com.bugsnag.android.d_2 event) {
        String endpoint = this.endpoint;
        String channel = this.channel;
        Object request = this.request;
        Gson gson = this.gson;
        Object response = this.response;
        String requestId = this.requestId;
        Severity severity = Severity.WARNING;
        if (severity != null) {
            event.a.a.l = severity;
        } else {
            event.a("severity");
        }
        // For example, endpoint getDeliveryOptions and an existing event.a.u of X give the context
        // "getDeliveryOptions X".
        String context = endpoint + " " + event.a.u;
        p.c1_2 eventData = event.a;
        eventData.t = context;
        eventData.i.a("Request Detail", "Channel", channel);
        event.a.i.a("Request Detail", "Endpoint", endpoint);
        // A String request is stored as is and anything else by its toString, so request must not
        // be null.
        if (request instanceof String) {
            event.a.i.a("Request Detail", "Request", request);
        } else {
            event.a.i.a("Request Detail", "Request", request.toString());
        }
        event.a.i.a("Request Detail", "Response", gson.toJson(response));
        // An empty or null requestId adds no RequestID entry.
        if (!TextUtils.isEmpty(requestId)) {
            event.a.i.a("Request Detail", "RequestID", requestId);
        }

        return true;
    }
}
