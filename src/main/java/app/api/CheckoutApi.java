/*
 * Builds Shopify GraphQL requests for the current checkout, customer, blogs and products, and
 * sends each one through the application's graph client to a handler object that reports to a
 * callback from the caller. Most builders read shared state on MatkitApplication.instance: the
 * current checkout, the cart and the country, plus the directives from AppUtils. When the current
 * checkout is null, several methods call onCheckoutMissing and then either return null or send
 * nothing. Callers that receive a built request, such as fetchShippingRates and
 * updateShippingAddress, treat null as failure. Product fetches write the query text by hand and
 * split more than 50 ids into batches, while delivery options go through a Volley JSON request
 * instead of the graph client.
 */
package app.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import app.state.MapBuilder;
import app.ui.BooleanCallback;
import app.ui.FilterUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds no state of its own; every method is static and reads or writes fields on
 * MatkitApplication.instance.
 */
public class CheckoutApi {

    /**
     * Unlike the other builders, this one passes an empty directive list rather than
     * AppUtils.getDirectives(). The answer goes to LineItemsCallback with variant 2, the same
     * handler class that createCheckoutFromCart uses with variant 1.
     */
    public static void renewAccessToken(String accessToken, ResultCallback callback) {
        app.graphql.StringArgMutation definition = new app.graphql.StringArgMutation(accessToken, 3);
        com.shopify.buy3.b_2.q6_2 mutation = com.shopify.buy3.b_2.a(Collections.emptyList(), definition);
        ((u8.e_2) MatkitApplication.instance.getGraphClient().b(mutation))
                .d(new LineItemsCallback(callback, mutation, 2));
    }

    /**
     * Returns null after calling onCheckoutMissing when there is no current checkout, so every
     * caller must check for null before sending.
     */
    public static com.shopify.buy3.b_2.p8_2 buildShippingRatesQuery() {
        if (MatkitApplication.instance.checkout == null) {
            MatkitApplication.instance.onCheckoutMissing();
            return null;
        }
        return com.shopify.buy3.b_2.c(AppUtils.getDirectives(), app.converters.CursorIdMapper.DEFAULT);
    }

    /**
     * Only builds the request and does not send it; the checkout id and payment go together into
     * CreditCardPaymentMutation.
     */
    public static com.shopify.buy3.b_2.q6_2 buildCompleteWithCreditCard(w8.e_2 checkoutId, com.shopify.buy3.b_2.v2_2 payment) {
        return com.shopify.buy3.b_2.a(AppUtils.getDirectives(), new CreditCardPaymentMutation(checkoutId, payment));
    }

    /**
     * Uses variant 1 of IdArgDefinition; checkCheckoutComplete uses variant 0 of the same class,
     * with a checkout id.
     */
    public static com.shopify.buy3.b_2.p8_2 buildPaymentQuery(w8.e_2 paymentId) {
        return com.shopify.buy3.b_2.c(AppUtils.getDirectives(), new IdArgDefinition(paymentId, 1));
    }

    /**
     * The connectivity check comes first, so an offline device gets the localized no-internet
     * message even when there is no checkout. A missing checkout is reported as a plain false, and
     * unlike the other checkout methods this one does not call onCheckoutMissing.
     */
    public static void applyDiscountCode(Activity activity, String discountCode, boolean isDraft, StatusCallback statusCallback) {
        if (!AppUtils.hasInternetConnection(activity)) {
            statusCallback.onResult(false, MatkitApplication.instance.getResources().getString(R.string.application_alert_message_no_internet_content));
            return;
        }

        if (MatkitApplication.instance.checkout == null) {
            statusCallback.onResult(false);
            return;
        }

        com.shopify.buy3.b_2.q6_2 query;

        // Whether the request is a draft picks which definition is applied to discountCode. Both
        // use the same directives.
        if (!isDraft) {
            query = com.shopify.buy3.b_2.a(AppUtils.getDirectives(), new StringArgDefinition(discountCode, 2));
        } else {
            query = com.shopify.buy3.b_2.a(AppUtils.getDirectives(), new AddressBlogDiscountDefinition(discountCode, 3));
        }

        ((u8.e_2) MatkitApplication.instance.getGraphClient().b(query)).d(new BasketCheckoutHandler(query, activity, statusCallback));

    }

