package app.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Objects;

import app.core.NoValue;
import app.function.ResultFunction;
import app.network.CallResult;
import app.query.CheckoutId;
import app.query.PropertyBuilder;
import app.query.QueryError;
import app.res.StringRes;

/**
 * Handles one of three responses, chosen by kind: 0 is availableShippingRates, 1 is
 * completeOrderPayment, and 2 is posted on to ProductHelper.
 */
public final class ShopifyResultHandler implements ResultFunction {
    public final Object callback;
    public final Object context;
    public final int kind;

    public ShopifyResultHandler(ProductHelper productHelper, com.shopify.buy3.b_2.p8_2 client) {
        this.kind = 2;
        this.callback = productHelper;
        this.context = client;
    }

    /**
     * Here context holds a CheckoutId, not an Android Context, because the meaning of each field
     * changes with kind.
     */
    public ShopifyResultHandler(CheckoutId checkoutId, StatusCallback statusCallback) {
        this.kind = 1;
        this.context = checkoutId;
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
                CallResult response = (CallResult) result;
                if (response instanceof CallResult.Success) {
                    // Any exception while reading the payload, such as a failed cast or a null
                    // field, becomes a failure with no message.
                    try {
                        CallResult.Success success = (CallResult.Success) response;
                        if (success.response.hasErrors) {
                            AlertLogger.logError(CheckoutApi.buildQuery(), response, "Shopify", "availableShippingRates", null);
                            // Only the first error's message is passed on. If hasErrors is set but
                            // the errors list is empty, get(0) throws and the catch below handles
                            // it.
                            callback.onResult(false, ((QueryError) success.response.errors.get(0)).message);
                        } else {
                            com.shopify.buy3.b_2.c1_2 shippingRate = (com.shopify.buy3.b_2.c1_2) ((com.shopify.buy3.b_2.o8_2) success.response.data).q();
                            // Cart flags are updated before the rate list is checked, so they
                            // change even when no rates are available.
                            CheckoutApi.updateCartFlags(shippingRate);
                            // A null rate holder or an empty list counts as failure, and the
                            // caller receives the localized no-shipping message.
                            if (shippingRate.o() == null || shippingRate.o().n().isEmpty()) {
                                AlertLogger.logError(CheckoutApi.buildQuery(), response, "Shopify", "availableShippingRates", null);
                                callback.onResult(false, context.getString(StringRes.application_alert_message_checkout_no_shipping));
                            } else {
                                // On success, the rate list from o().n() is the single result.
                                callback.onResult(true, shippingRate.o().n());
                            }
                        }
                    } catch (Exception e) {
                        AlertLogger.logError(CheckoutApi.buildQuery(), response, "Shopify", "availableShippingRates", null);
                        callback.onResult(false);
                    }
                } else {
                    AlertLogger.logError(CheckoutApi.buildQuery(), response, "Shopify", "availableShippingRates", null);
                    // For a failed call the error's message is forwarded, and getMessage() may be
                    // null.
                    callback.onResult(false, ((CallResult.Failure) response).error.getMessage());
                }
                return NoValue.INSTANCE;
            }
            case 1: {
                CheckoutId checkoutId = (CheckoutId) this.context;
                StatusCallback callback = (StatusCallback) this.callback;
                CallResult response = (CallResult) result;
                if (response instanceof CallResult.Success) {
                    try {
                        CallResult.Success success = (CallResult.Success) response;
                        if (success.response.hasErrors) {
                            AlertLogger.logError(CheckoutApi.buildCheckoutQuery(checkoutId), response, "Shopify", "completeOrderPayment", null);
                            callback.onResult(false, ((QueryError) success.response.errors.get(0)).message);
                        } else {
                            PropertyBuilder payment = (com.shopify.buy3.b_2.n7_2) ((com.shopify.buy3.b_2.o8_2) success.response.data).q();
                            // The payment counts as complete only when errorMessage is null or
                            // empty. Any other text is passed on as the failure message.
                            if (TextUtils.isEmpty((String) payment.getProperty("errorMessage"))) {
                                callback.onResult(true);
                            } else {
                                AlertLogger.logError(CheckoutApi.buildCheckoutQuery(checkoutId), response, "Shopify", "completeOrderPayment", null);
                                callback.onResult(false, (String) payment.getProperty("errorMessage"));
                            }
                        }
                    } catch (Exception e) {
                        AlertLogger.logError(CheckoutApi.buildCheckoutQuery(checkoutId), response, "Shopify", "completeOrderPayment", null);
                        callback.onResult(false);
                    }
                } else {
                    AlertLogger.logError(CheckoutApi.buildCheckoutQuery(checkoutId), response, "Shopify", "completeOrderPayment", null);
                    callback.onResult(false, ((CallResult.Failure) response).error.getMessage());
                }
                return NoValue.INSTANCE;
            }
            default: {
                ProductHelper productHelper = (ProductHelper) this.callback;
                com.shopify.buy3.b_2.p8_2 client = (com.shopify.buy3.b_2.p8_2) this.context;
                CallResult response = (CallResult) result;
                // A null helper throws NullPointerException on the calling thread instead of
                // inside the posted task.
                Objects.requireNonNull(productHelper);
                new Handler(Looper.getMainLooper()).post(new com.facebook.login.b_2(productHelper, response, client));
                return NoValue.INSTANCE;
            }
        }
    }
}
