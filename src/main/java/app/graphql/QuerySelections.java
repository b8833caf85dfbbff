/*
 * Stateless helpers that all append to the end of the caller's StringBuilder, so callers must call
 * them in the order of the query text. checkoutField and writeCheckout are used as a pair around
 * one checkout selection.
 */
package app.graphql;

import app.api.CheckoutFullQuery;

import com.shopify.buy3.b_2;

/** Pieces of the Storefront query text that several queries and mutations share. */
public final class QuerySelections {
    /** Starts a payload's checkout field: appends the name and the brace, returns its selection. */
    public static CheckoutFullQuery checkoutField(StringBuilder sb, String field, char open) {
        // Returns the selection empty; the caller passes it to writeCheckout, which writes its
        // fields.
        sb.append(field).append(open);
        return new CheckoutFullQuery();
    }

    /** Ends a payload's checkout field: writes the selection, then appends the rest in order. */
    public static void writeCheckout(StringBuilder sb, b_2.e2_2 checkout, char a, char b, String c) {
        checkout.c(new b_2.d2_2(sb));
        // e.g. a='}', b=',' and c="checkoutUserErrors" close the checkout selection and start the
        // next field, as StringArgMutation does.
        sb.append(a).append(b).append(c);
    }

    /** Customer selection of four named fields. */
    public static void customerFields(b_2.p3_2 customer, String a, String b, String c, String d) {
        customer.b(a);
        customer.b(b);
        customer.b(c);
        customer.b(d);
    }

    /** Mailing address selection: the formatted field, then four named fields. */
    public static void formattedAddressFields(b_2.n5_2 address, String a, String b, String c, String d) {
        address.d();
        addressFields(address, a, b, c, d);
    }

    /** Mailing address selection of four named fields. */
    public static void addressFields(b_2.n5_2 address, String a, String b, String c, String d) {
        address.b(a);
        address.b(b);
        address.b(c);
        address.b(d);
    }

    /** Appends the pieces of a query text (names and punctuation), in argument order. */
    public static void append(StringBuilder sb, Object... pieces) {
        // Uses StringBuilder.append(Object), so chars and numbers are written as text, and a null
        // piece appends "null".
        for (Object piece : pieces) {
            sb.append(piece);
        }
    }
}
