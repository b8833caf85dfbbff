/*
 * Appends the product selection into the query buffer field by field. The nested selections for
 * options, images, media and variants are opened and closed with literal text, so the braces must
 * stay paired.
 */
package app.api;

import app.graphql.GraphQueryFilter;
import app.graphql.TransformCallbacks;

import com.shopify.buy3.b_2;

/**
 * The product selection shared by every product query: fields, options, images (each sized to the
 * screen through TransformCallbacks), videos and variants.
 */
public final class ProductFieldsBuilder implements b_2.g8_2 {

    @Override
    public void a(b_2.f8_2 product) {
        StringBuilder sb = product.a;
        product.b("handle");
        product.b("title");
        product.b("descriptionHtml");
        product.b("vendor");
        product.b("productType");
        product.b("tags");
        product.b("availableForSale");
        product.b("onlineStoreUrl");
        product.b("options");
        sb.append("{name,values}");
        product.b("images");
        // Images, media and variants each ask for at most 250 entries, so anything beyond 250 on
        // one product is not fetched.
        sb.append("(first:250){edges{node{");
        b_2.z4_2 image = new b_2.z4_2(sb);
        image.b("id");
        image.d(TransformCallbacks.enabledInstance);
        // These three braces close node, edges and the images selection that the literal above
        // opened.
        sb.append("}}}");
        product.b("media");
        sb.append("(first:250){edges{node{mediaContentType,...on Video{sources{url}},...on ExternalVideo{embedUrl}}}}");
        product.b("variants");
        sb.append("(first:250){edges{node{");
        GraphQueryFilter.variantsMode.a(new b_2.l8_2(sb));
        sb.append("}}}");
    }
}
