/*
 * Applies a translated title and description to a single PageItem and passes it on. On success,
 * WeglotTranslator.applyWordTranslations maps the JSON translation in args[0] against items.
 * Entries of type "page" with key "keyName" set the title, and entries with key "keyDesc" set the
 * description. itemIndex is not read, because there is only one page. On failure the page is
 * forwarded as it was.
 */
package app.ui;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONObject;

import app.api.ResultCallback;
import app.model.PageItem;
import app.translation.ListItem;

public class PageUpdateCallback implements ResultCallback {
    public final ArrayList items;
    public final PageItem page;
    public final ResultCallback callback;

    public PageUpdateCallback(ArrayList items, PageItem page, ResultCallback callback) {
        this.items = items;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        if (success) {
            JSONObject translation = (JSONObject) args[0];
            ArrayList<ListItem> translations = WeglotTranslator.applyWordTranslations(translation, items);
            PageItem page = this.page;
            for (ListItem item : translations) {
                if (item.type.equals("page")) {
                    if (item.key.equals("keyName")) {
                        page.setTitle(item.translation);
                    } else if (item.key.equals("keyDesc")) {
                        page.setDescription(item.translation);
                    }
                }
            }
            callback.onResult(true, page);
        } else {
            callback.onResult(true, page);
        }
    }
}
