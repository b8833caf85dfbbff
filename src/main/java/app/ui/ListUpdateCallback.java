/*
 * Applies a translation response to a list and hands the list to the wrapped callback. Mode 0
 * applies it as showcase translations and any other mode as menu translations. Both modes parse
 * results[0] against the requested items first.
 */
package app.ui;

import app.api.ResultCallback;
import app.translation.ListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ListUpdateCallback implements ResultCallback {
    // variant 0: showcase translation applied
    // variant 1: menu translation applied
    public final int mode;
    public final ArrayList items;
    public final List lineItems;
    public final ResultCallback callback;

    public ListUpdateCallback(ArrayList items, List lineItems, ResultCallback callback, int variant) {
        this.mode = variant;
        this.items = items;
        this.lineItems = lineItems;
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        if (mode == 0) {
            // Failure still reports true with the list unchanged, so callers fall back to
            // untranslated text and never see an error.
            if (!success) {
                callback.onResult(true, lineItems);
                return;
            }
            ArrayList<ListItem> parsedItems = WeglotTranslator.applyTranslations((JSONObject) results[0], items);
            WeglotTranslator.applyShowcaseTranslations(lineItems, parsedItems);
            callback.onResult(true, lineItems);
        } else {
            if (!success) {
                callback.onResult(true, lineItems);
                return;
            }
            ArrayList<ListItem> parsedItems2 = WeglotTranslator.applyTranslations((JSONObject) results[0], items);
            // The entries returned by applyTranslations are written into lineItems in place, and
            // the same list object is forwarded.
            WeglotTranslator.applyMenuTranslations(lineItems, parsedItems2);
            callback.onResult(true, lineItems);
        }
    }
}
