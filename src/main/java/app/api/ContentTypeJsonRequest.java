/*
 * Volley JSON request whose getHeaders returns only the content-type header application/json,
 * built by HeaderMap.of. The method, URL, body and listeners pass straight to JsonObjectRequest.
 */
package app.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

public class ContentTypeJsonRequest extends JsonObjectRequest {
    public ContentTypeJsonRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        return app.util.HeaderMap.of("content-type", "application/json");
    }
}
