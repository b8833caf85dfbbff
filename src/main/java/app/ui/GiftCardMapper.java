/*
 * Builds GiftCardEntry objects for the cards a checkout applied, keeping only ids that existing
 * does not hold, so the caller can add them without repeating stored cards.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import app.model.GiftCardEntry;

/** Turns the gift cards the checkout applied into stored entries. */
public final class GiftCardMapper {

    /** An entry for each applied card that existing (the entries stored before) does not hold yet. */
    public static ArrayList<GiftCardEntry> toGiftCardEntries(List<com.shopify.buy3.b_2.c_2> applied, ArrayList existing) {
        ArrayList<GiftCardEntry> entries = new ArrayList<>();
        for (com.shopify.buy3.b_2.c_2 card : applied) {
            boolean stored = false;
            for (Object entry : existing) {
                // The a value of the card's id is compared with every stored entry's id, and each
                // element of existing is cast to GiftCardEntry. Two applied cards with the same id
                // are both added, because entries itself is not checked.
                stored |= card.getId().a.equals(((GiftCardEntry) entry).id);
            }
            if (!stored) {
                GiftCardEntry entry = new GiftCardEntry();
                entry.id = card.getId().a;
                entries.add(entry);
            }
        }
        return entries;
    }
}
