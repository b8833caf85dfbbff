/*
 * Builds a checkout mutation as GraphQL text for the checkout held by the application instance. j
 * appends the mutation name and a bracketed list built from items, then the checkout id. It
 * follows these with a selection of checkout fields and the error fields code, field and message.
 * k hands the same items to the mutation builder with a fixed companion object. Kind decides both
 * the mutation and how items is read.
 */
package app.api;

import com.matkit.MatkitApplication;
import com.shopify.buy3.b_2.d2_2;
import com.shopify.buy3.b_2.p8_2;
import com.shopify.buy3.b_2.q6_2;
import com.shopify.buy3.b_2.q8_2;
import com.shopify.buy3.b_2.r6_2;
import com.shopify.buy3.b_2.x1_2;
import w8.e_2;
import w8.g_2;
import app.core.MediaExtractorFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 0 replaces the checkout line items, any other kind appends gift card codes.
 */
public final class CheckoutMutation implements r6_2, q8_2 {
    public final int kind;
    /**
     * A raw list whose elements must match the kind: x1_2 inputs for kind 0 and Strings otherwise.
     * The loops in j cast each element, so a mismatch throws ClassCastException.
     */
    public final ArrayList items;

    @Override
    public void k(p8_2 mutation) {
        mutation.g(this.items, MediaExtractorFactory.TYPE_13_INSTANCE);
    }

    @Override
    public void j(q6_2 writer) {
        switch (this.kind) {
            case 0:
                List<x1_2> items = this.items;
                String s = "";
                // MatkitApplication.instance.checkout must be non-null here, or getId throws
                // before anything is written.
                e_2 id = MatkitApplication.instance.checkout.getId();
                writer.b("checkoutLineItemsReplace");
                writer.a.append("(lineItems:");
                writer.a.append('[');
                // s starts empty and becomes "," after the first item, so commas fall only between
                // entries: two items give [A,B] and an empty list gives [].
                for (x1_2 input : items) {
                    writer.a.append(s);
                    input.a(writer.a);
                    s = ",";
                }
                writer.a.append(']');
                writer.a.append(",checkoutId:");
                g_2.a(writer.a, id.a);
                writer.a.append(')');
                writer.a.append('{');
                StringBuilder sb = writer.a;
                CheckoutGiftCardQuery checkoutInfo = new CheckoutGiftCardQuery();

                // This branch selects the checkout fields first and userErrors second; the gift
                // card branch below uses checkoutUserErrors and puts checkout last.
                sb.append("checkout");
                sb.append('{');
                checkoutInfo.c(new d2_2(sb));
                sb.append('}');

                sb.append(',');
                sb.append("userErrors");
                sb.append('{');
                sb.append("code");
                sb.append(',');
                sb.append("field");
                sb.append(',');
                sb.append("message");
                sb.append('}');

                writer.a.append('}');
                return;

            default:
                List<String> items2 = this.items;

                e_2 giftCardCheckoutId = MatkitApplication.instance.checkout.getId();

                writer.b("checkoutGiftCardsAppend");

                writer.a.append("(giftCardCodes:");
                writer.a.append('[');
                String s2 = "";
                for (String next : items2) {
                    writer.a.append(s2);
                    // Each code goes through g_2.a, the same helper used for the checkout id.
                    g_2.a(writer.a, next.toString());
                    s2 = ",";
                }
                writer.a.append(']');

                writer.a.append(",checkoutId:");
                g_2.a(writer.a, giftCardCheckoutId.a);
                writer.a.append(')');
                writer.a.append('{');
                StringBuilder sb2 = writer.a;

                sb2.append("checkoutUserErrors");
                sb2.append('{');
                sb2.append("code");
                sb2.append(',');
                sb2.append("field");
                sb2.append(',');
                sb2.append("message");
                sb2.append('}');
                CheckoutGiftCardQuery checkoutInfo2 = new CheckoutGiftCardQuery();

                sb2.append(',');
                sb2.append("checkout");
                sb2.append('{');
                checkoutInfo2.c(new d2_2(sb2));
                sb2.append('}');

                writer.a.append('}');
                return;
        }
    }

    public CheckoutMutation(ArrayList items, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.items = items;
        } else {
            this.items = items;
        }
    }
}
