/*
 * Sends a failure message to a StatusCallback, with the HTML markup removed by Html.fromHtml. Mode
 * 0 takes the a field of the first a.c entry. Any other mode takes the n() text of the first
 * checkoutUserErrors entry found under the r() of a.b.
 */
package app.api;

import android.text.Html;

import w8.d_2;
import t8.b_2;

import java.util.List;

public final class ErrorMessageRunnable implements Runnable {
    public final StatusCallback callback;
    public final b_2 response;
    public final int mode;

    public ErrorMessageRunnable(StatusCallback callback, b_2 response, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        // Both branches cast without checks, so response must be a b_2.b_3 whose list for the
        // chosen mode has at least one entry.
        switch (mode) {
            case 0:
                callback.onResult(false, Html.fromHtml(((d_2) ((b_2.b_3) response).a.c.get(0)).a).toString());
                break;
            default:
                callback.onResult(false, Html.fromHtml(((List<com.shopify.buy3.b_2.h2_2>) ((((com.shopify.buy3.b_2.p6_2) ((b_2.b_3) response).a.b)).r().e("checkoutUserErrors")))
                        .get(0).n()).toString());
                break;
        }
    }
}
