package app.api;

import com.uxcam.internals.gu;

import java.util.List;

/**
 * Writes the items list through g with the product node fields, and a(name) hands the same list to gu.a.
 */
public final class ItemListQuery implements com.shopify.buy3.b_2.q8_2, gu.ab_2 {
    public final List items;

    @Override
    public void k(com.shopify.buy3.b_2.p8_2 fieldSelectionWriter) {
        fieldSelectionWriter.g(this.items, app.core.MediaExtractorFactory.TYPE_2_INSTANCE);
    }

    @Override
    public void a(String name) {
        gu.a(this.items, name);
    }

    /**
     * kind is accepted but not stored or used.
     */
    public ItemListQuery(List items, int kind) {
        this.items = items;
    }
}
