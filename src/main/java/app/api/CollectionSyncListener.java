/*
 * Connects collection-sync outcomes to a ProductHelper. A true result clears the "needCollection"
 * pending request and lets the helper check whether all requests are complete. A false result
 * reports a failure to the helper's load listener and passes along a fresh listener. That fresh
 * listener calls retry when the user answers "YES".
 */
package app.api;

import app.ui.BooleanCallback;
import app.ui.LoadListener;

import java.util.Objects;

public final class CollectionSyncListener implements BooleanCallback, ResultListener {
  public final ProductHelper helper;
  
  public void confirmYes(Object obj) {
      ProductHelper productHelper = helper;
      Objects.requireNonNull(productHelper);
      // The match is exact and case-sensitive, so any answer other than "YES", such as "yes",
      // leaves the helper unchanged.
      if (((String) obj).equals("YES")) {
          productHelper.retry();
      }
  }
  
  @Override
  public void onResult(String answer) {
      confirmYes(answer);
  }

  @Override // app.ui.BooleanCallback
  public final void onResult2(boolean bool) {
      ProductHelper productHelper = helper;
      Objects.requireNonNull(productHelper);
      if (bool) {
          // The key must be removed before checkCompleted runs, or the helper would still count
          // the collection request as pending.
          productHelper.pendingRequests.remove("needCollection");
          productHelper.checkCompleted();
          return;
      }
      Exception e = new Exception();
      LoadListener loadListener = productHelper.loadListener;
      if (loadListener != null) {
          // A plain Exception with code 0 stands for the failure. No load listener means the
          // failure is dropped silently.
          loadListener.onFailure(productHelper, e, 0, new CollectionSyncListener(productHelper, 0));
      }
  }
  public CollectionSyncListener(ProductHelper productHelper, int i) {
      helper = productHelper;
  }
}
