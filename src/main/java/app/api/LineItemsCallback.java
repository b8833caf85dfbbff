/*
 * Handles the result of a checkout line-item call, with the branch picked by mode. Modes 1, 2 and
 * every other nonzero value only post a CheckoutActionRunnable to the main thread, each built with
 * a different constructor or action number, and then return. Mode 0 inspects the result on the
 * calling thread. It either stores the returned checkout on MatkitApplication and refreshes the
 * cart flag, or reports the failure through ErrorReporter and answers false. The false reply can
 * carry a map with an error flag and, for user errors, the first error message.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import com.matkit.MatkitApplication;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import t8.b_2;
import kotlin.Unit;

public final class LineItemsCallback implements Function1 {
    public final int mode;
    public final com.shopify.buy3.b_2.q6_2 checkout;
    public final ResultCallback callback;

    public LineItemsCallback(com.shopify.buy3.b_2.q6_2 checkout, ResultCallback callback, int mode) {
        this.mode = mode;
        this.checkout = checkout;
        this.callback = callback;
    }

    /**
     * Differs from the first constructor only in argument order; both store the same three fields.
     */
    public LineItemsCallback(ResultCallback callback, com.shopify.buy3.b_2.q6_2 checkout, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.checkout = checkout;
    }

    @Override
    public final Object invoke(Object value) {
        b_2 result = (b_2) value;
        // Only mode 0 breaks out to the inspection below. Every other mode returns inside the
        // switch. For example, mode 5 takes the default branch and posts action 2.
        switch (mode) {
        case 0:
            // the line item update result is handled below
            break;
        case 1:
            new Handler(Looper.getMainLooper()).post(
                    new CheckoutActionRunnable(result, checkout, callback));
            return Unit.INSTANCE;
        case 2:
            new Handler(Looper.getMainLooper()).post(
                    new CheckoutActionRunnable(
                            result, callback, checkout, 1));
            return Unit.INSTANCE;
        default:
            new Handler(Looper.getMainLooper()).post(
                    new CheckoutActionRunnable(
                            result, callback, checkout, 2));
            return Unit.INSTANCE;
        }
        if (result instanceof b_2.b_3) {
            try {
                HashMap data = new HashMap<>();
                // A b_3 whose a.a flag is set skips to the "Shopify ERROR" branch, which sends
                // error=true.
                if (!((b_2.b_3) result)
                        .a.a) {
                    // An empty w().n() list counts as no user errors. The checkout is then read by
                    // name from w() through e("checkout").
                    if (((com.shopify.buy3.b_2.p6_2) ((b_2.b_3) result)
                            .a.b).w().n().isEmpty()) {
                        com.shopify.buy3.b_2.c1_2 checkoutObj = (com.shopify.buy3.b_2.c1_2)
                                ((com.shopify.buy3.b_2.p6_2) ((b_2.b_3) result)
                                        .a.b).w().e("checkout");

                        MatkitApplication.instance.setCheckout(checkoutObj);
                        // updateCartFlags runs only when q().n() has items. A null or empty list
                        // clears cartFlag directly instead.
                        if (checkoutObj.q().n() != null && checkoutObj
                                .q()
                                .n()
                                .size() > 0)
                        {
                            CheckoutApi.updateCartFlags(checkoutObj);
                        }
                        else {
                            MatkitApplication.instance.cartFlag = false;
                        }

                        // The success reply carries no data map.
                        this.callback.onResult(true);
                    } else {
                        ErrorReporter.report(
                                this.checkout, result, "Shopify USER ERROR",
                                "updateLineItems", null);
                        // error=false marks a user error, so the caller can tell it apart from the
                        // error=true map sent when a.a is set.
                        data.put(
                                "error",
                                false);
                        // Uses n() of the first h2_2 in w().n(), or an empty string when the list
                        // is null or empty or that n() is null. Each check runs before the next
                        // dereference.
                        data.put(
                                "message",
                                ((com.shopify.buy3.b_2.p6_2)
                                        ((b_2.b_3) result)
                                                .a.b)
                                        .w() != null
                                        && ((com.shopify.buy3.b_2.p6_2)
                                        ((b_2.b_3) result)
                                                .a.b)
                                        .w()
                                        .n() != null
                                        && ((com.shopify.buy3.b_2.p6_2)
                                        ((b_2.b_3) result)
                                                .a.b)
                                        .w()
                                        .n()
                                        .size() > 0
                                        && ((com.shopify.buy3.b_2.h2_2)
                                        ((com.shopify.buy3.b_2.p6_2)
                                        ((b_2.b_3) result)
                                                .a.b)
                                        .w()
                                        .n()
                                        .get(0))
                                        .n() != null
                                        ? ((com.shopify.buy3.b_2.h2_2)
                                        ((com.shopify.buy3.b_2.p6_2)
                                        ((b_2.b_3) result)
                                                .a.b)
                                        .w()
                                        .n()
                                        .get(0))
                                        .n() : "");
                        this.callback.onResult(false, data);
                    }
                } else {
                    ErrorReporter.report(
                            this.checkout, result, "Shopify ERROR",
                            "updateLineItems", null);
                    data.put(
                            "error",
                            true);
                    this.callback.onResult(false, data);
                }
            } catch (Exception e) {
                // Any exception above lands here, for example a failed cast or a null checkoutObj
                // dereferenced at q(). The callback then gets false with no map.
                ErrorReporter.report(
                        this.checkout, result, "Shopify TRY CATCH",
                        "updateLineItems", null);
                this.callback.onResult(false);
            }
        } else {
            // A result that is not a b_3 is reported under the plain "Shopify" tag and answered
            // with false, without a map.
            ErrorReporter.report(this.checkout,
                    result, "Shopify",
                    "updateLineItems", null);
            this.callback.onResult(false);
        }

        return Unit.INSTANCE;
    }
}
