// Stand-in for the Storefront client's query GraphCall: enqueues the query on GraphClient,
// optionally rerunning it under a RetryHandler (t8.m_2).
package u8;

import android.os.Handler;

import com.shopify.buy3.b_2;

import kotlin.jvm.functions.Function1;

public final class f_2 implements t8.k_2 {
    private final t8.GraphClient client;
    private final b_2.p8_2 query;

    public f_2(t8.GraphClient client, b_2.p8_2 query) {
        this.client = client;
        this.query = query;
    }

    public void e(Function1 callback) {
        d(null, null, callback);
    }

    // A null handler runs the callback on the call's background thread.
    public void d(Handler handler, t8.m_2 retry, Function1 callback) {
        client.enqueue(query.toString(), handler, retry, callback);
    }
}
