/*
 * Builds lists of ListItem texts from menus, showcase sections, collections, products, orders and
 * checkout lines, posts them as one JSON request to Weglot or Langshop, and writes the returned
 * translations back into the source objects. Each item is stamped with a group, a key and an
 * index, plus childIndex and optionIndex for variants, so the apply methods can find the source
 * object again. applyWordTranslations pairs the answer's to_words with the sent items purely by
 * position. The list sent and the list later passed to it must therefore be the same list, in the
 * same order. All requests share one lazily created Volley queue.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.matkit.MatkitApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.api.ContentTypeJsonRequest;
import app.api.DeliveryOptionsListener;
import app.api.DeliveryOptionsResponseHandler;
import app.api.ListActionTask;
import app.api.MultiActionRunnable;
import app.api.ResultCallback;
import app.model.CartItem2;
import app.model.CollectionModel;
import app.model.FeatureFlags;
import app.model.Page;
import app.model.VariantOption;
import app.translation.ListItem;
import io.swagger.client.Configuration;
import io.swagger.client.model.CategoryDto;
import io.swagger.client.model.ShowcaseItemDto;

/**
 * Translates the shop's texts into the app language through Weglot or Langshop: texts go out as
 * {l_from, l_to, words:[{w}]}, the answer's to_words are the translations in the same order.
 */
public final class WeglotTranslator {
    /**
     * Endpoint that translate uses whenever the Langshop flag is on.
     */
    public static final String LANGSHOP_URL = "https://api.langshop.app/translate";
    /**
     * Shared by all requests and created on the first send; send's class lock guards its creation.
     */
    private static RequestQueue queue;

    /**
     * Shop language from the app config, falling back to "en" when the config or its code is
     * missing; it is sent as l_from and compared with the app language.
     */
    private static String sourceLanguage() {
        MatkitApplication application = MatkitApplication.instance;
        return application.appConfig != null && application.appConfig.languageCode != null ? application.appConfig.languageCode : "en";
    }

    /** A translation service is on and the app language is not the shop's. */
    public static boolean isTranslationEnabled() {
        // Example: Weglot is on, the app language is "DE" and the shop's is "de"; equalsIgnoreCase
        // matches, so the result is false and no request is made.
        return (FeatureFlags.isWeglotEnabled() || FeatureFlags.isLangshopEnabled())
                && !FeatureFlags.getLanguageCode().equalsIgnoreCase(sourceLanguage());
    }

    public static String getTranslateUrl() {
        // The Weglot key comes from the integration settings and is appended as a query parameter.
        return "https://api.weglot.com/translate?api_key=" + FeatureFlags.getIntegrationSetting("weglot", "apiKey");
    }

    public static void postWeglotTranslation(String url, ArrayList<ListItem> texts, ResultCallback callback) {
        // Service 0 makes send pick DeliveryOptionsListener for the answer.
        send(url, texts, callback, 0);
    }

    /** The same request to Langshop. */
    public static void translateTexts(String url, ArrayList<ListItem> texts, ResultCallback callback) {
        // Any service other than 0 makes send pick DeliveryOptionsResponseHandler.
        send(url, texts, callback, 1);
    }

    /**
     * Builds the body, then queues a POST. A JSONException reports false to the callback and sends
     * nothing. Both answer listeners receive the callback and the constant 1, and failures go to
     * ErrorLogListener together with the body, the url and the service.
     */
    private static synchronized void send(String url, ArrayList<ListItem> texts, ResultCallback callback, int service) {
        JSONObject body = new JSONObject();
        try {
            JSONArray words = new JSONArray();
            for (ListItem item : texts) {
                // Each word carries "t":1 beside its text. The order of this loop is the order in
                // which the answer's to_words is matched back.
                words.put(new JSONObject().put("w", item.text).put("t", 1));
            }
            body.put("l_from", sourceLanguage()).put("l_to", FeatureFlags.getLanguageCode()).put("words", words);
        } catch (JSONException e) {
            callback.onResult(false);
            return;
        }
        // The queue is built with the application context and the configured HTTP stack; because
        // send is synchronized, only one queue is ever created.
        if (queue == null) {
            queue = Volley.newRequestQueue(MatkitApplication.instance, Configuration.volleyStack());
        }
        Response.Listener answer = service == 0 ? new DeliveryOptionsListener(callback, 1) : new DeliveryOptionsResponseHandler(callback, 1);
        queue.add(new ContentTypeJsonRequest(Request.Method.POST, url, body, answer, new ErrorLogListener(body, url, callback, service)));
    }