    /**
     * Sends the query with extra call options instead of the plain handler call that the other
     * queries use. The outcome goes to ShopifyResultHandler, which is given the context.
     */
    public static void fetchShippingRates(Context context, StatusCallback statusCallback) {
        com.shopify.buy3.b_2.p8_2 query = buildShippingRatesQuery();
        // With no current checkout there is no query: nothing is sent and the callback gets false.
        if (query == null) {
            statusCallback.onResult(false);
            return;
        }
        t8.k_2 call = MatkitApplication.instance.getGraphClient().c(query);
        // Variant 1 of ShopReadyHandler is used here only to set up the options builder; fetchBlog
        // uses variant 0 of the same class as its response handler.
        ShopReadyHandler retrySetup = new ShopReadyHandler(statusCallback, 1);
        // The builder starts from 800 milliseconds. invoke must run on it before retryBuilder.a()
        // is called, because a() produces the value passed to d.
        t8.m_2.a_2 retryBuilder = new t8.m_2.a_2<>(800L, TimeUnit.MILLISECONDS, null);
        retrySetup.invoke(retryBuilder);
        ((u8.f_2) call).d(null, retryBuilder.a(), new ShopifyResultHandler(statusCallback, context));
    }

    /**
     * Looks only at the first entry of checkout.q().n(). When that list is empty, both application
     * flags keep their previous values.
     */
    public static void updateCartFlags(com.shopify.buy3.b_2.c1_2 checkout) {
        if (checkout.q().n().isEmpty()) return;
        // automaticDiscountApplied becomes true only when the first entry's type name equals
        // "AutomaticDiscountApplication"; any other name sets it to false.
        if (((com.shopify.buy3.b_2.d4_2) checkout.q().n().get(0)).n().a().equals("AutomaticDiscountApplication")) {
            MatkitApplication.instance.automaticDiscountApplied = true;
        } else {
            MatkitApplication.instance.automaticDiscountApplied = false;
        }
        com.shopify.buy3.b_2.s7_2 discountApplication = ((com.shopify.buy3.b_2.d4_2) checkout.q().n().get(0)).n().getValue();
        // A "SHIPPING_LINE" target takes precedence over the checks on the value's type below. In
        // that case the flag is read from the entry's "applicable" field.
        if (((com.shopify.buy3.b_2.d4_2) checkout.q().n().get(0)).n().d().toString().equals("SHIPPING_LINE")) {
            if ((Boolean) ((com.shopify.buy3.b_2.h4_2) ((com.shopify.buy3.b_2.d4_2) checkout.q().n().get(0)).n()).e("applicable")) {
                MatkitApplication.instance.shippingDiscountApplicable = true;
            } else {
                MatkitApplication.instance.shippingDiscountApplicable = false;
            }
        } else if (discountApplication instanceof com.shopify.buy3.b_2.r7_2) {
            MatkitApplication.instance.shippingDiscountApplicable = false;
        } else if (discountApplication instanceof com.shopify.buy3.b_2.o6_2) {
            MatkitApplication.instance.shippingDiscountApplicable = false;
        }
    }

    /**
     * The token defaults to an empty string when no customer is stored, and the mutation is still
     * sent with it. The stored customer is looked up twice, once for the check and once for the
     * token.
     */
    public static void updateDefaultAddress(com.shopify.buy3.b_2.j5_2 address, StatusCallback statusCallback) {
        w8.e_2 addressId = address.getId();

        String tkey = "";

        if (FilterUtils.getCustomer(io.realm.n0_2.b0()) != null) {
            tkey = FilterUtils.getCustomer(io.realm.n0_2.b0()).getAccessToken();
        }

        com.shopify.buy3.b_2.q6_2 mutation = com.shopify.buy3.b_2.a(AppUtils.getDirectives(), new CustomerAddressMutation(tkey, addressId));

        ((u8.e_2) MatkitApplication.instance.getGraphClient().b(mutation)).d(new CheckoutResultHandler(mutation, statusCallback, 1));
    }

