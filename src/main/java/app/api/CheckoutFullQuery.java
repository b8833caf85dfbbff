/*
 * Writes the GraphQL selection set for a full checkout into the StringBuilder writer.a, in the
 * order of the calls. Scalar fields go through writer.b, and each money field gets a nested
 * {amount,currencyCode} block. Nested objects such as discount applications, shipping address,
 * shipping rates and line items are opened and closed by hand with '{' and '}'. Every brace
 * appended here must be matched before the method returns, or the query text is malformed.
 */
package app.api;

import app.form.DiscountApplicationDefinition;
import app.graphql.GiftCardSerializer;

import com.shopify.buy3.b_2.d2_2;
import com.shopify.buy3.b_2.e2_2;
import com.shopify.buy3.b_2.e4_2;
import com.shopify.buy3.b_2.n5_2;
import com.shopify.buy3.b_2.y1_2;

import java.util.HashSet;
import java.util.Set;

public class CheckoutFullQuery implements e2_2 {

    /**
     * StringBuilder.append returns the builder itself, so sb, sb2, sb3, sb4 and sb5 are all
     * writer.a; text appended through any of them lands in the one query string in call order.
     */
    @Override
    public void c(d2_2 writer) {
        writer.b("lineItemsSubtotalPrice");
        writer.a.append('{');
        app.graphql.QuerySelections.append(writer.a, "amount", ',', "currencyCode");
        writer.a.append('}');
        writer.d(GiftCardSerializer.countInstance);
        writer.b("customAttributes");
        writer.a.append('{');
        app.graphql.QuerySelections.append(writer.a, "key", ',', "value");
        writer.a.append('}');
        writer.b("note");
        writer.b("webUrl");
        writer.b("email");
        writer.b("taxesIncluded");
        writer.b("taxExempt");
        writer.b("requiresShipping");
        writer.b("paymentDue");
        writer.a.append('{');
        app.graphql.QuerySelections.append(writer.a, "amount", ',', "currencyCode");
        writer.a.append('}');
        writer.b("subtotalPrice");
        writer.a.append('{');
        app.graphql.QuerySelections.append(writer.a, "amount", ',', "currencyCode");
        writer.a.append('}');
        writer.b("totalTax");
        writer.a.append('{');
        app.graphql.QuerySelections.append(writer.a, "amount", ',', "currencyCode");
        writer.a.append('}');
        writer.b("ready");
        writer.b("currencyCode");
        // Builds the argument list for discountApplications. With the fresh set empty, "first" is
        // added and the text becomes discountApplications(first:1), asking for one entry. The
        // closing ')' is written only if an argument was emitted.
        writer.b("discountApplications");
        StringBuilder sb = writer.a;
        Set argumentNames = new HashSet();
        Integer num = 1;
        boolean noArguments = true;
        if (num != null) {
            if (argumentNames.add("first")) {
                app.graphql.QuerySelections.append(sb, '(', "first", ':');
                writer.a.append(num);
                noArguments = false;
            } else {
                throw new RuntimeException(app.text.StringConcat.concat("Already specified argument ", "first"));
            }
        }
        if (!noArguments) {
            sb.append(')');
        }
        // Opens the connection body as {edges{node{...}}}. The node fields come from
        // DiscountApplicationDefinition.FULL_CHECKOUT through an e4_2 writer on the same builder,
        // and the two closing braces after it end node and edges before writer.a closes the
        // connection.
        writer.a.append('{');
        StringBuilder sb2 = writer.a;
        sb2.append("edges");
        sb2.append('{');
        DiscountApplicationDefinition definition = DiscountApplicationDefinition.FULL_CHECKOUT;
        sb2.append("node");
        sb2.append('{');
        definition.b(new e4_2(sb2));
        sb2.append('}').append('}');
        writer.a.append('}');
        writer.b("totalPrice");
        writer.a.append('{');
        app.graphql.QuerySelections.append(writer.a, "amount", ',', "currencyCode");
        writer.a.append('}');
        writer.d(GiftCardSerializer.extendedInstance);
        writer.b("shippingAddress");
        writer.a.append('{');
        // n5_2 wraps the same builder, so the address fields it writes fall inside the
        // shippingAddress braces opened just above.
        n5_2 shippingAddressWriter = new n5_2(writer.a);
        app.graphql.QuerySelections.formattedAddressFields(shippingAddressWriter, "formattedArea", "company", "address1", "countryCodeV2");
        app.graphql.QuerySelections.addressFields(shippingAddressWriter, "address2", "city", "province", "country");
        app.graphql.QuerySelections.addressFields(shippingAddressWriter, "zip", "firstName", "lastName", "name");
        shippingAddressWriter.b("phone");
        writer.a.append('}');
        writer.b("availableShippingRates");
        writer.a.append('{');
        StringBuilder sb4 = writer.a;
        // These four calls produce ready,shippingRates{handle,price{amount,currencyCode},title};
        // each helper appends its arguments in order, and the braces passed in must balance with
        // those opened.
        app.graphql.QuerySelections.append(sb4, "ready", ',', "shippingRates", '{');
        app.graphql.QuerySelections.append(sb4, "handle", ',', "price", '{');
        app.graphql.QuerySelections.append(sb4, "amount", ',', "currencyCode", '}');
        app.graphql.QuerySelections.append(sb4, ',', "title", '}');
        writer.a.append('}');
        writer.b("shippingLine");
        writer.a.append('{');
        StringBuilder sb5 = writer.a;
        app.graphql.QuerySelections.append(sb5, "handle", ',', "price", '{');
        app.graphql.QuerySelections.append(sb5, "amount", ',', "currencyCode", '}');
        sb5.append(',');
        sb5.append("title");
        writer.a.append('}');
        writer.b("lineItems");
        sb = writer.a;
        argumentNames = new HashSet();
        // Uses the same argument pattern to give lineItems(first:250), so one response holds at
        // most 250 line items.
        Integer lineItemCount = 250;
        boolean noLineItemArguments = true;
        if (lineItemCount != null) {
            if (argumentNames.add("first")) {
                app.graphql.QuerySelections.append(sb, '(', "first", ':');
                writer.a.append(lineItemCount);
                noLineItemArguments = false;
            } else {
                throw new RuntimeException(app.text.StringConcat.concat("Already specified argument ", "first"));
            }
        }
        if (!noLineItemArguments) {
            sb.append(')');
        }
        writer.a.append('{');
        StringBuilder sb3 = writer.a;
        // Brace trace for the line-item body: lineItems{edges{cursor,node{title quantity ...
        // discountAllocations{allocatedAmount{currencyCode,amount}}}}}. The four closing braces
        // after "amount" end allocatedAmount, discountAllocations, node and edges in that order,
        // and writer.a then closes lineItems.
        app.graphql.QuerySelections.append(sb3, "edges", '{', "cursor", ',');
        sb3.append("node");
        sb3.append('{');
        y1_2 lineItemWriter = new y1_2(sb3);
        lineItemWriter.b("title");
        lineItemWriter.b("quantity");
        lineItemWriter.d(new ProductQueryBuilder());
        lineItemWriter.b("discountAllocations");
        sb3.append('{');
        app.graphql.QuerySelections.append(sb3, "allocatedAmount", '{', "currencyCode", ',');
        sb3.append("amount");
        sb3.append('}');
        sb3.append('}');
        sb3.append('}');
        sb3.append('}');
        writer.a.append('}');
    }
}
