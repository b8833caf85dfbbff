/*
 * Ignores the outcome and the arguments and always calls ProductHelper.reportEmpty with the
 * wrapped callback's helper, so start-up continues whether translation succeeded or not.
 */
package callbacks;

import app.api.ProductHelper;
import app.api.ResultCallback;

/** The fast-action bar is stored, translated or not: the start-up's social step is done. */
public final class TranslationResultCallback implements ResultCallback {
    public final ProductHelper.SocialActionsCallback callback;

    public TranslationResultCallback(ProductHelper.SocialActionsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        ProductHelper.reportEmpty(callback.helper);
    }
}
