/*
 * Applies a menu translation response to a list in place and forwards that list to the wrapped
 * callback. Unlike ListUpdateCallback, it parses with parseTranslatedItems rather than
 * applyTranslations.
 */
package app.ui;

import androidx.annotation.Nullable;

import app.api.ResultCallback;
import app.translation.ListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ParsedListCallback implements ResultCallback {
    public final ArrayList items;
    public final List lineItems;
    public final ResultCallback callback;

    public ParsedListCallback(ArrayList items, List lineItems, ResultCallback callback) {
        this.items = items;
        this.lineItems = lineItems;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean status, @Nullable Object... results) {
        if (status) {
            ArrayList<ListItem> rawItems = WeglotTranslator.parseTranslatedItems((JSONObject) results[0], items);
            List tmpslist = lineItems;
            WeglotTranslator.applyMenuTranslations(tmpslist, rawItems);
            callback.onResult(true, (tmpslist));
        } else {
            // A failed request still reports true, passing the list untranslated.
            callback.onResult(true, (lineItems));
        }
    }
}
