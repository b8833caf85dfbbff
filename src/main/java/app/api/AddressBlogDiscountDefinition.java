/*
 * Supplies Shopify query and mutation arguments from a single string, with kind picking which
 * definition the string feeds.
 */
package app.api;

import app.launch.AppInitializer;
import app.launch.QueryBuilder;

import com.shopify.buy3.b_2;

/**
 * Definitions on one string: kind 1 the customer's addresses by access token, kind 2
 * the blog with that handle (id and title), kind 3 the discount code mutation.
 */
public final class AddressBlogDiscountDefinition implements b_2.q8_2, b_2.r6_2, b_2.p8_2.a_2 {
    public final String value;
    public final int kind;

    public AddressBlogDiscountDefinition(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void k(b_2.p8_2 query) {
        // Kinds 2 and 3 both take the else branch, which passes this object on as the argument
        // definition.
        if (kind == 1) {
            query.e(value, QueryBuilder.instance);
        } else {
            query.d(this, AppInitializer.defaultInstance);
        }
    }

    @Override
    public void a(b_2.p8_2.b_3 arguments) {
        arguments.a("handle");
        w8.g_2.a(arguments.a, value);
    }

    @Override
    public void j(b_2.q6_2 mutation) {
        // The mutation is delegated to a new StringArgDefinition over the same value with kind 2.
        new StringArgDefinition(value, 2).j(mutation);
    }
}
