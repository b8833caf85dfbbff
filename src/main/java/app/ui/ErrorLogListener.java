/*
 * Volley error listener for a request. It reports the failure to ErrorReporter with the request
 * body, the URL and a fixed source label, tells the waiting callback the request failed, and
 * prints the stack trace.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.api.ErrorReporter;
import app.api.ResultCallback;

import org.json.JSONObject;

public final class ErrorLogListener implements Response.ErrorListener {
    public final int mode;
    public final JSONObject body;
    public final String url;
    public final ResultCallback resultCallback;

    public ErrorLogListener(JSONObject body, String url, ResultCallback resultCallback, int mode) {
        this.mode = mode;
        this.body = body;
        this.url = url;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Mode 0 and every other mode differ only in the source label passed to
        // ErrorReporter.report; the rest of each branch is the same.
        switch (this.mode) {
            case 0: {
                JSONObject body = this.body;
                String url = this.url;
                ResultCallback resultCallback = this.resultCallback;
                ErrorReporter.report(body, volleyError, "Weglot", url, null);
                // The callback is always given false after reporting, so callers get a result on
                // every error path.
                resultCallback.onResult(false);
                volleyError.printStackTrace();
                return;
            }
            default: {
                JSONObject body = this.body;
                String url = this.url;
                ResultCallback resultCallback = this.resultCallback;
                ErrorReporter.report(body, volleyError, "LangShop", url, null);
                resultCallback.onResult(false);
                volleyError.printStackTrace();
                return;
            }
        }
    }
}
