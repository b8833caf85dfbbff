package app.api;

import app.ui.BooleanCallback2;

/** The by-handle product load's save callback: CallbackAdapter2 under the name that path uses. */
public class ProductCallback extends CallbackAdapter2 {
    public ProductCallback(BooleanCallback2 resultHandler) {
        super(resultHandler);
    }
}