    /** Puts the answer's translations into the sent items, in order. */
    public static ArrayList<ListItem> applyWordTranslations(JSONObject answer, ArrayList<ListItem> items) {
        // A missing to_words, or one shorter than items, leaves each unmatched item with its own
        // text as its translation.
        JSONArray words = answer.optJSONArray("to_words");
        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i);
            // Example: with items [A, B, C] and to_words ["a", "b"], A gets "a", B gets "b" and C
            // keeps "C".
            item.translation = words != null ? words.optString(i, item.text) : item.text;
            item.value = item.translation;
            // Makes type and group a single value, preferring group; items made by item() already
            // have both equal.
            item.type = item.group = item.group != null ? item.group : item.type;
            // Collapses the three index copies to their maximum, so an index set in only one field
            // still resolves; for example, index 0, itemIndex 0 and productIndex 3 all become 3.
            item.index = item.itemIndex = item.productIndex = Math.max(item.index, Math.max(item.itemIndex, item.productIndex));
            item.childIndex = item.variantIndex = Math.max(item.childIndex, item.variantIndex);
        }
        return items;
    }

    /**
     * Another entry point with exactly the behaviour of applyWordTranslations.
     */
    public static ArrayList<ListItem> parseTranslatedItems(JSONObject answer, ArrayList<ListItem> items) {
        return applyWordTranslations(answer, items);
    }

    public static ArrayList<ListItem> applyTranslations(JSONObject answer, ArrayList<ListItem> items) {
        return applyWordTranslations(answer, items);
    }

    public static ArrayList<ListItem> parseTranslations(JSONObject answer, ArrayList<ListItem> items) {
        return applyWordTranslations(answer, items);
    }

    /**
     * Group and key let the apply methods recognise the item, and the index is mirrored into three
     * fields, which applyWordTranslations reconciles.
     */
    private static ListItem item(String group, String key, String text, int index) {
        ListItem item = new ListItem();
        item.group = item.type = group;
        item.key = key;
        item.text = text;
        item.index = item.itemIndex = item.productIndex = index;
        return item;
    }

    public static ArrayList<ListItem> buildCollectionTexts(List<CollectionModel> collections) {
        ArrayList<ListItem> texts = new ArrayList<>();
        for (int i = 0; i < collections.size(); i++) {
            // Index i is the collection's position in the list, which applyCollectionTranslations
            // later uses to write the title back.
            texts.add(item("collection", "keyName", collections.get(i).getTitle(), i));
        }
        return texts;
    }

    /** The title, description, option names and option values of the product at index of a list. */
    public static ArrayList<ListItem> buildProductTexts(Page page, int index) {
        ArrayList<ListItem> texts = new ArrayList<>();
        texts.add(item("product", "keyName", page.title, index));
        // The description is added only when present, so the list length varies; the keys, not the
        // positions, tell the items apart when translations are applied.
        if (page.htmlDescription != null) {
            texts.add(item("product", "keyDesc", page.htmlDescription, index));
        }
        for (int j = 0; j < page.getVariantTypes().size(); j++) {
            ListItem type = item("product", "keyVariantType", page.getVariantTypes().get(j).name, index);
            // The variant type's position j goes into both childIndex and variantIndex.
            type.childIndex = type.variantIndex = j;
            texts.add(type);
        }
        for (int j = 0; j < page.getVariants().size(); j++) {
            List<VariantOption> options = page.getVariants().get(j).getOptions();
            for (int k = 0; k < options.size(); k++) {
                ListItem option = item("product", "keyVariantInfo", options.get(k).value, index);
                // Each option is addressed by its variant j and its option k; for example, the
                // second variant's first option gets childIndex 1 and optionIndex 0.
                option.childIndex = option.variantIndex = j;
                option.optionIndex = k;
                texts.add(option);
            }
        }
        return texts;
    }

    public static ArrayList<ListItem> buildFastActionTexts(CartItem2 view) {
        ArrayList<ListItem> texts = new ArrayList<>();
        // Both links are optional, and index is 0 because there is only one view.
        if (view.primaryLink != null) {
            texts.add(item("fastAction", "keyPrimary", view.primaryLink.title, 0));
        }
        if (view.secondaryLink != null) {
            texts.add(item("fastAction", "keySecondary", view.secondaryLink.title, 0));
        }
        return texts;
    }

    public static void applyFastActionTranslations(CartItem2 view, ArrayList<ListItem> translations) {
        // Items are matched by key alone, so each translation lands on the link that its key
        // names.
        for (ListItem item : translations) {
            if ("keyPrimary".equals(item.key)) {
                view.primaryLink.title = item.translation;
            } else if ("keySecondary".equals(item.key)) {
                view.secondaryLink.title = item.translation;
            }
        }
    }

    public static void applyCollectionTranslations(List collections, ArrayList<ListItem> translations) {
        for (ListItem item : translations) {
            // Writes back by index into the caller's list, so that list must be the one the texts
            // were built from, unchanged in order and size.
            if ("collection".equals(item.group) && "keyName".equals(item.key)) {
                ((CollectionModel) collections.get(item.index)).setTitle(item.translation);
            }
        }
    }

    /** Showcase sections (as the backend sends them): their titles. */
    public static void applyShowcaseTranslations(List sections, ArrayList<ListItem> translations) {
        for (ListItem item : translations) {
            // Any keyName item, whatever its group, is written into sections at its index.
            if ("keyName".equals(item.key)) {
                ((ShowcaseItemDto) sections.get(item.index)).title = item.translation;
            }
        }
    }

    /** Menu entries (as the backend sends them): their titles. */
    public static void applyMenuTranslations(List menus, ArrayList<ListItem> translations) {
        for (ListItem item : translations) {
            // Any keyName item, whatever its group, is written into menus at its index.
            if ("keyName".equals(item.key)) {
                ((CategoryDto) menus.get(item.index)).title = item.translation;
            }
        }
    }

    /** Sends the texts to Langshop when it is on, else to Weglot. */
    private static void translate(ArrayList<ListItem> texts, ResultCallback langshop, ResultCallback weglot) {
        // Langshop wins when both flags are on, and each service gets its own callback.
        if (FeatureFlags.isLangshopEnabled()) {
            translateTexts(LANGSHOP_URL, texts, langshop);
        } else {
            postWeglotTranslation(getTranslateUrl(), texts, weglot);
        }
    }

    /** Stores the menu, its titles translated first when translation is on; callback hears once it is stored. */
    public static void translateMenu(ArrayList<CategoryDto> menu, ResultCallback callback) {
        if (!isTranslationEnabled()) {
            // With translation off, the menu goes straight to MultiActionRunnable with the
            // callback and no request is made.
            new MultiActionRunnable(menu, callback).run();
            return;
        }
        ArrayList<ListItem> texts = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            // Falls back to name when the title is null. Entries with neither are skipped, and
            // index i still points into the full menu.
            String title = menu.get(i).title != null ? menu.get(i).title : menu.get(i).name;
            if (title != null) {
                texts.add(item("menu", "keyName", title, i));
            }
        }
        // Both service callbacks below are handed this one, which wraps the caller's callback and
        // the menu.
        ResultCallback store = new MenuStoreCallback(callback, menu);
        // ListUpdateCallback receives 1 here and 0 for the showcase.
        translate(texts, new ListUpdateCallback(texts, menu, store, 1), new ParsedListCallback(texts, menu, store));
    }

    /** The home showcase sections' titles, translated when translation is on, then callback. */
    public static void translateShowcase(List<ShowcaseItemDto> sections, ResultCallback callback) {
        if (!isTranslationEnabled()) {
            // With translation off, the sections go straight to ListActionTask with the callback
            // and no request is made.
            new ListActionTask(callback, sections).run();
            return;
        }
        ArrayList<ListItem> texts = new ArrayList<>();
        for (int i = 0; i < sections.size(); i++) {
            // Untitled sections are not sent, so their indices are simply absent from the texts.
            if (sections.get(i).title != null) {
                texts.add(item("showcase", "keyName", sections.get(i).title, i));
            }
        }
        translate(texts, new ListUpdateCallback(texts, sections, callback, 0), new ItemMergeCallback(texts, sections, callback));
    }

    /** One product's title, description, variant type names and its variants' option names (Weglot only). */
    public static void translateProduct(Page page, ResultCallback callback) {
        // Langshop has no product path here, so the callback hears false at once.
        if (FeatureFlags.isLangshopEnabled()) {
            callback.onResult(false);
            return;
        }
        ArrayList<ListItem> texts = buildProductTexts(page, 0);
        for (ListItem text : texts) {
            if ("keyVariantInfo".equals(text.key)) {
                // Variant info items are switched from the option's value to its name, found
                // through the childIndex and optionIndex that buildProductTexts recorded.
                text.text = page.getVariants().get(text.childIndex).getOptions().get(text.optionIndex).name;
            }
        }
        // VariantUpdateCallback gets the same texts list and the page, so it can write the
        // translations back.
        postWeglotTranslation(getTranslateUrl(), texts, new VariantUpdateCallback(texts, page, callback));
    }

    /** The title (keyName) and variant title (keyVariantType) of each line, in order, with index and childIndex. */
    private static void addLineTexts(ArrayList<ListItem> texts, String group, w8.a_2 line, int index, int childIndex) {
        w8.a_2 variant = (w8.a_2) line.e("variant");
        // A null variant or title simply leaves that text out, so a line adds zero, one or two
        // items.
        String[][] fields = {{"keyName", (String) line.e("title")}, {"keyVariantType", variant == null ? null : (String) variant.e("title")}};
        for (String[] field : fields) {
            if (field[1] != null) {
                ListItem text = item(group, field[0], field[1], index);
                text.childIndex = text.variantIndex = childIndex;
                texts.add(text);
            }
        }
    }

    /** The line item titles of the customer's orders, translated in place, then callback. */
    public static void translateOrders(List<com.shopify.buy3.b_2.y6_2> orders, ResultCallback callback) {
        ArrayList<ListItem> texts = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            List<com.shopify.buy3.b_2.d7_2> lines = orders.get(i).n().p().n();
            for (int j = 0; j < lines.size(); j++) {
                // Index is the order's position and childIndex is the line's position within it;
                // for example, the third line of the first order gets index 0 and childIndex 2.
                addLineTexts(texts, "order", lines.get(j).n(), i, j);
            }
        }
        // One callback object serves both services.
        OrderUpdateCallback update = new OrderUpdateCallback(texts, orders, callback);
        translate(texts, update, update);
    }

    /** The checkout's line items' titles, translated in place, then callback. */
    public static void translateLineItems(List<Object> lines, ResultCallback callback) {
        ArrayList<ListItem> texts = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            // Checkout lines use their position as index and always have childIndex 0.
            addLineTexts(texts, "checkoutLineItem", (w8.a_2) lines.get(i), i, 0);
        }
        LineItemCallback update = new LineItemCallback(texts, lines, callback);
        translate(texts, update, update);
    }
}
