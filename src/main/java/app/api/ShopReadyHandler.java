/*
 * Serves three roles chosen by type. Type 0 reads a query result and, when the data and its node
 * are present, calls the status callback with true, the node's id and its "title"; otherwise it
 * calls it with false. Type 1 sets up a t8.m_2.a_2: it assigns a new type 2 handler to c, 1.2 to b
 * and 5 to a, then calls its a(). Type 2 returns true while the result's "ready" field is false.
 */
package app.api;

import java.util.Objects;

public final class ShopReadyHandler implements kotlin.jvm.functions.Function1 {
    public final int type;
    public final StatusCallback callback;

    public ShopReadyHandler(StatusCallback statusCallback, int type) {
        this.type = type;
        if (type != 1) {
            this.callback = statusCallback;
        } else {
            this.callback = statusCallback;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        boolean notReady;
        int mode = this.type;
        StatusCallback statusCallback = this.callback;
        switch (mode) {
            case 0:
                t8.b_2 result = (t8.b_2) obj;
                if (result instanceof t8.b_2.b_3) {
                    t8.b_2.b_3 success = (t8.b_2.b_3) result;
                    w8.a_2 data = success.a.b;
                    // Checking data before calling n() stops a result without data from throwing
                    // here. A result that is not a t8.b_2.b_3 never reaches this check.
                    if (data != null && ((com.shopify.buy3.b_2.o8_2) data).n() != null) {
                        com.shopify.buy3.b_2.p_2 node = ((com.shopify.buy3.b_2.o8_2) success.a.b).n();
                        statusCallback.onResult(true, node.getId().a, (String) node.e("title"));
                    } else {
                        statusCallback.onResult(false);
                    }
                } else {
                    statusCallback.onResult(false);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                t8.m_2.a_2 retryBuilder = (t8.m_2.a_2) obj;
                ShopReadyHandler shopReadyHandler = new ShopReadyHandler(statusCallback, 2);
                Objects.requireNonNull(retryBuilder);
                retryBuilder.c = shopReadyHandler;
                retryBuilder.b = 1.2f;
                retryBuilder.a = 5;
                retryBuilder.a();
                return kotlin.Unit.INSTANCE;
            default:
                // Retry condition: true while the result is not ready yet
                t8.b_2 pollResult = (t8.b_2) obj;
                // Any exception while casting or reading "ready", for example on a result that is
                // not a t8.b_2.b_3, answers the callback false and returns false instead of
                // throwing. Each failing call answers the callback again.
                try {
                    notReady = !((Boolean) ((com.shopify.buy3.b_2.c1_2) ((com.shopify.buy3.b_2.o8_2) ((t8.b_2.b_3) pollResult).a.b)
                            .q()).o().e("ready")).booleanValue();
                } catch (Exception unused) {
                    statusCallback.onResult(false);
                    notReady = false;
                }
                return Boolean.valueOf(notReady);
        }
    }
}
