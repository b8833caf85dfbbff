/*
 * Intercepts navigation inside the loyalty fragment's WebView and sends matching URLs to native
 * screens instead of loading them. shouldOverrideUrlLoading tests the URL in a fixed order, and
 * the first match wins. The login, register and social-link checks always run, while the product,
 * collection and blog checks run only behind the web-to-native setting. Each handled branch
 * returns true, so the WebView does not load the URL. Unhandled URLs go to the base WebViewClient,
 * which returns false and lets the WebView load them.
 */
package loyalty.web;

import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.matkit.base.activity.CommonLoginActivity;
import com.matkit.base.activity.CommonSignUpActivity;
import com.matkit.base.fragment.loyalty.LoyaltyLionFragment;
import com.matkit.base.util.AppUtils;

import io.realm.n0_2;

import app.ui.Navigator;
import app.ui.FilterUtils;

import app.callback2.WebRequestUrlMatcher;
import app.callback2.UrlListMatcher;

/**
 * WebView client for {@link LoyaltyLionFragment} that routes some URLs to native screens.
 *
 * <p>Intercepted URLs:
 * <ul>
 *   <li>"/account/login" → {@link CommonLoginActivity} with request code {@code 600}</li>
 *   <li>"/account/register" → {@link CommonSignUpActivity} with request code {@code 500}</li>
 *   <li>"twitter" / "facebook" / "instagram" / "whatsapp" / "fb-messenger" → {@link AppUtils#openExternalLink}</li>
 *   <li>"products" paths not in {@code urlList} → {@link Navigator#openProduct}</li>
 *   <li>"collections" paths not in {@code urlList} → {@link Navigator#openCollection}</li>
 *   <li>Any other URL containing "/blogs" → {@link AppUtils#openBlog}</li>
 * </ul>
 * The product, collection and blog routes only apply when web-to-native navigation is enabled.
 */
public class LoyaltyLoginWebClient extends WebViewClient {

    /**
     * Owning fragment, which supplies the context, activity, progress bar, urlList and extra that
     * the routes below use.
     */
    public final LoyaltyLionFragment fragment;

    public LoyaltyLoginWebClient(LoyaltyLionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Hidden after every page load, including later ones; nothing in this class shows it
        // again.
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        // The match is on a substring of the URL and is tested first, so a URL containing both the
        // login and register paths opens the login screen.
        if (WebRequestUrlMatcher.urlContains(request, "/account/login")) {
            Intent intent = new Intent(fragment.getContext(), CommonLoginActivity.class);
            intent.putExtra("from", "loyalty");
            // The result comes back to the fragment under code 600, which tells it apart from the
            // sign-up flow's 500.
            fragment.startActivityForResult(intent, 600);
            return true;

        } else if (WebRequestUrlMatcher.urlContains(request, "/account/register")) {
            Intent intent = new Intent(fragment.getContext(), CommonSignUpActivity.class);
            intent.putExtra("from", "loyalty");
            fragment.startActivityForResult(intent, 500);
            return true;

        } else if (WebRequestUrlMatcher.urlContains(request, "twitter")
                || WebRequestUrlMatcher.urlContains(request, "facebook")
                || WebRequestUrlMatcher.urlContains(request, "instagram")
                || WebRequestUrlMatcher.urlContains(request, "whatsapp")
                || WebRequestUrlMatcher.urlContains(request, "fb-messenger")) {

            // A URL that merely contains one of these words anywhere, for example in a query, is
            // sent out here before any product or collection check.
            AppUtils.openExternalLink(fragment.getFragmentContext(), request.getUrl().toString());
            return true;

        } else if (FilterUtils.getSettings(n0_2.b0()).isWebToNativeEnabled()) {

            // URLs already in the fragment's urlList fail this test and fall through to the
            // collection and blog checks, then to default loading.
            if (AppUtils.uriContainsPath(request.getUrl(), "products")
                    && !UrlListMatcher.isUrlInList(request, fragment.urlList)) {

                // The last path segment is the product key, so .../products/red-shirt passes
                // red-shirt; the full URL, urlList and the fragment's extra travel along.
                Navigator.openProduct(
                        fragment.getActivity(),
                        request.getUrl().getLastPathSegment(),
                        request.getUrl().toString(),
                        fragment.urlList,
                        fragment.extra,
                        false);
                return true;

            } else if (AppUtils.uriContainsPath(request.getUrl(), "collections")
                    && !UrlListMatcher.isUrlInList(request, fragment.urlList)) {

                Navigator.openCollection(
                        fragment.getActivity(),
                        request.getUrl().getLastPathSegment(),
                        request.getUrl().toString(),
                        fragment.urlList,
                        fragment.extra,
                        false);
                return true;

            } else if (WebRequestUrlMatcher.urlContains(request, "/blogs")) {
                AppUtils.openBlog(request.getUrl(), fragment.getFragmentContext(), Boolean.FALSE);
                return true;

            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }

        } else {
            // With web-to-native off, every URL past the social check loads in the WebView.
            return super.shouldOverrideUrlLoading(view, request);
        }
    }
}
