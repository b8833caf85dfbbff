/*
 * Turns one asynchronous getCollectionsByIds result into progress on a shared batch of fetches.
 * The constructor captures the shared counter, the batch size and the listener that every handler
 * in the batch uses. When the result is a b_3 whose a.a flag is false, the handler hands it to an
 * AddProductsCountedTask on the main thread. Every other outcome, including an exception, is
 * reported and counted here.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import app.ui.BooleanCallback;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class CollectionFetchHandler implements kotlin.jvm.functions.Function1 {
  public final com.shopify.buy3.b_2.p8_2 client;
  public final AtomicInteger counter;
  public final int total;
  public final BooleanCallback listener;
  public final ArrayList collections;
  public CollectionFetchHandler(com.shopify.buy3.b_2.p8_2 client, AtomicInteger counter2, int total, BooleanCallback listener, ArrayList collections2) {
      this.client = client;
      this.counter = counter2;
      this.total = total;
      this.listener = listener;
      this.collections = collections2;
  }
  
  @Override
  public final Object invoke(Object obj) {
      // The cast runs before any type check, so a value that is not a t8.b_2 throws
      // ClassCastException out of invoke.
      t8.b_2 result = (t8.b_2) obj;
      if (result instanceof t8.b_2.b_3) {
          try {
              if (((t8.b_2.b_3) result).a.a) {
                  ErrorReporter.report(client, result, "Shopify", "getCollectionsByIds", (String) null);
                  // Only the call whose atomic increment reaches total notifies the listener. For
                  // example, with total 3 and two fetches already counted, this increment returns
                  // 3 and fires the listener once. The listener gets true even though this fetch
                  // failed.
                  if (counter.incrementAndGet() == total) {
                      listener.onResult2(true);
                  }
              } else {
                  // The result, collection list, counter and listener go to the task on the main
                  // looper, so this branch leaves the counter unchanged here.
                  new Handler(Looper.getMainLooper()).post(new AddProductsCountedTask(result, collections, counter, total, listener));
              }
          } catch (Exception e) {
              ErrorReporter.report(client, result, "Shopify", "getCollectionsByIds", (String) null);
              if (counter.incrementAndGet() == total) {
                  listener.onResult2(true);
              }
          }
      } else {
          ErrorReporter.report(client, result, "Shopify", "getCollectionsByIds", (String) null);
          if (counter.incrementAndGet() == total) {
              listener.onResult2(true);
          }
      }
      // Function1 requires a return value, so the handler returns Unit.
      return kotlin.Unit.INSTANCE;
  }
}
