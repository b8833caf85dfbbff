/*
 * Routes link taps inside the loyalty widget's WebView to native screens, in the same first-match
 * order as the other loyalty client, with a wider login/register match and an extra route for
 * "pages" paths. The login, register and social-link checks always apply, while the product,
 * collection, page and blog routes apply only when the web-to-native setting is on. A handled URL
 * returns true, so the WebView stays on its current page. Anything else goes to the base
 * WebViewClient, whose false return lets the WebView load it. Unlike the other loyalty client,
 * this class does not hide a progress bar when a page finishes.
 */
package loyalty.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.matkit.base.activity.CommonLoginActivity;
import com.matkit.base.activity.CommonShowcaseUrlActivity;
import com.matkit.base.activity.CommonSignUpActivity;
import com.matkit.base.fragment.loyalty.SmileIOFragment;
import com.matkit.base.util.AppUtils;

import io.realm.n0_2;

import app.ui.Navigator;
import app.ui.FilterUtils;

import app.callback2.WebRequestUrlMatcher;
import app.callback2.UrlListMatcher;

/**
 * WebView client for the Smile.io loyalty widget hosted in {@link SmileIOFragment}.
 *
 * <p>Intercepted URLs:
 * <ul>
 *   <li>URLs containing "account/login" → launches {@link CommonLoginActivity} (request code 600).</li>
 *   <li>URLs containing "account/register" → launches {@link CommonSignUpActivity} (request code 500).</li>
 *   <li>Social media links (Twitter, Facebook, Instagram, WhatsApp, Messenger)
 *       → handed to {@link AppUtils#openExternalLink}.</li>
 *   <li>Product pages (not in {@code urlList}) → native {@link Navigator#openProduct}.</li>
 *   <li>Collection pages (not in {@code urlList}) → native {@link Navigator#openCollection}.</li>
 *   <li>"pages" URLs → {@link CommonShowcaseUrlActivity}.</li>
 *   <li>Blog URLs → {@link AppUtils#openBlog}.</li>
 *   <li>All other URLs → the default {@link WebViewClient} handling.</li>
 * </ul>
 */
public class SmileIOWebClient extends WebViewClient {

    /**
     * Owning fragment and the source of the context, activity and urlList used below.
     */
    public final SmileIOFragment fragment;

    public SmileIOWebClient(SmileIOFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        // With no leading slash, this also matches text such as myaccount/login, not only a path
        // segment named account.
        if (WebRequestUrlMatcher.urlContains(request, "account/login")) {

            Intent intent = new Intent(fragment.getContext(), CommonLoginActivity.class);
            intent.putExtra("from", "loyalty");
            // The result returns to the fragment under code 600, while sign-up uses 500.
            fragment.startActivityForResult(intent, 600);
            return true;

        } else if (WebRequestUrlMatcher.urlContains(request, "account/register")) {

            Intent intent = new Intent(fragment.getContext(), CommonSignUpActivity.class);
            intent.putExtra("from", "loyalty");
            fragment.startActivityForResult(intent, 500);
            return true;

        } else if (WebRequestUrlMatcher.urlContains(request, "twitter")
                || WebRequestUrlMatcher.urlContains(request, "facebook")
                || WebRequestUrlMatcher.urlContains(request, "instagram")
                || WebRequestUrlMatcher.urlContains(request, "whatsapp")
                || WebRequestUrlMatcher.urlContains(request, "fb-messenger")) {

            // This runs before the web-to-native check, so social links leave the app even when
            // native routing is off.
            AppUtils.openExternalLink(fragment.getFragmentContext(), request.getUrl().toString());
            return true;

        } else if (FilterUtils.getSettings(n0_2.b0()).isWebToNativeEnabled()) {

            // URLs already in urlList skip both native routes and go on to the pages, blog and
            // default checks.
            if (AppUtils.uriContainsPath(request.getUrl(), "products")
                    && !UrlListMatcher.isUrlInList(request, fragment.urlList)) {

                // The fifth argument is null here, while the other loyalty client passes its
                // fragment's extra; the last path segment is the product key.
                Navigator.openProduct(
                        fragment.getActivity(),
                        request.getUrl().getLastPathSegment(),
                        request.getUrl().toString(),
                        fragment.urlList,
                        null,
                        false);
                return true;

            } else if (AppUtils.uriContainsPath(request.getUrl(), "collections")
                    && !UrlListMatcher.isUrlInList(request, fragment.urlList)) {

                Navigator.openCollection(
                        fragment.getActivity(),
                        request.getUrl().getLastPathSegment(),
                        request.getUrl().toString(),
                        fragment.urlList,
                        null,
                        false);
                return true;

            } else if (AppUtils.uriContainsPath(request.getUrl(), "pages")) {

                // Open the page URL in a showcase/in-app browser activity.
                String pageUrl = request.getUrl().toString();
                // Because this is checked after products and collections, a URL with both a
                // products path and a pages path opens the product screen, unless it is in
                // urlList.
                Context context = fragment.getFragmentContext();
                Intent webIntent = new Intent(context, CommonShowcaseUrlActivity.class);
                webIntent.putExtra("url", pageUrl);
                webIntent.putExtra("fromWebToNative", true);
                // A plain startActivity, so unlike login and sign-up no result comes back to the
                // fragment.
                context.startActivity(webIntent);
                return true;

            } else if (WebRequestUrlMatcher.urlContains(request, "/blogs")) {

                // Reached only by URLs that matched none of the path routes above.
                AppUtils.openBlog(request.getUrl(), fragment.getFragmentContext(), Boolean.FALSE);
                return true;

            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }

        } else {
            // With web-to-native off, everything past the social check loads in the WebView.
            return super.shouldOverrideUrlLoading(view, request);
        }
    }
}
