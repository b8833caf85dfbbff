/*
 * Reports whether a WebView request's full URL string equals one of the entries in the given list.
 */
package app.callback2;

import android.webkit.WebResourceRequest;

import java.util.ArrayList;

public final class UrlListMatcher {
  public static boolean isUrlInList(WebResourceRequest request, ArrayList allowList) {
    // List contains uses equals, so a partial URL or one with a different query string does not
    // match.
    return allowList.contains(request.getUrl().toString());
  }
}
