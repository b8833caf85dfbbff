/*
 * Writes translated titles into the nested objects of an order list, then passes the list on. On
 * success, WeglotTranslator.applyWordTranslations turns the JSON in args[0] into ListItem entries.
 * Only entries of type "order" are applied. On failure the list is forwarded unchanged.
 */
package app.ui;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.api.ResultCallback;
import app.translation.ListItem;

public class OrderUpdateCallback implements ResultCallback {
    public final ArrayList items;
    public final List list;
    public final ResultCallback callback;

    public OrderUpdateCallback(ArrayList items, List list, ResultCallback callback) {
        this.items = items;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        if (success) {
            JSONObject translation = (JSONObject) args[0];
            ArrayList<ListItem> translations = WeglotTranslator.applyWordTranslations(translation, items);
            List list = this.list;
            for (ListItem item : translations) {
                if (!item.type.equals("order")) {
                    continue;
                }
                if (item.key.equals("keyName")) {
                    String name = item.translation;
                    // From the entry at itemIndex, the chain n().p().n() yields a list. Its
                    // childIndex element leads through n() to a node, whose map i receives the
                    // name under the key that node.g("title") returns.
                    w8.a_2 node = ((com.shopify.buy3.b_2.d7_2) ((com.shopify.buy3.b_2.y6_2) list.get(item.itemIndex)).n().p().n()
                            .get(item.childIndex)).n();
                    node.i.put(node.g("title"), name);
                } else if (item.key.equals("keyVariantType")) {
                    String variantName = item.translation;
                    // keyVariantType takes one more step, q(). For example, itemIndex 0 and
                    // childIndex 3 write the title into list.get(0)…get(3).n().q().
                    w8.a_2 node = ((com.shopify.buy3.b_2.d7_2) ((com.shopify.buy3.b_2.y6_2) list.get(item.itemIndex)).n().p().n()
                            .get(item.childIndex)).n().q();
                    node.i.put(node.g("title"), variantName);
                }
            }
            callback.onResult(true, list);
        } else {
            callback.onResult(true, list);
        }
    }
}
