/*
 * Persisted variant record; options starts as an empty x0_2, and getOptions returns that same list
 * object, so changes to it change the variant.
 */
package app.model;

import io.realm.x0_2;

/** A variant of a product with its selected options and whether it can be bought. */
public class ProductVariant extends io.realm.c1_2 {
    public String id;
    public String title;
    public boolean availableForSale;
    public x0_2<VariantOption> options = new x0_2<>();

    public String getId() {
        return id;
    }

    public x0_2<VariantOption> getOptions() {
        return options;
    }
}
