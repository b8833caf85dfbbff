/*
 * Both constants write the same discount-application selection into the query text held by the
 * argument; neither constant changes the text that is written.
 */
package app.form;

import com.shopify.buy3.b_2.e4_2;

/** Selection of a checkout's discount application node; both checkout selections use the same fields. */
public enum DiscountApplicationDefinition {
    FULL_CHECKOUT, GIFT_CARD_CHECKOUT;

    public void b(e4_2 application) {
        application.b("__typename");
        application.b("allocationMethod");
        application.b("targetSelection");
        application.b("targetType");
        application.b("value");
        // Appended straight after value, so this literal becomes the sub-selection of value and
        // covers both value types.
        application.a.append("{__typename,...on MoneyV2{amount,currencyCode},...on PricingPercentageValue{percentage}}");
        application.c("DiscountCodeApplication");
        application.a.append("code,applicable}");
        application.c("AutomaticDiscountApplication");
        application.a.append("title}");
    }
}
