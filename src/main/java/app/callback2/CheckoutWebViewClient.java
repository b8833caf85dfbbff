/*
 * Drives the hidden checkout page: after each page finishes loading, it asks the page whether a
 * continue button exists. It hands the answer to ScriptResultCallback, which is built around a
 * JavascriptTask that points back to this client and so to its activity.
 */
package app.callback2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.matkit.base.activity.CommonChooseAdressActivity;

/**
 * Client of the hidden web checkout of the address screen: once a page is loaded and a script has
 * run on it, ScriptResultCallback clicks the page's continue button, whatever the script answered.
 */
public class CheckoutWebViewClient extends WebViewClient {
    public final CommonChooseAdressActivity activity;

    public CheckoutWebViewClient(CommonChooseAdressActivity activity) {
        this.activity = activity;
    }

    /**
     * Holder that gives ScriptResultCallback a route back to this client and, through its activity
     * field, to the address screen.
     */
    public static final class JavascriptTask {
        public final CheckoutWebViewClient outer;

        public JavascriptTask(CheckoutWebViewClient outer) {
            this.outer = outer;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.evaluateJavascript("document.querySelector('#continue_button') != null",
                new ScriptResultCallback(new JavascriptTask(this)));
    }
}
