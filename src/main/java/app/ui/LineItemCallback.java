/*
 * Applies translated text back onto checkout line items and then passes the same list on to the
 * wrapped callback. The translation response in results[0] is parsed against the requested items
 * into ListItem entries. Each entry's index picks the line item it belongs to. The list is changed
 * in place, so the forwarded list is the same object the caller supplied.
 */
package app.ui;

import androidx.annotation.Nullable;

import app.api.ResultCallback;
import w8.a_2;
import app.translation.ListItem;

import com.shopify.buy3.b_2.u1_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LineItemCallback implements ResultCallback {
    public final ArrayList items;
    public final List lineItems;
    public final ResultCallback callback;

    public LineItemCallback(ArrayList items, List lineItems, ResultCallback callback) {
        this.items = items;
        this.lineItems = lineItems;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean status, @Nullable Object... results) {
        if (status) {
            ArrayList<ListItem> rawItems = WeglotTranslator.parseTranslatedItems((JSONObject) results[0], items);
            List tmpslist = lineItems;

            for (ListItem listItem : rawItems) {
                // Only checkoutLineItem entries are used; keyName writes the line item's own title
                // and keyVariantType writes the title of its p() object. The index must be a valid
                // position in lineItems, or get throws.
                if (listItem.type.equals("checkoutLineItem")) {
                    if (listItem.key.equals("keyName")) {
                        String title = listItem.value;
                        // the line item's own title
                        a_2 propertyBuilder = (u1_2) tmpslist.get(listItem.index);
                        propertyBuilder.i.put(propertyBuilder.g("title"), title);
                    } else if (listItem.key.equals("keyVariantType")) {
                        String subtitle = listItem.value;
                        // the title of the line item's p() object
                        u1_2 checkoutLineItem = (u1_2) tmpslist.get(listItem.index);
                        a_2 propertyBuilder = checkoutLineItem.p();
                        propertyBuilder.i.put(propertyBuilder.g("title"), subtitle);
                    }
                }
            }
            callback.onResult(true, (tmpslist));
        } else {
            // A failed lookup still reports true, with the untranslated list, so the caller always
            // continues with some list.
            callback.onResult(true, (lineItems));
        }
    }
}
