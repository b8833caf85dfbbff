/*
 * Carries a failed backend call to ApiCallback.onFailure. It holds either an underlying cause, a
 * network or JSON error, or an HTTP error with its status, headers and body text.
 */
package io.swagger.client;

import java.util.List;
import java.util.Map;

public class ApiException extends Exception {
    private int code;
    private Map<String, List<String>> responseHeaders;
    private String responseBody;

    /**
     * On this path code stays 0 and headers and body stay null, so a getCode() of 0 means no HTTP
     * answer was used.
     */
    public ApiException(Throwable cause) {
        super(cause);
    }

    public ApiException(String message, int code, Map<String, List<String>> responseHeaders, String responseBody) {
        super(message);
        this.code = code;
        this.responseHeaders = responseHeaders;
        this.responseBody = responseBody;
    }

    public int getCode() {
        return code;
    }

    public Map<String, List<String>> getResponseHeaders() {
        return responseHeaders;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
