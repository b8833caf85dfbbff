/*
 * Builds OkHttp calls against the backend base path and runs them asynchronously, turning each
 * response into ApiCallback calls. buildCall assembles the URL, query, headers and JSON body.
 * executeAsync enqueues the call on the shared client from Configuration, reads the whole body,
 * and reports HTTP errors, parse errors and results. The access token is shared state: whatever is
 * set when buildCall runs is used for that call.
 */
package io.swagger.client;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP client of the app's backend: JSON over OkHttp. Calls run on OkHttp's background threads
 * and end in the ApiCallback.
 */
public class ApiClient {
    public static final String DEFAULT_BASE_PATH = "https://app.mobileshop.example";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /** Default headers, sent with every call. */
    public final Map<String, String> defaultHeaderMap = new HashMap<>();
    public final Gson gson = new Gson();
    private String accessToken;

    public String getBasePath() {
        // When the services property is set it is the backend base as well, which keeps backend
        // URLs out of Configuration.rewrite, since they already start with it.
        return System.getProperty(Configuration.SERVICES_URL, DEFAULT_BASE_PATH);
    }

    /** Sets the access token sent as a bearer token from the next call on. */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /** query holds name and value pairs; null values are left out. */
    public Call buildCall(String method, String path, Object body, Object... query) {
        HttpUrl.Builder url = HttpUrl.get(getBasePath() + path).newBuilder();
        // Pairs are read two at a time, so query must have an even length; for example ("page", 0,
        // "size", null) adds only page=0.
        for (int i = 0; i < query.length; i += 2) {
            if (query[i + 1] != null) {
                url.addQueryParameter((String) query[i], String.valueOf(query[i + 1]));
            }
        }
        Request.Builder request = new Request.Builder().url(url.build()).header("Accept", "application/json");
        for (Map.Entry<String, String> header : defaultHeaderMap.entrySet()) {
            // header() replaces earlier values, so a default "Accept" overrides the one above, and
            // the Authorization set next overrides any default one.
            request.header(header.getKey(), header.getValue());
        }
        if (accessToken != null) {
            request.header("Authorization", "Bearer " + accessToken);
        }
        // OkHttp refuses a body on GET and requires one on POST and PUT, so GET gets none and any
        // other method without a body sends an empty JSON-typed body.
        RequestBody requestBody = method.equals("GET") ? null : RequestBody.create(body == null ? "" : gson.toJson(body), JSON);
        return Configuration.httpClient().newCall(request.method(method, requestBody).build());
    }

    /** returnType null means the answer has no body (Void). */
    public <T> void executeAsync(Call call, Type returnType, ApiCallback<T> callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(new ApiException(e), 0, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                RequestBody sent = call.request().body();
                if (sent != null) {
                    // Both progress calls come only after the whole exchange, with done true; they
                    // mark completion rather than track it.
                    callback.onUploadProgress(sent.contentLength(), sent.contentLength(), true);
                }
                Map<String, List<String>> headers = response.headers().toMultimap();
                // string() reads the whole body into memory and closes the response.
                String text = response.body().string();
                callback.onDownloadProgress(text.length(), text.length(), true);
                if (!response.isSuccessful()) {
                    // Non-2xx answers fail with the status, headers and raw body text kept in the
                    // exception.
                    callback.onFailure(new ApiException(response.message(), response.code(), headers, text), response.code(), headers);
                    return;
                }
                T result;
                try {
                    // No return type or an empty body gives a null result, so Void endpoints
                    // succeed with null.
                    result = returnType == null || text.isEmpty() ? null : gson.fromJson(text, returnType);
                } catch (JsonParseException e) {
                    // A body that is not valid JSON for returnType fails with the real status
                    // code, for example 200.
                    callback.onFailure(new ApiException(e), response.code(), headers);
                    return;
                }
                callback.onSuccess(result, response.code(), headers);
            }
        });
    }
}