    @NonNull
    public static com.shopify.buy3.b_2.q6_2 buildShippingAddressUpdate(com.shopify.buy3.b_2.m5_2 input) {
        com.shopify.buy3.b_2.c1_2 checkout = MatkitApplication.instance.checkout;
        // The first branch is taken only when a checkout exists and its v() is non-null and false.
        // A null v() falls through to the AccountMutationCallback form.
        if (checkout != null && checkout.v() != null && !MatkitApplication.instance.checkout.v()) {
            return com.shopify.buy3.b_2.a(AppUtils.getDirectives(),
                    new app.core.TaggedCallback(input));
        } else {
            // A missing checkout is reached only through the else branch. Here the method returns
            // null despite the annotation, and updateShippingAddress handles that null.
            if (MatkitApplication.instance.checkout == null) {
                MatkitApplication.instance.onCheckoutMissing();
                return null;
            }
            return com.shopify.buy3.b_2.a(AppUtils.getDirectives(), new app.callback.AccountMutationCallback(input));
        }
    }

    /**
     * Iterates the cart in its insertion order and skips quantities below 1. For example, a cart
     * {A:2, B:0} yields one line item with quantity 2 and id A. An empty cart still sends a
     * mutation with an empty list.
     */
    public static void createCheckoutFromCart(ResultCallback handler) {
        List<com.shopify.buy3.b_2.x1_2> items = new ArrayList<>();
        LinkedHashMap<String, Integer> cart = MatkitApplication.instance.getCart();
        for (String key : cart.keySet()) {
            int cartItemQty = cart.get(key);
            if (cartItemQty < 1) {
                continue;
            }
            items.add(new com.shopify.buy3.b_2.x1_2(cartItemQty, new w8.e_2(key)));
        }
        com.shopify.buy3.b_2.k1_2 input = new com.shopify.buy3.b_2.k1_2();
        // The country code of the current country is converted with fromGraphQl and set as
        // input.o, next to the line items in input.i.
        input.o = w8.f_2.a(new com.shopify.buy3.b_2.g1_2(com.shopify.buy3.b_2.t2_2.fromGraphQl(MatkitApplication.instance.getCountry().code)));
        input.i = w8.f_2.c(items);
        com.shopify.buy3.b_2.q6_2 checkoutMutation = com.shopify.buy3.b_2.a(AppUtils.getDirectives(), new app.core.TaggedCallback(input));
        ((u8.e_2) MatkitApplication.instance.getGraphClient().b(checkoutMutation)).d(new LineItemsCallback(checkoutMutation, handler, 1));
    }

    public static void updateShippingAddress(com.shopify.buy3.b_2.q6_2 checkoutQuery, StatusCallback statusCallback) {
        // buildCheckoutUpdate gives no query when there is no current checkout: nothing is sent
        // and the callback gets false.
        if (checkoutQuery == null) {
            statusCallback.onResult(false);
            return;
        }
        ((u8.e_2) MatkitApplication.instance.getGraphClient().b(checkoutQuery)).d(new CheckoutResultHandler(checkoutQuery, statusCallback, 10));
    }

    /**
     * Sends any request built elsewhere. Handler variant 11 distinguishes its answer from
     * updateShippingAddress (10) and sendCheckoutChange (3), which use the same handler class.
     */
    public static void sendCheckoutMutation(com.shopify.buy3.b_2.q6_2 cQuery, StatusCallback handler) {
        ((u8.e_2) MatkitApplication.instance.getGraphClient().b(cQuery)).d(new CheckoutResultHandler(cQuery, handler, 11));
    }

    /**
     * With no checkout, it returns after onCheckoutMissing and the callback is never called. The
     * request goes out through c(null, handler) rather than d(handler).
     */
    public static void updateCheckoutNote(String note, StatusCallback statusCallback) {
        if (MatkitApplication.instance.checkout == null) {
            MatkitApplication.instance.onCheckoutMissing();
            return;
        }
        com.shopify.buy3.b_2.q6_2 mQuery = com.shopify.buy3.b_2.a(AppUtils.getDirectives(), new app.graphql.StringArgMutation(note, 4));
        ((u8.e_2) MatkitApplication.instance.getGraphClient().b(mQuery)).c(null, new CheckoutResultHandler(mQuery, statusCallback, 9));
    }

