/*
 * Callbacks for a load: cancel, completion, retry, and failure with the exception, helper and
 * attempt number.
 */
package app.ui;

import app.api.CollectionSyncListener;
import app.api.ProductHelper;

public interface LoadListener {
    void onCancel();
    void onFailure(ProductHelper helper, Exception exception, int attempt, CollectionSyncListener listener);
    void onComplete();
    void onRetry();
}
