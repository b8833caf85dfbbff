/*
 * Writes a field selection into the query text held in product.a, passing each field name through
 * product.b. Nested bodies are wrapped in braces appended straight to that text. Wrappers over the
 * same product.a write the product title and, through z4_2.d, the image body.
 */
package app.api;

public class ProductQueryBuilder implements com.shopify.buy3.b_2.m8_2 {

    // Appends the queried fields, opening nested selections for product, both prices and image.
    public void a(com.shopify.buy3.b_2.l8_2 product) {
        product.b("requiresShipping");
        product.b("title");
        product.b("product");
        product.a.append('{');
        new com.shopify.buy3.b_2.f8_2(product.a).b("title");
        product.a.append('}');

        product.b("price");
        product.a.append('{');
        // Both price bodies are literal text, so each becomes {amount,currencyCode} after its
        // field name.
        product.a.append("amount").append(',').append("currencyCode");
        product.a.append('}');

        product.b("compareAtPrice");
        product.a.append('{');
        product.a.append("amount").append(',').append("currencyCode");
        product.a.append('}');

        product.b("image");
        product.a.append('{');
        new com.shopify.buy3.b_2.z4_2(product.a).d();
        product.a.append('}');
    }
}
