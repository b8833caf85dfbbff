/*
 * Turns Shopify responses into callbacks, with kind picking the flow set by the constructor used.
 * Kind 0 reads available shipping rates from a checkout, and kind 1 checks an order payment. Both
 * report a StatusCallback result and log every failure through ErrorReporter together with the
 * query that was sent. Kind 2 only posts a StoreResultRunnable for a ProductHelper to the main
 * looper.
 */
package app.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import t8.b_2;
import w8.e_2;
import w8.a_2;
import w8.d_2;
import com.matkit.base.R;

public final class ShopifyResultHandler implements Function1 {
    public final Object callback;
    public final Object context;
    public final int kind;

    public ShopifyResultHandler(ProductHelper productHelper, com.shopify.buy3.b_2.p8_2 client) {
        this.kind = 2;
        this.callback = productHelper;
        this.context = client;
    }

    /**
     * Here context holds a payment id, not an Android Context, because the meaning of each field
     * changes with kind.
     */
    public ShopifyResultHandler(e_2 paymentId, StatusCallback statusCallback) {
        this.kind = 1;
        this.context = paymentId;
        this.callback = statusCallback;
    }

    public ShopifyResultHandler(StatusCallback statusCallback, Context context) {
        this.kind = 0;
        this.callback = statusCallback;
        this.context = context;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.kind) {
            case 0: {
                StatusCallback callback = (StatusCallback) this.callback;
                Context context = (Context) this.context;
                b_2 response = (b_2) result;
                // A response of type b_2.b_3 is parsed. Any other type is treated as b_2.a_2 in
                // the else branch, and its exception message becomes the failure value.
                if (response instanceof b_2.b_3) {
                    try {
                        b_2.b_3 success = (b_2.b_3) response;
                        // With a.a set, the failure value is the a field of the first entry in
                        // a.c.
                        if (success.a.a) {
                            ErrorReporter.report(CheckoutApi.buildShippingRatesQuery(), response, "Shopify", "availableShippingRates", null);
                            callback.onResult(false, ((d_2) success.a.c.get(0)).a);
                        } else {
                            com.shopify.buy3.b_2.c1_2 checkout = (com.shopify.buy3.b_2.c1_2) ((com.shopify.buy3.b_2.o8_2) success.a.b).q();
                            // Cart flags are updated from the checkout before the shipping rates
                            // are checked, so they change even when no rates come back.
                            CheckoutApi.updateCartFlags(checkout);
                            // A missing rate holder and an empty list both count as no shipping,
                            // and both give the localized alert text instead of an empty success.
                            if (checkout.o() == null || checkout.o().n().isEmpty()) {
                                ErrorReporter.report(CheckoutApi.buildShippingRatesQuery(), response, "Shopify", "availableShippingRates", null);
                                callback.onResult(false, context.getString(R.string.application_alert_message_checkout_no_shipping));
                            } else {
                                callback.onResult(true, checkout.o().n());
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.report(CheckoutApi.buildShippingRatesQuery(), response, "Shopify", "availableShippingRates", null);
                        callback.onResult(false);
                    }
                } else {
                    ErrorReporter.report(CheckoutApi.buildShippingRatesQuery(), response, "Shopify", "availableShippingRates", null);
                    callback.onResult(false, ((b_2.a_2) response).a.getMessage());
                }
                return Unit.INSTANCE;
            }
            case 1: {
                e_2 paymentId = (e_2) this.context;
                StatusCallback callback = (StatusCallback) this.callback;
                b_2 response = (b_2) result;
                if (response instanceof b_2.b_3) {
                    try {
                        b_2.b_3 success = (b_2.b_3) response;
                        if (success.a.a) {
                            ErrorReporter.report(CheckoutApi.buildPaymentQuery(paymentId), response, "Shopify", "completeOrderPayment", null);
                            callback.onResult(false, ((d_2) success.a.c.get(0)).a);
                        } else {
                            a_2 payment = (com.shopify.buy3.b_2.n7_2) ((com.shopify.buy3.b_2.o8_2) success.a.b).q();
                            // TextUtils.isEmpty treats a null and an empty errorMessage alike, so
                            // either counts as a completed payment, and the success carries no
                            // values.
                            if (TextUtils.isEmpty((String) payment.e("errorMessage"))) {
                                callback.onResult(true);
                            } else {
                                ErrorReporter.report(CheckoutApi.buildPaymentQuery(paymentId), response, "Shopify", "completeOrderPayment", null);
                                callback.onResult(false, (String) payment.e("errorMessage"));
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.report(CheckoutApi.buildPaymentQuery(paymentId), response, "Shopify", "completeOrderPayment", null);
                        callback.onResult(false);
                    }
                } else {
                    ErrorReporter.report(CheckoutApi.buildPaymentQuery(paymentId), response, "Shopify", "completeOrderPayment", null);
                    callback.onResult(false, ((b_2.a_2) response).a.getMessage());
                }
                return Unit.INSTANCE;
            }
            // Kind 2 does no checking here, and the response is handed unchanged to
            // StoreResultRunnable on the main thread.
            default: {
                ProductHelper productHelper = (ProductHelper) this.callback;
                com.shopify.buy3.b_2.p8_2 client = (com.shopify.buy3.b_2.p8_2) this.context;
                b_2 response = (b_2) result;
                Objects.requireNonNull(productHelper);
                new Handler(Looper.getMainLooper()).post(new StoreResultRunnable(productHelper, response, client));
                return Unit.INSTANCE;
            }
        }
    }
}
