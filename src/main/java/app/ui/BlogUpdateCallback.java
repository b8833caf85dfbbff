/*
 * Applies translated blog titles and descriptions to a list of BlogPost objects and passes the
 * list on. On success, WeglotTranslator.applyWordTranslations matches the JSON translation in
 * args[0] against items. Each resulting entry names the list index and the field to overwrite. On
 * failure the list goes on unchanged.
 */
package app.ui;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.api.ResultCallback;
import app.model.BlogPost;
import app.translation.ListItem;

public class BlogUpdateCallback implements ResultCallback {
    public final ArrayList items;
    public final List list;
    public final ResultCallback callback;

    public BlogUpdateCallback(ArrayList items, List list, ResultCallback callback) {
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
                // Only entries of type "blog" are used. For example, type "blog", key "keyDesc"
                // and itemIndex 2 set the description of list.get(2).
                if (item.type.equals("blog")) {
                    if (item.key.equals("keyName")) {
                        String name = item.translation;
                        ((BlogPost) list.get(item.itemIndex)).setTitle(name);
                    } else if (item.key.equals("keyDesc")) {
                        String desc = item.translation;
                        ((BlogPost) list.get(item.itemIndex)).setDescription(desc);
                    }
                }
            }
            callback.onResult(true, list);
        } else {
            callback.onResult(true, list);
        }
    }
}
