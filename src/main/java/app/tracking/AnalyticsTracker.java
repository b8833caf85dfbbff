/*
 * Static helpers that build a Klaviyo event JSON, turn any property object into JSON through Gson,
 * encode the JSON as URL-safe base64, and send a GET on the shared HTTP client. The flow is to
 * build the event, add properties, turn it into a URL with buildTrackUrl, then pass that URL to
 * sendRequest.
 */
package app.tracking;

import com.google.gson.Gson;

import io.swagger.client.Configuration;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends events and profiles to Klaviyo: a GET of the track or identify URL whose data parameter
 * is the JSON in base64.
 */
public class AnalyticsTracker {
    public static final String PUBLIC_KEY = "YOUR_KLAVIYO_PUBLIC_API_KEY";

    public static JSONObject createEvent(String name) throws JSONException {
        JSONObject event = new JSONObject();
        event.put("token", PUBLIC_KEY);
        event.put("event", name);
        // The time is sent in seconds, so the milliseconds are divided by 1000; for example 5000
        // ms becomes 5.
        event.put("time", System.currentTimeMillis() / 1000);
        return event;
    }

    public static JSONObject toProperties(Object properties) throws JSONException {
        // Gson output is parsed as a JSONObject, so the properties must serialise to a JSON
        // object; a list or a string throws JSONException.
        return new JSONObject(new Gson().toJson(properties));
    }

    public static String encode(JSONObject data) {
        String base64 = Base64.getEncoder().encodeToString(String.valueOf(data).getBytes(StandardCharsets.UTF_8));
        // Base64 output can contain +, / and =, which URL encoding escapes so they survive as a
        // query parameter value.
        return URLEncoder.encode(base64, StandardCharsets.UTF_8);
    }

    public static String buildTrackUrl(JSONObject event) {
        return "https://a.klaviyo.com/api/track?data=" + encode(event);
    }

    /** Fire and forget, on a background thread. */
    public static void sendRequest(String url) {
        Configuration.httpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response releases the connection; the body is never read.
                response.close();
            }
        });
    }
}
