package app.catalog;

/** Receives a widget's products and its collection title; (null, null) when the load failed. */
public interface ProductListCallback {
    void onLoaded(Object products, Object title);
}
