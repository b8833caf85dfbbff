/*
 * Applies translations to a Page that holds a product, then forwards it. On success,
 * WeglotTranslator.applyWordTranslations converts the translation JSON in args[0] against items.
 * Entries of type "product" update the title, the description, variant type names or variant
 * option names. On failure the product is forwarded unchanged.
 */
package app.ui;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONObject;

import app.api.ResultCallback;
import app.model.Page;
import app.translation.ListItem;

public class VariantUpdateCallback implements ResultCallback {
    public final ArrayList items;
    public final Page product;
    public final ResultCallback callback;

    public VariantUpdateCallback(ArrayList items, Page product, ResultCallback callback) {
        this.items = items;
        this.product = product;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        if (success) {
            JSONObject translation = (JSONObject) args[0];
            ArrayList<ListItem> translations = WeglotTranslator.applyWordTranslations(translation, items);
            Page product = this.product;
            for (ListItem item : translations) {
                if (item.type.equals("product")) {
                    if (item.key.equals("keyName")) {
                        product.setTitle(item.translation);
                    } else if (item.key.equals("keyDesc")) {
                        product.setDescription(item.translation);
                    } else if (item.key.equals("keyVariantType")) {
                        // childIndex picks the variant type. For example, childIndex 1 renames the
                        // second entry of getVariantTypes().
                        product.getVariantTypes().get(item.childIndex).setName(item.translation);
                    } else if (item.key.equals("keyVariantInfo")) {
                        // childIndex picks the variant and optionIndex picks its option. For
                        // example, childIndex 2 and optionIndex 0 rename the first option of the
                        // third variant.
                        product.getVariants().get(item.childIndex).getOptions().get(item.optionIndex).setName(item.translation);
                    }
                }
            }
            callback.onResult(true, product);
        } else {
            callback.onResult(true, product);
        }
    }
}
