// Stand-in for Google datatransport's CctTransportBackend: its encoder, read timeout, request and response.
package app.core;

import java.net.URL;

import backend.LogRequest;
import encoding.Encoder;

public final class CctBackend {
    public final Encoder encoder;
    public final int readTimeout;

    public CctBackend(Encoder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }

    public static final class Request {
        public final URL url;
        public final LogRequest body;
        public final String apiKey;

        // The endpoint goes through the app's service-address setting, so uploads stay on this machine.
        public Request(String endpoint, LogRequest body, String apiKey) throws java.net.MalformedURLException {
            url = new URL(io.swagger.client.Configuration.rewrite(endpoint));
            this.body = body;
            this.apiKey = apiKey;
        }
    }

    public static final class Response {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public Response(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