    /**
     * There is no check for a current checkout here; the request is built and sent in every case.
     */
    public static void updateCheckoutEmail(String email, StatusCallback statusCallback) {
        com.shopify.buy3.b_2.q6_2 checkoutQuery = com.shopify.buy3.b_2.a(AppUtils.getDirectives(), new StringArgDefinition(email, 9));
        ((u8.e_2) MatkitApplication.instance.getGraphClient().b(checkoutQuery)).d(new CheckoutResultHandler(checkoutQuery, statusCallback, 13));
    }

    /** Changes the current checkout by one argument, field(argument:value,checkoutId:..), answering its user errors and the checkout. */
    public static com.shopify.buy3.b_2.q6_2 buildCheckoutChange(String field, String argument, String value) {
        // The lambda writes the request text into m.a when the builder runs it. For field f,
        // argument a and value v it produces
        // f(a:v,checkoutId:id){checkoutUserErrors{code,field,message},checkout{...}}.
        return com.shopify.buy3.b_2.a(AppUtils.getDirectives(), m -> {
            m.b(field);
            m.a.append('(').append(argument).append(':');
            // The value is written through w8.g_2.a rather than appended raw, and the checkout id
            // below is written the same way.
            w8.g_2.a(m.a, value);
            m.a.append(",checkoutId:");
            // The id is read when the lambda runs, with no null check, so the current checkout
            // must be set at that time.
            w8.g_2.a(m.a, MatkitApplication.instance.checkout.getId().a);
            m.a.append("){checkoutUserErrors{code,field,message},checkout{");
            // CheckoutGiftCardQuery writes its checkout field selection between the braces opened
            // above; the two braces that follow close checkout and the field.
            new CheckoutGiftCardQuery().c(new com.shopify.buy3.b_2.d2_2(m.a));
            m.a.append("}}");
        });
    }

    public static void sendCheckoutChange(com.shopify.buy3.b_2.q6_2 checkoutQuery, StatusCallback callback) {
        ((u8.e_2) MatkitApplication.instance.getGraphClient().b(checkoutQuery)).d(new CheckoutResultHandler(checkoutQuery, callback, 3));
    }

    /**
     * With no checkout, mQuery stays null, nothing is sent and the callback is never called.
     * Otherwise the request goes out through c(null, handler), as in updateCheckoutNote.
     */
    public static void completeWithTokenizedPayment(com.shopify.buy3.b_2.n9_2 payment, StatusCallback statusCallback) {
        com.shopify.buy3.b_2.q6_2 mQuery = null;
        if (MatkitApplication.instance.checkout == null) {
            MatkitApplication.instance.onCheckoutMissing();
        } else {
            mQuery = com.shopify.buy3.b_2.a(AppUtils.getDirectives(), new TokenizedPaymentMutation(payment));
        }
        if (mQuery != null)
            ((u8.e_2) MatkitApplication.instance.getGraphClient().b(mQuery)).c(null, new CheckoutResultHandler(mQuery, statusCallback, 7));
    }

    public static void fetchBlogArticle(String blogHandle, String articleHandle, StatusCallback statusCallback) {
        // Both handles go into one BlogNodeQuery, and the answer goes to ContentLoader variant 0.
        com.shopify.buy3.b_2.p8_2 query = com.shopify.buy3.b_2.c(AppUtils.getDirectives(), new BlogNodeQuery(blogHandle, articleHandle, 0));
        ((u8.f_2) MatkitApplication.instance.getGraphClient().c(query)).e(new ContentLoader(statusCallback, 0));
    }

    public static void fetchBlog(String blogHandle, StatusCallback statusCallback) {
        // Variant 2 of AddressBlogDiscountDefinition; the same class serves draft discount codes
        // (3) and the customer default address (1).
        com.shopify.buy3.b_2.p8_2 blogQuery = com.shopify.buy3.b_2.c(AppUtils.getDirectives(), new AddressBlogDiscountDefinition(blogHandle, 2));
        ((u8.f_2) MatkitApplication.instance.getGraphClient().c(blogQuery)).e(new ShopReadyHandler(statusCallback, 0));
    }

