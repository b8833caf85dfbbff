/*
 * Adapts a Volley delivery-options request to a ResultCallback. An error is reported under
 * getDeliveryOptions with an empty request label and gives false. A response is cast to JSONObject
 * and passed on with true.
 */
package app.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class DeliveryOptionsResponseHandler implements Response.ErrorListener, Response.Listener {
    public final ResultCallback callback;

    public DeliveryOptionsResponseHandler(ResultCallback callback, int variant) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorReporter.report("", error, "Shopify", "getDeliveryOptions", null);
        callback.onResult(false);
    }

    @Override
    public void onResponse(Object response) {
        // Any response type other than JSONObject throws ClassCastException here.
        callback.onResult(true, (JSONObject) response);
    }
}
