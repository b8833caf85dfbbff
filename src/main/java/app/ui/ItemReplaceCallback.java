/*
 * Translates a result list for a collection and forwards it. On success, the JSON in args[0] is
 * turned into ListItem entries against items. Those entries and resultList are passed to
 * WeglotTranslator.applyCollectionTranslations, and then that same resultList object goes to the
 * callback. When success is false, the list is handed on untouched.
 */
package app.ui;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.api.ResultCallback;
import app.translation.ListItem;

public class ItemReplaceCallback implements ResultCallback {
    public final ArrayList items;
    public final List resultList;
    public final ResultCallback callback;

    public ItemReplaceCallback(ArrayList items, List resultList, ResultCallback callback) {
        this.items = items;
        this.resultList = resultList;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        if (success) {
            JSONObject translation = (JSONObject) args[0];
            ArrayList<ListItem> translations = WeglotTranslator.applyWordTranslations(translation, items);
            List resultList = this.resultList;
            WeglotTranslator.applyCollectionTranslations(resultList, translations);
            callback.onResult(true, resultList);
        } else {
            callback.onResult(true, resultList);
        }
    }
}
