// Stand-in for the Storefront client's mutation GraphCall: enqueues the mutation on GraphClient.
package u8;

import android.os.Handler;

import com.shopify.buy3.b_2;

import kotlin.jvm.functions.Function1;

public final class e_2 {
    private final t8.GraphClient client;
    private final b_2.q6_2 mutation;

    public e_2(t8.GraphClient client, b_2.q6_2 mutation) {
        this.client = client;
        this.mutation = mutation;
    }

    public void d(Function1 callback) {
        c(null, callback);
    }

    // A null handler runs the callback on the call's background thread.
    public void c(Handler handler, Function1 callback) {
        client.enqueue(mutation.toString(), handler, null, callback);
    }
}
