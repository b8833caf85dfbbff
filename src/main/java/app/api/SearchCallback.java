/*
 * Volley listener and error listener for JSON search and translation requests, with behaviour
 * picked by an integer type. onResponse passes the response JSON to the callback as onResult(true,
 * response), and reports and answers false only if that call throws. onErrorResponse reports the
 * Volley error to ErrorReporter under a service and method label chosen by type, then answers
 * onResult(false). The tag field is the report tag for the search types and the reported method
 * name for the remaining type.
 */
package app.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

// types 0, 1 and 5 report SearchSpring, 2 and 3 BoostSearch, other error types Weglot
public final class SearchCallback implements Response.Listener, Response.ErrorListener {
    public final int type;
    public final ResultCallback callback;
    public final String tag;

    /**
     * Both constructors store the same two values for every type and differ only in parameter
     * order. The type matters only later, in onResponse and onErrorResponse.
     */
    public SearchCallback(ResultCallback resultCallback, String tag, int type) {
        this.type = type;
        if (type != 2) {
            this.callback = resultCallback;
            this.tag = tag;
        } else {
            this.callback = resultCallback;
            this.tag = tag;
        }
    }

    public SearchCallback(String tag, ResultCallback resultCallback, int type) {
        this.type = type;
        if (type != 3) {
            if (type != 5) {
                this.tag = tag;
                this.callback = resultCallback;
                return;
            } else {
                this.tag = tag;
                this.callback = resultCallback;
                return;
            }
        }
        this.tag = tag;
        this.callback = resultCallback;
    }

    @Override
    public final void onResponse(Object obj) {
        // Only types 0 and 2 have their own success cases. Every other type, including 1, 3 and 5,
        // takes the default, which acts like type 0. A throwing callback on type 3 is therefore
        // reported under the same labels as type 0.
        switch (this.type) {
            case 0:
                ResultCallback springCallback = this.callback;
                String springTag = this.tag;
                JSONObject springResponse = (JSONObject) obj;
                try {
                    // The try catches exceptions thrown by the callback itself. After such an
                    // exception the same callback is called a second time, with false.
                    springCallback.onResult(true, springResponse);
                    return;
                } catch (Exception e) {
                    ErrorReporter.report(springTag, e, "SearchSpring", "searchSpring", null);
                    springCallback.onResult(false);
                    return;
                }
            case 2:
                ResultCallback boostCallback = this.callback;
                String boostTag = this.tag;
                JSONObject boostResponse = (JSONObject) obj;
                try {
                    boostCallback.onResult(true, boostResponse);
                    return;
                } catch (Exception e) {
                    ErrorReporter.report(boostTag, e, "BoostSearch", "boostSearch", null);
                    boostCallback.onResult(false);
                    return;
                }
            default:
                ResultCallback searchCallback = this.callback;
                String searchTag = this.tag;
                JSONObject searchResponse = (JSONObject) obj;
                try {
                    searchCallback.onResult(true, searchResponse);
                    return;
                } catch (Exception e) {
                    ErrorReporter.report(searchTag, e, "SearchSpring", "searchSpring", null);
                    searchCallback.onResult(false);
                    return;
                }
        }
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        switch (this.type) {
            case 1:
                String springTag = this.tag;
                ResultCallback springCallback = this.callback;
                ErrorReporter.report(springTag, volleyError, "SearchSpring", "searchSpring", null);
                springCallback.onResult(false);
                return;
            case 3:
                String boostTag = this.tag;
                ResultCallback boostCallback = this.callback;
                ErrorReporter.report(boostTag, volleyError, "BoostSearch", "boostSearch", null);
                boostCallback.onResult(false);
                return;
            case 5:
                String searchTag = this.tag;
                ResultCallback searchCallback = this.callback;
                ErrorReporter.report(searchTag, volleyError, "SearchSpring", "searchSpring", null);
                searchCallback.onResult(false);
                return;
            default:
                String weglotMethod = this.tag;
                ResultCallback weglotCallback = this.callback;
                // In this branch the tag field becomes the reported method name and the report tag
                // is the empty string. It is also the only branch that prints the stack trace.
                ErrorReporter.report("", volleyError, "Weglot", weglotMethod, null);
                weglotCallback.onResult(false);
                volleyError.printStackTrace();
                return;
        }
    }
}
