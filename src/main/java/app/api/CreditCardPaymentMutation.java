/*
 * Writes the checkoutCompleteWithCreditCardV2 mutation into the shared query buffer. The checkout
 * id and payment input become its arguments, followed by the checkout selection, its user errors,
 * and the payment's id, ready flag and error message.
 */
package app.api;

import app.graphql.QuerySelections;

import com.shopify.buy3.b_2.q6_2;
import com.shopify.buy3.b_2.r6_2;
import com.shopify.buy3.b_2.v2_2;

/** The mutation that pays a checkout by card, selecting the checkout, its errors and the payment. */
public final class CreditCardPaymentMutation implements r6_2 {
    public final w8.e_2 checkoutId;
    public final v2_2 payment;

    public CreditCardPaymentMutation(w8.e_2 checkoutId, v2_2 payment) {
        this.checkoutId = checkoutId;
        this.payment = payment;
    }

    @Override
    public void j(q6_2 mutation) {
        // sb aliases mutation.a, so the direct appends and the calls on mutation all go into one
        // buffer, in call order.
        StringBuilder sb = mutation.a;
        mutation.b("checkoutCompleteWithCreditCardV2");
        sb.append("(checkoutId:");
        w8.g_2.a(sb, checkoutId.a);
        sb.append(",payment:");
        payment.a(sb);
        sb.append("){");
        QuerySelections.writeCheckout(sb, QuerySelections.checkoutField(sb, "checkout", '{'), '}', ',', "checkoutUserErrors");
        sb.append("{code,field,message},payment{id,ready,errorMessage}}");
    }
}
