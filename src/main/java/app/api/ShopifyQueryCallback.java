/*
 * Handles a t8 result for one of several customer or checkout queries, with the branch picked by
 * mode. In most branches a result that is not a b_3 is passed to ErrorReporter and answered with
 * false. A b_3 with its a.a flag set is reported the same way. Otherwise one part of the o8_2
 * payload is extracted and returned with true. Mode 3 instead posts a StoreResultRunnable to the
 * main thread, and mode 2 stores the checkout on MatkitApplication and hides progress on failure.
 * The query name passed to ErrorReporter differs per branch.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.matkit.MatkitApplication;
import com.matkit.base.util.ProgressHelper;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import t8.b_2;
import w8.d_2;
import kotlin.Unit;

public final class ShopifyQueryCallback implements Function1 {
    public final int mode;
    public final com.shopify.buy3.b_2.p8_2 client;
    public final StatusCallback callback;

    /**
     * By the name each branch reports, mode 0 is isCheckoutComplete, 1 getCustomerDefaultAddress,
     * 2 getCheckoutById, 4 getCustomerOrders and 5 getShippingCountries. Any other value except 3
     * is getCustomerAddresses.
     */
    public ShopifyQueryCallback(
            final com.shopify.buy3.b_2.p8_2 client, final StatusCallback callback, final int mode) {
        this.mode = mode;
        this.client = client;
        this.callback = callback;
    }

    /**
     * Always selects mode 3, the branch that hands the raw result to StoreResultRunnable.
     */
    public ShopifyQueryCallback(final StatusCallback callback, final com.shopify.buy3.b_2.p8_2 client) {
        mode = 3;
        this.callback = callback;
        this.client = client;
    }

    @Override
    public final Object invoke(final Object value) {
        final b_2 result = (b_2) value;
        switch (mode) {
            case 0:
                // Mode 0 answers true only when the q() checkout has a non-empty orderStatusUrl. A
                // null a.b or q(), or an empty URL, gives false without a report.
                if (result instanceof b_2.b_3) {
                    if (((b_2.b_3) result).a.a) {
                        ErrorReporter.report(
                                client, result, "Shopify", "isCheckoutComplete", null);
                        callback.onResult(false);
                    } else {
                        // a.b and q() are both checked for null before the checkout is taken, so
                        // the first failure just answers false.
                        if (((b_2.b_3) result).a.b
                                != null &&
                                ((com.shopify.buy3.b_2.o8_2)
                                        ((b_2.b_3) result).a.b)
                                        .q() != null) {
                            final com.shopify.buy3.b_2.c1_2 checkout = (com.shopify.buy3.b_2.c1_2)
                                    ((com.shopify.buy3.b_2.o8_2)
                                            ((b_2.b_3) result)
                                                    .a.b).q();
                            if (checkout != null
                                    && !TextUtils.isEmpty((String) checkout
                                    .e("orderStatusUrl"))) {
                                this.callback.onResult(true);
                            } else {
                                this.callback.onResult(false);
                            }
                        } else {
                            this.callback.onResult(false);
                        }
                    }
                } else {
                    ErrorReporter.report(
                            client, result, "Shopify", "isCheckoutComplete", null);
                    this.callback.onResult(false);
                }

                return Unit.INSTANCE;
            case 1:
                if (result instanceof b_2.b_3) {
                    try {
                        // With a.a set, the message of the first d_2 in a.c goes back with false.
                        // An empty a.c throws here and is caught below.
                        if (((b_2.b_3) result)
                                .a.a) {
                            ErrorReporter.report(client, result,
                                    "Shopify",
                                    "getCustomerDefaultAddress", null);
                            callback.onResult(
                                    false,
                                    ((d_2) ((b_2.b_3) result)
                                            .a.c.get(0))
                                            .a);
                        } else {
                            // Fetching default address directly
                            com.shopify.buy3.b_2.j5_2 shopifyAddress =
                                    (com.shopify.buy3.b_2.j5_2) ((com.shopify.buy3.b_2.o8_2)
                                            ((b_2.b_3) result)
                                                    .a.b).o()
                                            .e("defaultAddress");

                            if (shopifyAddress != null) {
                                this.callback.onResult(true, shopifyAddress);
                            } else {
                                // If default address isn't set in shopify app, fetching from address list
                                com.shopify.buy3.b_2.k5_2 addressCon =
                                        (com.shopify.buy3.b_2.k5_2) ((com.shopify.buy3.b_2.o8_2)
                                                ((b_2.b_3) result)
                                                        .a.b).o().e("addresses");

                                // Falls back to the "node" of the first entry in "addresses". A
                                // missing or empty list is reported and answered with false.
                                if (addressCon != null
                                        && !addressCon.n().isEmpty()) {
                                    shopifyAddress = (com.shopify.buy3.b_2.j5_2)
                                            ((com.shopify.buy3.b_2.l5_2) addressCon.n()
                                            .get(0)).e("node");
                                    this.callback.onResult(true, shopifyAddress);
                                } else {
                                    ErrorReporter.report(client, result,
                                            "Shopify", "getCustomerDefaultAddress",
                                            null);
                                    // new Object[]{null} is passed as the varargs array itself, so
                                    // the callback receives exactly one argument, and it is null.
                                    this.callback.onResult(
                                            false, new Object[]{null});
                                }
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.report(client, result,
                                "Shopify", "getCustomerDefaultAddress", null);
                        // Any exception in mode 1, such as a null o() dereferenced above, ends
                        // with false and no arguments.
                        this.callback.onResult(false);
                    }
                } else {
                    ErrorReporter.report(client, result,
                            "Shopify", "getCustomerDefaultAddress", null);
                    // Assumes every result that is not a b_3 is an a_2, and sends the message of
                    // its a with false.
                    this.callback.onResult(false, ((b_2.a_2) result)
                            .a.getMessage());
                }

                return Unit.INSTANCE;
            case 2:
                if (result instanceof b_2.b_3) {
                    if (((b_2.b_3) result).a.a) {
                        ErrorReporter.report(
                                this.client, result, "Shopify", "getCheckoutById", null);
                        // Each failure path in mode 2 hides the ProgressHelper progress before
                        // answering false; the success path does not hide it here.
                        ProgressHelper.hideProgress();
                        this.callback.onResult(false);
                    } else {
                        if (((b_2.b_3) result).a.b
                                != null &&
                                ((com.shopify.buy3.b_2.o8_2)
                                        ((b_2.b_3) result)
                                                .a.b).q() != null) {
                            final com.shopify.buy3.b_2.c1_2 checkout = (com.shopify.buy3.b_2.c1_2)
                                    ((com.shopify.buy3.b_2.o8_2)
                                            ((b_2.b_3) result)
                                                    .a.b).q();
                            // The fetched checkout replaces the one held by MatkitApplication
                            // before the callback is told true.
                            MatkitApplication.instance.setCheckout(checkout);
                            this.callback.onResult(true);
                        } else {
                            ErrorReporter.report(this.client, result, "Shopify",
                                    "getCheckoutById", null);
                            ProgressHelper.hideProgress();
                            this.callback.onResult(false);
                        }
                    }
                } else {
                    ErrorReporter.report(this.client, result, "Shopify",
                            "getCheckoutById", null);
                    ProgressHelper.hideProgress();
                    this.callback.onResult(false);
                }
                return Unit.INSTANCE;
            case 3: {
                final StatusCallback callback = this.callback;
                final com.shopify.buy3.b_2.p8_2 client = this.client;
                // Mode 3 does no parsing here. StoreResultRunnable gets the raw result on the main
                // thread, and invoke returns at once.
                new Handler(Looper.getMainLooper()).post(
                        new StoreResultRunnable(result, callback, client));
                return Unit.INSTANCE;
            }
            case 4:
                if (result instanceof b_2.b_3) {
                    try {
                        if (((b_2.b_3) result)
                                .a.a) {
                            ErrorReporter.report(
                                    this.client, result, "Shopify", "getCustomerOrders", null);
                            this.callback.onResult(
                                    false,
                                    ((d_2) ((b_2.b_3) result)
                                            .a.c.get(0))
                                            .a);
                        } else {
                            // The "orders" object from o() is passed on as is, without a null
                            // check, so a missing value arrives as a null argument with true.
                            final com.shopify.buy3.b_2.x6_2 orders =
                                    (com.shopify.buy3.b_2.x6_2) ((com.shopify.buy3.b_2.o8_2)
                                            ((b_2.b_3) result)
                                                    .a.b).o().e("orders");
                            this.callback.onResult(
                                    true, orders);
                        }
                    } catch (Exception e) {
                        // A failed cast or a null o() ends here with false and no arguments.
                        ErrorReporter.report(this.client, result, "Shopify", "getCustomerOrders", null);
                        this.callback.onResult(false);
                    }
                } else {
                    ErrorReporter.report(this.client, result, "Shopify", "getCustomerOrders", null);
                    this.callback.onResult(false, ((b_2.a_2) result).a.getMessage());
                }

                return Unit.INSTANCE;
            case 5:
                if (result instanceof b_2.b_3) {
                    try {
                        if (((b_2.b_3) result)
                                .a.a) {
                            ErrorReporter.report(
                                    this.client, result, "Shopify", "getShippingCountries", null);
                            this.callback.onResult(
                                    false,
                                    ((d_2) ((b_2.b_3) result)
                                            .a.c.get(0))
                                            .a);
                        } else {
                            // Mode 5 reads "shop" directly from the o8_2 payload, not from o() as
                            // the customer modes do.
                            final com.shopify.buy3.b_2.o9_2 countryDeliveryList =
                                    (com.shopify.buy3.b_2.o9_2) ((com.shopify.buy3.b_2.o8_2)
                                            ((b_2.b_3) result)
                                                    .a.b).e("shop");

                            this.callback.onResult(true, countryDeliveryList);
                        }
                    } catch (Exception e) {
                        ErrorReporter.report(this.client, result, "Shopify", "getShippingCountries", null);
                        this.callback.onResult(false);
                    }
                } else {
                    ErrorReporter.report(this.client, result, "Shopify", "getShippingCountries", null);
                    this.callback.onResult(
                            false, ((b_2.a_2) result)
                                    .a.getMessage());
                }
                return Unit.INSTANCE;
            default:
                if (result instanceof b_2.b_3) {
                    try {
                        // The default mode handles a.a the same way as modes 1, 4 and 5: it sends
                        // the first d_2 message with false.
                        if (((b_2.b_3) result)
                                .a.a) {
                            ErrorReporter.report(client, result,
                                    "Shopify", "getCustomerAddresses", null);
                            callback.onResult(
                                    false,
                                    ((d_2) ((b_2.b_3) result)
                                            .a.c.get(0))
                                            .a);
                        } else {
                            com.shopify.buy3.b_2.k5_2 addressCon =
                                    (com.shopify.buy3.b_2.k5_2) ((com.shopify.buy3.b_2.o8_2)
                                            ((b_2.b_3) result)
                                                    .a.b).o()
                                            .e("addresses");

                            // Each entry's "node" is added in list order, and a null node is added
                            // as null. An empty addresses list still answers true with an empty
                            // list.
                            ArrayList addressesList = new ArrayList<>();

                            if (addressCon != null) {
                                com.shopify.buy3.b_2.j5_2 node = null;

                                for (com.shopify.buy3.b_2.l5_2 add : addressCon.n()) {
                                    node = (com.shopify.buy3.b_2.j5_2) add.e("node");
                                    addressesList.add(node);
                                }

                                this.callback.onResult(
                                        true, addressesList);
                            } else {
                                // A missing addresses object counts as an error, unlike an empty
                                // one, and yields false with a single null argument.
                                ErrorReporter.report(client, result,
                                        "Shopify", "getCustomerAddresses", null);
                                callback.onResult(false, new Object[]{null});
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.report(client, result,
                                "Shopify", "getCustomerAddresses", null);
                        this.callback.onResult(false);
                    }
                } else {
                    ErrorReporter.report(client, result,
                            "Shopify", "getCustomerAddresses", null);
                    this.callback.onResult(false, ((b_2.a_2) result).a.getMessage());
                }
                // break reaches the shared return below; every other mode returns inside its own
                // case.
                break;
        }
        return Unit.INSTANCE;
    }
}
