package app.api;

import android.text.Html;

import app.graphql.ResponseError;
import app.result.CallResult;

import java.util.List;

/**
 * Reports the first error message as a failure, with HTML markup stripped. Mode 0 reads the first
 * GraphQL error; any other mode reads the first checkoutUserErrors entry. Both expect a Success
 * holding at least one such error.
 */
public final class ErrorMessageRunnable implements Runnable {
    public final StatusCallback callback;
    public final CallResult response;
    public final int mode;

    public ErrorMessageRunnable(StatusCallback callback, CallResult response, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                callback.onResult(false, Html.fromHtml(((ResponseError) ((CallResult.Success) response).response.errors.get(0)).message).toString());
                break;
            default:
                callback.onResult(false, Html.fromHtml(((List<com.shopify.buy3.b_2.h2_2>) ((((com.shopify.buy3.b_2.p6_2) ((CallResult.Success) response).response.data)).r().e("checkoutUserErrors")))
                        .get(0).n()).toString());
                break;
        }
    }
}
