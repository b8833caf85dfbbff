/*
 * Handles the result of one checkout-related request, choosing a path by the mode fixed at
 * construction. Mode 0 stores a newly created checkout on the application instance, logs it to
 * Analytics and updates cart flags. Mode 1 saves a renewed customer access token. Any other mode
 * stores the checkout that comes back with the association. Results go back through
 * callback.onResult, and several failure paths also report through ErrorReporter with a tag naming
 * the operation.
 */
package app.api;

import com.matkit.MatkitApplication;
import com.matkit.base.util.Analytics;
import com.matkit.base.util.AppUtils;

import w8.d_2;
import t8.b_2;
import app.ui.FilterUtils;

import java.util.List;

import org.joda.time.DateTime;

public final class CheckoutActionRunnable implements Runnable {
    public final b_2 response;
    public final com.shopify.buy3.b_2.q6_2 request;
    public final ResultCallback callback;
    public final int mode; // 0: create checkout, 1: accessTokenRenewal, otherwise: associate

    /**
     * This constructor always sets mode 0. The second constructor takes the mode explicitly, and
     * any value other than 0 or 1 selects the association branch.
     */
    public CheckoutActionRunnable(b_2 response, com.shopify.buy3.b_2.q6_2 request, ResultCallback callback) {
        this.mode = 0;
        this.response = response;
        this.request = request;
        this.callback = callback;
    }

    public CheckoutActionRunnable(b_2 response, ResultCallback callback, com.shopify.buy3.b_2.q6_2 request, int mode) {
        this.mode = mode;
        this.response = response;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                b_2 response = this.response;
                com.shopify.buy3.b_2.q6_2 mutation = this.request;
                ResultCallback callback = this.callback;
                if (response instanceof b_2.b_3) {
                    try {
                        // When a.a is false, the payload in a.b is read. Otherwise the else branch
                        // fails with the a field of the first a.c entry as its message.
                        if (!((b_2.b_3) response).a.a) {
                            List<com.shopify.buy3.b_2.h2_2> userErrors = (List<com.shopify.buy3.b_2.h2_2>) ((com.shopify.buy3.b_2.p6_2) ((b_2.b_3) response).a.b).p()
                                    .e("checkoutUserErrors");

                            // Any checkout user error fails the call before the checkout is
                            // stored. For example, a first error whose n() text is Quantity too
                            // high gives the message UE Quantity too high.
                            if (!userErrors.isEmpty()) {
                                ErrorReporter.report(mutation, response, "Shopify", "createCheckout", null);
                                callback.onResult(false, "UE " + userErrors.get(0).n());
                                return;
                            }
                            com.shopify.buy3.b_2.c1_2 checkout = (com.shopify.buy3.b_2.c1_2) ((com.shopify.buy3.b_2.p6_2) ((b_2.b_3) response).a.b).p()
                                    .e("checkout");

                            MatkitApplication.instance.setCheckout(checkout);
                            // Logs the numeric checkout id, the count of r().n() entries, the text
                            // of y().o() and the formatted currency code from y().n().
                            Analytics.getInstance().logCheckout(AppUtils.getNumericId(checkout.getId()), checkout.r().n().size(), checkout.y().o().toString(), AppUtils.formatCurrencyCode(checkout.y().n()));
                            // A non-null, non-empty q().n() list hands flag updates to
                            // CheckoutApi.updateCartFlags. A null or empty list only clears
                            // cartFlag.
                            if (checkout.q().n() != null && checkout.q().n().size() > 0) {
                                CheckoutApi.updateCartFlags(checkout);
                            } else {
                                MatkitApplication.instance.cartFlag = false;
                            }
                            callback.onResult(true);
                        } else {
                            ErrorReporter.report(mutation, response, "Shopify", "createCheckout", null);
                            callback.onResult(false, ((d_2) ((b_2.b_3) response).a.c.get(0)).a);
                        }
                    } catch (Exception e) {
                        ErrorReporter.report(mutation, e.getMessage(), "Shopify", "createCheckout", null);
                        callback.onResult(false, e.getMessage());
                    }
                } else {
                    // A response that is not a b_2.b_3 is cast to b_2.a_2, and the message of its
                    // a field is passed on.
                    ErrorReporter.report(mutation, response, "Shopify", "createCheckout", null);
                    callback.onResult(false, ((b_2.a_2) response).a.getMessage());
                }
                break;
            case 1:
                b_2 response_ = this.response;
                ResultCallback callback_ = this.callback;
                com.shopify.buy3.b_2.q6_2 mutation_ = this.request;
                if (response_ instanceof b_2.b_3) {
                    try {
                        // On a false a.a with a customerAccessTokenRenew entry, the
                        // customerAccessToken's n() value and its expiresAt date go to
                        // FilterUtils.saveAccessToken, and then true is reported.
                        if (!((b_2.b_3) response_).a.a) {
                            if ((com.shopify.buy3.b_2.p6_2) ((b_2.b_3) response_).a.b != null) {
                                com.shopify.buy3.b_2.f3_2 customerAccessTokenRenew = (com.shopify.buy3.b_2.f3_2) ((com.shopify.buy3.b_2.p6_2) ((b_2.b_3) response_).a.b).e("customerAccessTokenRenew");
                                if (customerAccessTokenRenew != null) {
                                    FilterUtils.saveAccessToken(io.realm.n0_2.b0(), ((com.shopify.buy3.b_2.a3_2) customerAccessTokenRenew.e("customerAccessToken")).n(), ((DateTime) ((com.shopify.buy3.b_2.a3_2) customerAccessTokenRenew.e("customerAccessToken")).e("expiresAt")).toDate());
                                    callback_.onResult(true);
                                } else {
                                    callback_.onResult(false);
                                }
                            }
                        } else {
                            callback_.onResult(false);
                        }
                    } catch (Exception ex) {
                        callback_.onResult(false);
                    }
                } else {
                    ErrorReporter.report(mutation_, response_, "Shopify", "accessTokenRenew", null);
                    callback_.onResult(false);
                }
                break;
            default:
                b_2 response__ = this.response;
                ResultCallback callback__ = this.callback;
                com.shopify.buy3.b_2.q6_2 mutation__ = this.request;
                if (response__ instanceof b_2.b_3) {
                    b_2.b_3 success = (b_2.b_3) response__;
                    // Success needs a.b, its q() and that q()'s checkout entry to all be non-null.
                    // The checkout then replaces the stored one. A missing piece gives false with
                    // no report.
                    if (success.a.b != null && ((com.shopify.buy3.b_2.p6_2) success.a.b).q() != null && ((com.shopify.buy3.b_2.p6_2) success.a.b).q().e(
                            "checkout") != null) {
                        MatkitApplication.instance.setCheckout((com.shopify.buy3.b_2.c1_2) ((com.shopify.buy3.b_2.p6_2) success.a.b).q().e("checkout"));
                        callback__.onResult(true);
                    } else {
                        callback__.onResult(false);
                    }
                } else {

                    ErrorReporter.report(mutation__, response__, "Shopify", "checkoutCustomerAssociateV2", null);
                    callback__.onResult(false);
                }
                break;
        }
    }
}