    public static void fetchCollectionByHandle(String handle, BooleanCallback booleanCallback) {
        // A new product list is made for each call and given to CollectionsHandler variant 0.
        // fetchProductsInBatches uses variant 1 of the same handler for 50 ids or fewer.
        final ArrayList products = new ArrayList<>();
        final com.shopify.buy3.b_2.p8_2 mQuery = com.shopify.buy3.b_2.c(AppUtils.getDirectives(), new StringArgDefinition(handle, 0));
        ((u8.f_2) MatkitApplication.instance.getGraphClient().c(mQuery))
                .e(new CollectionsHandler(mQuery, booleanCallback, products, 0));
    }

    // fetches products in batches of at most 50 ids
    public static void fetchProductsInBatches(ArrayList<String> idArray, final BooleanCallback booleanCallback) {
        // A null or empty list reports onResult2(true) at once and sends no request.
        if (idArray != null && idArray.size() > 0) {
            ArrayList<w8.e_2> idsQuery = new ArrayList<>();
            for (String id : idArray) {
                idsQuery.add(new w8.e_2(id));
            }
            if (idsQuery.size() > 50) {
                // count is the ceiling of n/50, and step is the ceiling of n/count, so batches
                // come out nearly equal in size and none holds more than 50 ids. For 101 ids,
                // count is 3 and step is 34, giving batches of 34, 34 and 33. For 120 ids, count
                // is 3 and step is 40.
                int count = (int) (idsQuery.size() / 50);
                if (idsQuery.size() % 50 > 0) {
                    count++;
                }
                final int step = (idsQuery.size() + count - 1) / count;
                // A single counter is shared by the CollectionFetchHandler of every batch,
                // together with count. Each batch gets its own product list.
                final AtomicInteger totalBatches = new AtomicInteger();
                for (int x = 0; x < count; x++) {
                    final ArrayList products = new ArrayList<>();
                    // The sublist is a view of idsQuery from x*step up to the smaller of
                    // (x+1)*step and the list size, so the last batch may be shorter.
                    List<w8.e_2> subList = idsQuery.subList(x * step, Math.min(step * (x + 1), idsQuery.size()));
                    List<w8.c_2> directives = AppUtils.getDirectives();
                    // The text starts as "query", followed by each directive after a space and
                    // then " {". The closing '}' is appended only after mQuery.g, so it closes
                    // that brace.
                    StringBuilder queryBuilder = new StringBuilder("query");
                    for (w8.c_2 directive : directives) {
                        queryBuilder.append(StringBuilders.startingWith(" ").append(directive.toString()).toString());
                    }
                    queryBuilder.append(" {");
                    final com.shopify.buy3.b_2.p8_2 mQuery = new com.shopify.buy3.b_2.p8_2(queryBuilder);
                    // Batches use TYPE_2_INSTANCE, a single request uses TYPE_12_INSTANCE, and
                    // fetchProducts uses TYPE_1_INSTANCE.
                    mQuery.g(subList, app.core.MediaExtractorFactory.TYPE_2_INSTANCE);
                    queryBuilder.append('}');
                    ((u8.f_2) MatkitApplication.instance.getGraphClient().c(mQuery))
                            .e(new CollectionFetchHandler(mQuery, totalBatches, count, booleanCallback, products));
                }
            } else {
                final ArrayList products = new ArrayList<>();
                List<w8.c_2> directives = AppUtils.getDirectives();
                StringBuilder queryBuilder = new StringBuilder("query");
                for (w8.c_2 directive : directives) {
                    queryBuilder.append(StringBuilders.startingWith(" ").append(directive.toString()).toString());
                }
                queryBuilder.append(" {");
                final com.shopify.buy3.b_2.p8_2 mQuery = new com.shopify.buy3.b_2.p8_2(queryBuilder);
                mQuery.g(idsQuery, app.core.MediaExtractorFactory.TYPE_12_INSTANCE);
                queryBuilder.append('}');
                ((u8.f_2) MatkitApplication.instance.getGraphClient().c(mQuery))
                        .e(new CollectionsHandler(mQuery, booleanCallback, products, 1));
            }
        } else {
            booleanCallback.onResult2(true);
        }
    }


