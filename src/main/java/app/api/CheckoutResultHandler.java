/*
 * Checks a Storefront mutation's answer in three steps: a transport failure, then a flagged
 * response or missing data, then the payload's user errors, each ending with false and a message.
 * A result that passes is routed by kind: -1 starts a customer query through signIn, any other
 * kind passes on the checkout or customer. signIn hands the rest of the sign-in to
 * ProductsCallbackInvoker, so in that form the callback answers only after the second query.
 */
package app.api;

import java.util.List;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;

import kotlin.jvm.functions.Function1;

/**
 * Answer of a Storefront mutation whose payload holds user errors and, for checkout mutations, the
 * changed checkout. The first user error (or GraphQL error) is the failure message; a returned
 * checkout becomes the current one. The (callback, mutation) form handles
 * customerAccessTokenCreate: with the new token it reads the customer and finishes the sign-in.
 */
public final class CheckoutResultHandler implements Function1<Object, Object> {
    /**
     * The fields are tried in this order and the first non-empty list wins, so a payload with both
     * checkout and customer errors reports the checkout one.
     */
    private static final String[] ERROR_FIELDS = {"checkoutUserErrors", "customerUserErrors", "userErrors"};

    public final com.shopify.buy3.b_2.q6_2 mutation;
    public final StatusCallback callback;
    public final int kind;

    public CheckoutResultHandler(com.shopify.buy3.b_2.q6_2 mutation, StatusCallback callback, int kind) {
        this.mutation = mutation;
        this.callback = callback;
        this.kind = kind;
    }

    public CheckoutResultHandler(StatusCallback callback, com.shopify.buy3.b_2.q6_2 mutation) {
        // kind -1 marks the sign-in form; invoke tests for it only after the user error checks.
        this(mutation, callback, -1);
    }

    @Override
    public Object invoke(Object value) {
        t8.b_2 result = (t8.b_2) value;
        if (!(result instanceof t8.b_2.b_3)) {
            ErrorReporter.report(mutation, result, "Shopify", "mutation", null);
            callback.onResult(false, ((t8.b_2.a_2) result).a.getMessage());
            return kotlin.Unit.INSTANCE;
        }
        t8.g_2 response = ((t8.b_2.b_3) result).a;
        if (response.a || response.b == null) {
            ErrorReporter.report(mutation, result, "Shopify", "mutation", null);
            // An empty error list gives a null message rather than failing on get(0).
            callback.onResult(false, response.c.isEmpty() ? null : ((w8.d_2) response.c.get(0)).a);
            return kotlin.Unit.INSTANCE;
        }
        // The payload is the first value in b's map i, which relies on the mutation selecting one
        // root field; an empty map makes next() throw.
        w8.a_2 payload = (w8.a_2) response.b.i.values().iterator().next();
        for (String field : ERROR_FIELDS) {
            List errors = payload == null ? null : (List) payload.e(field);
            if (errors != null && !errors.isEmpty()) {
                // The message is read with e("message") from the first error, whichever of the
                // three fields held it.
                callback.onResult(false, ((w8.a_2) errors.get(0)).e("message"));
                return kotlin.Unit.INSTANCE;
            }
        }
        if (kind == -1) {
            signIn((com.shopify.buy3.b_2.a3_2) payload.e("customerAccessToken"), result);
            return kotlin.Unit.INSTANCE;
        }
        Object checkout = payload == null ? null : payload.e("checkout");
        if (checkout != null) {
            MatkitApplication.instance.setCheckout((com.shopify.buy3.b_2.c1_2) checkout);
            // Cart flags are updated from the same checkout before the callback runs.
            CheckoutApi.updateCartFlags((com.shopify.buy3.b_2.c1_2) checkout);
            callback.onResult(true, checkout);
        } else {
            w8.a_2 customer = payload == null ? null : (w8.a_2) payload.e("customer");
            // The default-address update (kind 1) answers with the customer's new default address.
            callback.onResult(true, kind == 1 && customer != null ? customer.e("defaultAddress") : customer);
        }
        return kotlin.Unit.INSTANCE;
    }

    /** Reads the customer of a new access token; LoginSuccessTask stores both. */
    private void signIn(com.shopify.buy3.b_2.a3_2 token, t8.b_2 tokenResult) {
        // The token's n() value becomes the argument of a customer query, and the expiry read from
        // "expiresAt" travels with it to ProductsCallbackInvoker.
        String accessToken = token.n();
        com.shopify.buy3.b_2.p8_2 query = com.shopify.buy3.b_2.c(AppUtils.getDirectives(), new StringArgDefinition(accessToken, 1));
        ((u8.f_2) MatkitApplication.instance.getGraphClient().c(query)).e(new ProductsCallbackInvoker(tokenResult, query,
                callback, new com.shopify.buy3.b_2.z2_2[1], accessToken, (org.joda.time.DateTime) token.e("expiresAt")));
    }
}
