/*
 * Reports whether a WebView request's full URL string contains the token anywhere, including the
 * host, path and query.
 */
package app.callback2;

import android.webkit.WebResourceRequest;

public final class WebRequestUrlMatcher {
  public static boolean urlContains(WebResourceRequest request, String token) {
    return request.getUrl().toString().contains(token);
  }
}