    public static void fetchDeliveryOptions(Context context, ResultCallback callback) {
        // The app's one shared queue, so no call starts dispatcher threads of its own.
        RequestQueue queue = SearchRequests.getRequestQueue();

        // The URL is built from the stored shop's domain and the numeric id of the current
        // checkout, so a current checkout must exist. Volley sends a successful JSON response to
        // DeliveryOptionsListener and errors to DeliveryOptionsResponseHandler.
        final String shopUrl = "https://" + FilterUtils.getShop(io.realm.n0_2.b0()).getDomain() + "/api/checkouts/" + AppUtils.getNumericId(MatkitApplication.instance.checkout.getId()) + "/delivery_options.json";

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, shopUrl, null,
                new DeliveryOptionsListener(callback, 0), new DeliveryOptionsResponseHandler(callback, 0)) {
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() {
                // Volley calls this for each request, and the storefront token is read again from
                // the stored shop every time. The map from MapBuilder.of must be mutable, since
                // two more headers are put into it.
                Map<String, String> params = MapBuilder.of("content-type", "application/json", "accepts", "*/*");
                params.put("x-shopify-checkout-version", "2019-03-18");
                params.put("X-Shopify-Storefront-Access-Token", FilterUtils.getShop(io.realm.n0_2.b0()).getStorefrontAccessToken());
                return params;
            }
        };
        // Adding the request to the queue
        queue.add(jsonObjReq);
    }

    /**
     * idArray is iterated without a null check, and all ids go into one query with no 50-id split,
     * unlike fetchProductsInBatches.
     */
    public static void fetchProducts(ArrayList<String> idArray, StatusCallback statusCallback) {
        ArrayList<w8.e_2> idsQuery = new ArrayList<>();
        for (String id : idArray) {
            idsQuery.add(new w8.e_2(id));
        }
        List<w8.c_2> directives = AppUtils.getDirectives();
        StringBuilder queryBuilder = new StringBuilder("query");
        for (w8.c_2 directive : directives) {
            queryBuilder.append(StringBuilders.startingWith(" ").append(directive.toString()).toString());
        }
        queryBuilder.append(" {");
        com.shopify.buy3.b_2.p8_2 mQuery = new com.shopify.buy3.b_2.p8_2(queryBuilder);
        mQuery.g(idsQuery, app.core.MediaExtractorFactory.TYPE_1_INSTANCE);
        queryBuilder.append('}');
        ((u8.f_2) MatkitApplication.instance.getGraphClient().c(mQuery))
                .e(new ShopifyQueryCallback(statusCallback, mQuery));
    }

    public static void fetchCustomerDefaultAddress(String accessToken, StatusCallback statusCallback) {
        // A null token fails at once with an empty message and sends no request.
        if (accessToken == null) {
            statusCallback.onResult(false, "");
            return;
        }
        com.shopify.buy3.b_2.p8_2 mQuery = com.shopify.buy3.b_2.c(AppUtils.getDirectives(), new AddressBlogDiscountDefinition(accessToken, 1));
        ((u8.f_2) MatkitApplication.instance.getGraphClient().c(mQuery))
                .e(new ShopifyQueryCallback(mQuery, statusCallback, 1));
    }

    public static void checkCheckoutComplete(w8.e_2 checkoutId, StatusCallback statusCallback) {
        // The answer goes to ShopifyQueryCallback variant 0; fetchCustomerDefaultAddress uses
        // variant 1 of the same class.
        com.shopify.buy3.b_2.p8_2 mQuery = com.shopify.buy3.b_2.c(AppUtils.getDirectives(), new IdArgDefinition(checkoutId, 0));
        ((u8.f_2) MatkitApplication.instance.getGraphClient().c(mQuery))
                .e(new ShopifyQueryCallback(mQuery, statusCallback, 0));
    }

    public static void signIn(String email, String password, StatusCallback statusCallback) {
        // Email and password go into an AccountMutationCallback, the same class
        // buildShippingAddressUpdate uses for addresses. The answer goes to the only
        // CheckoutResultHandler constructor that takes no variant number.
        com.shopify.buy3.b_2.b3_2 modeledInput = new com.shopify.buy3.b_2.b3_2(email, password);
        com.shopify.buy3.b_2.q6_2 mQuery = com.shopify.buy3.b_2.a(AppUtils.getDirectives(),
                new app.callback.AccountMutationCallback(modeledInput));
        ((u8.e_2) MatkitApplication.instance.getGraphClient().b(mQuery)).d(new CheckoutResultHandler(statusCallback, mQuery));
    }
}
