/*
 * Writes one mutation's text into the builder held by the argument, chosen by kind. Each
 * interpolated value, the string and for kind 4 the checkout id, goes through w8.g_2.a. Any kind
 * other than 2 or 3 falls to the note update.
 */
package app.graphql;

import com.matkit.MatkitApplication;
import com.shopify.buy3.b_2;

/**
 * Mutation definitions on one string: kind 2 customerRecover(email), kind 3
 * customerAccessTokenRenew(token), kind 4 sets the note of the current checkout.
 */
public final class StringArgMutation implements b_2.r6_2 {
    public final String value;
    public final int kind;

    public StringArgMutation(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void j(b_2.q6_2 mutation) {
        StringBuilder sb = mutation.a;
        switch (kind) {
            case 2:
                mutation.b("customerRecover");
                sb.append("(email:");
                w8.g_2.a(sb, value);
                sb.append("){customerUserErrors{code,field,message}}");
                return;
            case 3:
                mutation.b("customerAccessTokenRenew");
                sb.append("(customerAccessToken:");
                w8.g_2.a(sb, value);
                sb.append("){customerAccessToken{accessToken,expiresAt},userErrors{field,message}}");
                return;
            default:
                mutation.b("checkoutAttributesUpdateV2");
                sb.append("(checkoutId:");
                // Reads the application's current checkout, so kind 4 needs a checkout to exist
                // when the mutation is built.
                w8.g_2.a(sb, MatkitApplication.instance.checkout.getId().a);
                sb.append(",input:{note:");
                w8.g_2.a(sb, value);
                sb.append("}){");
                // Writes checkout{...}, then "}," and checkoutUserErrors, whose field list follows
                // on the next line.
                QuerySelections.writeCheckout(sb, QuerySelections.checkoutField(sb, "checkout", '{'), '}', ',', "checkoutUserErrors");
                sb.append("{code,field,message}}");
        }
    }
}
