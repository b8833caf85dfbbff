/*
 * A Volley response listener whose kind selects the handling. Kind 0 parses the "deliveryOptions"
 * array of the JSONObject with Gson and reports the list with true. Any other kind passes the
 * whole JSONObject through as a success.
 */
package app.api;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public final class DeliveryOptionsListener implements Response.Listener {
    public final int kind;

    public final ResultCallback callback;

    public DeliveryOptionsListener(ResultCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
    @Override
    public final void onResponse(Object object) {
        switch (kind) {
            case 0:
                JSONObject obj = (JSONObject) object;
                ResultCallback resultCallback = callback;
                try {
                    // A missing key is reported along with the response object and counts as a
                    // failure, as does any exception thrown while parsing.
                    if (obj.has("deliveryOptions")) {
                        // ItemListTypeToken supplies the Type that Gson deserializes the array
                        // into.
                        Type listType = new ItemListTypeToken().getType();
                        List deliveryOptions = (List) new Gson().fromJson(obj.get("deliveryOptions").toString(),
                                listType);
                        resultCallback.onResult(true, deliveryOptions);
                    } else {
                        ErrorReporter.report("", obj, "Shopify",
                                "getDeliveryOptions", null);
                        resultCallback.onResult(false);
                    }
                } catch (Exception e) {
                    ErrorReporter.report("", e, "Shopify",
                            "getDeliveryOptions", null);
                    resultCallback.onResult(false);
                }
                return;
            default:
                JSONObject response = (JSONObject) object;
                ResultCallback callback = this.callback;
                callback.onResult(true, response);
        }

    }

}
