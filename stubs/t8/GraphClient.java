// Stand-in for the Storefront client's GraphClient: its calls run the GraphQL text in-process
// against the stand-in shop (shop.Shop) at the client's shop domain, with its access token,
// instead of sending it to that shop's Storefront API.
// Like the real client, a call completes on a background thread, or through the given Handler.
package t8;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

public final class GraphClient {
    private static final ExecutorService calls = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "graph-call");
        thread.setDaemon(true);
        return thread;
    });

    public final String shopDomain;
    public final String accessToken;

    public GraphClient(String shopDomain, String accessToken) {
        this.shopDomain = shopDomain;
        this.accessToken = accessToken;
    }

    // Mutation call.
    public u8.e_2 b(com.shopify.buy3.b_2.q6_2 mutation) {
        return new u8.e_2(this, mutation);
    }

    // Query call.
    public u8.f_2 c(com.shopify.buy3.b_2.p8_2 query) {
        return new u8.f_2(this, query);
    }

    public void enqueue(String text, Handler handler, m_2 retry, Function1<Object, Object> callback) {
        calls.execute(() -> {
            b_2 result = shop.Shop.answer(shopDomain, accessToken, text);
            long delay = retry == null ? 0 : retry.delayMs;
            for (int n = 0; retry != null && n < retry.maxCount
                    && Boolean.TRUE.equals(retry.condition.invoke(result)); n++) {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    break;
                }
                delay = (long) (delay * retry.multiplier);
                result = shop.Shop.answer(shopDomain, accessToken, text);
            }
            b_2 done = result;
            if (handler != null) {
                handler.post(() -> callback.invoke(done));
            } else {
                callback.invoke(done);
            }
        });
    }
}
