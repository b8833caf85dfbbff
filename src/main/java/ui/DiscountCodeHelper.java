/*
 * Queries every DiscountRecord in the store from n0_2.b0() and copies each code into a new list in
 * query order, keeping duplicates and nulls; no records gives an empty list.
 */
package ui;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmQuery;
import io.realm.n0_2;
import models.DiscountRecord;

/** The discount codes stored for the basket. */
public final class DiscountCodeHelper {
    public static List<String> getDiscountCodes() {
        List<String> codes = new ArrayList<>();
        for (DiscountRecord record : new RealmQuery<>(n0_2.b0(), DiscountRecord.class).findAll()) {
            codes.add(record.code);
        }
        return codes;
    }
}
