/*
 * Writes the checkout selection set used for gift-card flows into writer.a. It covers applied gift
 * cards with their balance and amounts, the price and status fields, one discount application and
 * up to 250 line items. It follows the full checkout query's pattern: scalars through writer.b,
 * nested objects through hand-placed braces that must balance, and arguments written as (first:N).
 * In place of the shipping blocks, it hands GiftCardHelper.sharedInstance to writer.d and
 * OrderPriceWriter.DEFAULT to writer.e.
 */
package app.api;

import app.form.DiscountApplicationDefinition;

import com.shopify.buy3.b_2.d2_2;
import com.shopify.buy3.b_2.d_2;
import com.shopify.buy3.b_2.e2_2;
import com.shopify.buy3.b_2.e4_2;
import com.shopify.buy3.b_2.y1_2;

import java.util.HashSet;
import java.util.Set;

import w8.g_2;

public class CheckoutGiftCardQuery implements e2_2 {

    @Override
    public void c(d2_2 writer) {
        writer.b("lineItemsSubtotalPrice");
        writer.a.append('{');
        app.graphql.QuerySelections.append(writer.a, "amount", ',', "currencyCode");
        writer.a.append('}');
        // Produces appliedGiftCards{balance{amount,currencyCode} amountUsed{amount,currencyCode}
        // lastCharacters presentmentAmountUsed{amount,currencyCode}}. giftCardWriter and sb share
        // writer.a, so field names and braces interleave in call order.
        writer.b("appliedGiftCards");
        writer.a.append('{');
        StringBuilder sb = writer.a;
        g_2<d_2> giftCardWriter = new d_2(sb);
        giftCardWriter.b("balance");
        sb.append('{');
        sb.append("amount");
        app.graphql.QuerySelections.append(sb, ',', "currencyCode", '}');
        giftCardWriter.b("amountUsed");
        sb.append('{');
        sb.append("amount");
        app.graphql.QuerySelections.append(sb, ',', "currencyCode", '}');
        giftCardWriter.b("lastCharacters");
        giftCardWriter.b("presentmentAmountUsed");
        // sb2 is writer.a already holding the '{' for presentmentAmountUsed. The helper's '}'
        // closes that block, and the next line closes appliedGiftCards.
        StringBuilder sb2 = writer.a.append('{');
        app.graphql.QuerySelections.append(sb2, "amount", ',', "currencyCode", '}');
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
        writer.b("discountApplications");
        StringBuilder sb3 = writer.a;
        Set argumentNames = new HashSet();
        // Gives discountApplications(first:1); the ')' is written only when an argument went in.
        Integer num = 1;
        boolean noArguments = true;
        if (num != null) {
            if (argumentNames.add("first")) {
                app.graphql.QuerySelections.append(sb3, '(', "first", ':');
                writer.a.append(num);
                noArguments = false;
            } else {
                throw new RuntimeException(app.text.StringConcat.concat("Already specified argument ", "first"));
            }
        }
        if (!noArguments) {
            sb3.append(')');
        }
        writer.a.append('{');
        StringBuilder sb4 = writer.a;
        sb4.append("edges");
        sb4.append('{');
        // Node fields come from GIFT_CARD_CHECKOUT here rather than from the full-checkout
        // definition. edgeSb is the same builder, so its two closing braces end node and edges.
        DiscountApplicationDefinition definition = DiscountApplicationDefinition.GIFT_CARD_CHECKOUT;
        StringBuilder edgeSb = sb4;
        edgeSb.append("node");
        edgeSb.append('{');
        e4_2 discountApplicationWriter = new e4_2(edgeSb);
        definition.b(discountApplicationWriter);
        edgeSb.append('}').append('}');
        writer.a.append('}');
        writer.b("totalPrice");
        writer.a.append('{');
        app.graphql.QuerySelections.append(writer.a, "amount", ',', "currencyCode");
        writer.a.append('}');
        writer.d(app.graphql.GiftCardHelper.sharedInstance);
        writer.e(app.converters.OrderPriceWriter.DEFAULT);
        writer.b("lineItems");
        sb = writer.a;
        argumentNames = new HashSet();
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
        sb4 = writer.a;
        app.graphql.QuerySelections.append(sb4, "edges", '{', "cursor", ',');
        sb4.append("node");
        sb4.append('{');
        y1_2 lineItemWriter = new y1_2(sb4);
        lineItemWriter.b("discountAllocations");
        // In each line-item node, discountAllocations comes first:
        // {allocatedAmount{currencyCode,amount}} is closed by the two braces after "amount".
        // Title, quantity and the ProductQueryBuilder part follow, and the last two braces on sb5
        // end node and edges.
        app.graphql.QuerySelections.append(sb4, '{', "allocatedAmount", '{', "currencyCode");
        StringBuilder sb5 = sb4.append(',');
        sb5.append("amount");
        sb5.append('}');
        sb5.append('}');
        lineItemWriter.b("title");
        lineItemWriter.b("quantity");
        lineItemWriter.d(new ProductQueryBuilder());
        sb5.append('}');
        sb5.append('}');
        writer.a.append('}');
    }
}
