/*
 * Copies the codes from a checkout's discount applications into the local Realm store. All codes
 * go in one transaction, and a DiscountRecord is added only for a code not yet stored.
 */
package app.api;

import io.realm.RealmQuery;
import io.realm.n0_2;
import models.DiscountRecord;

/** Keeps the discount codes that the checkout applied, as the basket's stored codes. */
public final class DiscountCodeStore {

    public static void saveDiscounts(com.shopify.buy3.b_2.c1_2 checkout) {
        n0_2 realm = n0_2.b0();
        if (realm.L()) {
            realm.p();
        }
        realm.beginTransaction();
        for (com.shopify.buy3.b_2.d4_2 edge : checkout.q().n()) {
            Object code = edge.n().e("code");
            // Looking the code up first keeps duplicates out of the store, and an application with
            // no code is skipped.
            if (code != null && new RealmQuery<>(realm, DiscountRecord.class).b("code", code.toString()).d() == null) {
                DiscountRecord record = new DiscountRecord();
                record.code = code.toString();
                realm.a0(record);
            }
        }
        realm.p();
    }
}
