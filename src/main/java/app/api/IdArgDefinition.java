/*
 * Writes a node(id) root query for one id and picks the selection by kind:
 * CheckoutBundleMapper.DEFAULT for 0, and a Payment fragment for any other value.
 */
package app.api;

import app.converters.CheckoutBundleMapper;

import com.shopify.buy3.b_2;

/**
 * Node queries on one id: kind 0 asks whether the checkout is complete (its
 * orderStatusUrl), kind 1 whether the payment went through (its errorMessage).
 */
public final class IdArgDefinition implements b_2.q8_2 {
    public final w8.e_2 id;
    public final int kind;

    public IdArgDefinition(w8.e_2 id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void k(b_2.p8_2 query) {
        query.f(id, kind == 0 ? CheckoutBundleMapper.DEFAULT : node -> {
            node.c("Payment");
            // Any kind except 0 takes this branch, so kind 2 would also ask for the payment
            // fields.
            node.a.append("ready,errorMessage}");
        });
    }
}
