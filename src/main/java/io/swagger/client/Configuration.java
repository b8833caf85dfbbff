/*
 * Holds the shared OkHttp client and the URL rewrite that both it and Volley use, so every request
 * passes through rewrite before leaving the app.
 */
package io.swagger.client;

import com.android.volley.toolbox.HurlStack;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The one setting for service addresses: the system property app.services.url. When it is set the
 * backend is reached there, and every outside URL becomes setting + "/" + host + path + query.
 */
public class Configuration {
    public static final String SERVICES_URL = "app.services.url";
    private static OkHttpClient httpClient;

    public static String rewrite(String url) {
        String services = System.getProperty(SERVICES_URL);
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        // An unset property, an unparsable URL or a URL already under the services address passes
        // unchanged. With the property S, a URL with host H, path /a and query b=1 becomes
        // S/H/a?b=1.
        if (services == null || parsed == null || url.startsWith(services)) {
            return url;
        }
        String query = parsed.encodedQuery();
        // Only host, path and query are kept; the old URL's scheme, port and fragment are dropped.
        return services + "/" + parsed.host() + parsed.encodedPath() + (query == null ? "" : "?" + query);
    }

    /** The HTTP stack for the app's Volley queues. */
    public static HurlStack volleyStack() {
        return new HurlStack(Configuration::rewrite);
    }

    /** The shared OkHttp client for outside services, rewriting each URL as above. */
    public static synchronized OkHttpClient httpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                String url = rewrite(request.url().toString());
                return chain.proceed(request.newBuilder().url(url).build());
            }).build();
        }
        return httpClient;
    }
}
