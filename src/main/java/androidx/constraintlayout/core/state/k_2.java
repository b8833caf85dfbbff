package androidx.constraintlayout.core.state;

import app.api.CheckoutFullQuery;

/** Outlined start of a payload's checkout field: appends the name and the brace, returns its selection. */
public final class k_2 {
    public static CheckoutFullQuery a(StringBuilder sb, String field, char open) {
        sb.append(field).append(open);
        return new CheckoutFullQuery();
    }
}
