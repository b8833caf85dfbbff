/*
 * Describes the GraphQL mutation that completes the current checkout with a tokenized payment. It
 * writes its text into the request's builder. It needs MatkitApplication's checkout to be set
 * before j runs.
 */
package app.api;

import app.graphql.QuerySelections;

import com.matkit.MatkitApplication;
import com.shopify.buy3.b_2.n9_2;
import com.shopify.buy3.b_2.q6_2;
import com.shopify.buy3.b_2.r6_2;

/** Pays the current checkout with a tokenized payment, selecting checkout, errors and payment. */
public final class TokenizedPaymentMutation implements r6_2 {
    public final n9_2 payment;

    public TokenizedPaymentMutation(n9_2 payment) {
        this.payment = payment;
    }

    @Override
    public void j(q6_2 mutation) {
        StringBuilder sb = mutation.a;
        mutation.b("checkoutCompleteWithTokenizedPaymentV3");
        sb.append("(checkoutId:");
        // Reads the id from the application-wide checkout, so a null checkout fails here before
        // the payment is written.
        w8.g_2.a(sb, MatkitApplication.instance.checkout.getId().a);
        sb.append(",payment:");
        payment.a(sb);
        // The brace opened here is closed by the final brace on the next selection line, after the
        // checkout and error selections.
        sb.append("){");
        QuerySelections.writeCheckout(sb, QuerySelections.checkoutField(sb, "checkout", '{'), '}', ',', "checkoutUserErrors");
        sb.append("{code,field,message},payment{id,ready,errorMessage}}");
    }
}
