/*
 * Static helpers that read single records and lists from the store and send every write through
 * write, so each save is one transaction. Readers of one-of-a-kind records (shop, settings, app
 * config) fall back to a new object, so callers never get null from them, while lookups by id or
 * handle can return null. The product, collection and blog savers check
 * WeglotTranslator.isTranslationEnabled first and, when it is on, hand the list to a translation
 * request whose callback then runs the storing task. Several writers empty a whole table before
 * inserting, so afterwards the table holds exactly the given list.
 */
package app.ui;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.api.ListActionTask;
import app.api.MultiActionRunnable;
import app.api.ResultCallback;
import app.model.AppConfig;
import app.model.BlogPost;
import app.model.CartItem;
import app.model.CartItem2;
import app.model.CollectionModel;
import app.model.Customer;
import app.model.MenuItem;
import app.model.Page;
import app.model.PageItem;
import app.model.Shop;
import app.model.ShowcaseItem;
import io.swagger.client.model.CategoryDto;
import io.swagger.client.model.ShowcaseItemDto;
import io.realm.RealmQuery;
import io.realm.c1_2;
import io.realm.n0_2;
import io.realm.x0_2;
import model.Settings;

/**
 * The app's reads and writes of the Realm store: the signed-in customer and its token, the shop,
 * settings and app config, products, collections, blog posts, pages and translated lists.
 * Methods without a Realm argument use the calling thread's default instance.
 */
public class FilterUtils {

    /** The signed-in customer, or null when nobody is signed in. */
    public static Customer getCustomer(n0_2 realm) {
        return new RealmQuery<>(realm, Customer.class).d();
    }

    /** The signed-in customer, or an unsaved guest when nobody is signed in. */
    public static Customer getCurrentUser(n0_2 realm) {
        Customer customer = getCustomer(realm);
        // The guest is a new object on every call, so two calls with no stored customer return
        // different instances.
        return customer != null ? customer : new Customer();
    }

    /** Keeps the customer access token and its expiry, creating the customer when none is stored. */
    public static void saveAccessToken(n0_2 realm, String accessToken, Date expiresAt) {
        write(realm, r -> {
            // Read on r inside the transaction, so the fields below are set on the stored customer
            // when there is one, or on the new guest that a0 is then given.
            Customer customer = getCurrentUser(r);
            customer.accessToken = accessToken;
            customer.expiresAt = expiresAt;
            r.a0(customer);
        });
    }

    /** Keeps the signed-in customer's details, creating the customer when none is stored. */
    public static void saveCustomer(n0_2 realm, String id, String firstName, String lastName, String email, String phone) {
        write(realm, r -> {
            Customer customer = getCurrentUser(r);
            customer.id = id;
            customer.firstName = firstName;
            customer.lastName = lastName;
            customer.email = email;
            customer.phone = phone;
            r.a0(customer);
        });
    }

    /**
     * Never returns null: with no stored shop a new Shop is returned, so a caller such as
     * ShippingWebViewClient can call getDomain on the result straight away.
     */
    public static Shop getShop(n0_2 realm) {
        Shop shop = new RealmQuery<>(realm, Shop.class).d();
        return shop != null ? shop : new Shop();
    }

    /**
     * The same fallback as getShop; setLanguage and setShowLanguageNotification pass this result
     * to a0, which is how the first write creates the settings record.
     */
    public static Settings getSettings(n0_2 realm) {
        Settings settings = new RealmQuery<>(realm, Settings.class).d();
        return settings != null ? settings : new Settings();
    }

    /**
     * The same null-free fallback as getShop, with a new AppConfig.
     */
    public static AppConfig getAppConfig(n0_2 realm) {
        AppConfig config = new RealmQuery<>(realm, AppConfig.class).d();
        return config != null ? config : new AppConfig();
    }

    /**
     * Only languageCode changes: the stored settings are read inside the same transaction, so
     * their other fields keep their values.
     */
    public static void setLanguage(String languageCode) {
        write(n0_2.b0(), r -> {
            Settings settings = getSettings(r);
            settings.languageCode = languageCode;
            r.a0(settings);
        });
    }

    public static void setShowLanguageNotification(boolean show) {
        write(n0_2.b0(), r -> {
            Settings settings = getSettings(r);
            settings.showLanguageNotification = show;
            r.a0(settings);
        });
    }

    /**
     * Matches the id field and returns null when no product has it; savePages uses that null to
     * tell new products from stored ones.
     */
    public static Page findProductById(n0_2 realm, String id) {
        return new RealmQuery<>(realm, Page.class).b("id", id).d();
    }

    /**
     * Matches the handle field and can return null.
     */
    public static Page getProductByHandle(n0_2 realm, String handle) {
        return new RealmQuery<>(realm, Page.class).b("handle", handle).d();
    }

    public static void setFavorite(n0_2 realm, Page page, boolean favorite) {
        // page is changed in place inside the transaction; unlike the other writers, this one
        // makes no a0 call.
        write(realm, r -> page.favorite = favorite);
    }

    /**
     * Goes through savePages, so a stored favourite flag survives the replacement.
     */
    public static void savePage(Page page) {
        savePages(Collections.singletonList(page));
    }

    /** Stores the product, its texts translated first when translation is on. */
    public static void saveProduct(Page page, ResultCallback callback) {
        // With translation on, storing starts only in the translation callback, and it runs
        // whether or not translation succeeded, because success is ignored.
        if (WeglotTranslator.isTranslationEnabled()) {
            WeglotTranslator.translateProduct(page, (success, results) -> new MultiActionRunnable(page, callback).run());
        } else {
            new MultiActionRunnable(page, callback).run();
        }
    }

    /** Stores the products, their texts translated first when translation is on. */
    public static void saveProducts(List products, ResultCallback callback) {
        if (WeglotTranslator.isTranslationEnabled()) {
            // The same task type as saveCollections, but with 1 as the last argument instead of 2;
            // the translation's success is ignored here too.
            TranslationRequests.translatePages(products, (success, results) -> new ListActionTask(products, callback, 1).run());
        } else {
            new ListActionTask(products, callback, 1).run();
        }
    }

    /** Stores the products; a product stored before keeps its favourite flag. */
    public static void savePages(List<Page> products) {
        write(n0_2.b0(), r -> {
            for (Page page : products) {
                // The lookup runs before a0 replaces the record, so the stored flag moves onto the
                // incoming page. Example: stored favorite true and incoming false ends with true
                // stored.
                Page stored = findProductById(r, page.id);
                if (stored != null) {
                    page.favorite = stored.favorite;
                }
                r.a0(page);
            }
        });
    }

    /** Stores the collections, their titles translated first when translation is on. */
    public static void saveCollections(List collections, ResultCallback callback) {
        if (WeglotTranslator.isTranslationEnabled()) {
            TranslationRequests.translateCollections(collections, (success, results) -> new ListActionTask(collections, callback, 2).run());
        } else {
            new ListActionTask(collections, callback, 2).run();
        }
    }

    /** Replaces the stored collections with these. */
    public static void replaceCollections(List<CollectionModel> collections) {
        write(n0_2.b0(), r -> {
            // Emptying the table first removes collections that are missing from the new list; an
            // empty list leaves no collections stored.
            r.schema.getTable(CollectionModel.class).clear();
            for (CollectionModel collection : collections) {
                r.a0(collection);
            }
        });
    }

    /**
     * Reads from the calling thread's default instance, not a passed one, and returns null when no
     * collection has this id.
     */
    public static CollectionModel findCollection(String id) {
        return new RealmQuery<>(n0_2.b0(), CollectionModel.class).b("id", id).d();
    }

    public static CollectionModel getCategoryByHandle(n0_2 realm, String handle) {
        return new RealmQuery<>(realm, CollectionModel.class).b("handle", handle).d();
    }

    public static x0_2<CollectionModel> getItemsByIds(n0_2 realm, List<String> ids) {
        // ids is turned into an array for in, so a null list throws NullPointerException here.
        return new RealmQuery<>(realm, CollectionModel.class).in("id", ids.toArray(new String[0])).findAll();
    }

    public static x0_2<CollectionModel> getAllItems(n0_2 realm) {
        return new RealmQuery<>(realm, CollectionModel.class).findAll();
    }

    /** Stores the blog posts, their titles and contents translated first when translation is on. */
    public static void saveBlogPosts(List posts, ResultCallback callback) {
        if (WeglotTranslator.isTranslationEnabled()) {
            TranslationRequests.translateBlogs(posts, new ListLoadCallback(callback, posts));
        } else {
            // Without translation, ListSaveRunnable runs right away on this thread instead of
            // being posted.
            new ListSaveRunnable(posts, callback).run();
        }
    }

    public static x0_2<BlogPost> getBlogArticles(n0_2 realm) {
        return new RealmQuery<>(realm, BlogPost.class).findAll();
    }

    public static void savePageItem(PageItem page) {
        // Wrapped in a one-element list so the single page follows saveList's id-replacement rule.
        saveList(Collections.singletonList(page));
    }

    public static PageItem getPage(String handle) {
        return new RealmQuery<>(n0_2.b0(), PageItem.class).b("handle", handle).d();
    }

    /** Stores the menu entries, in order, in place of the stored menu. */
    public static void saveCategories(List<CategoryDto> menu) {
        write(n0_2.b0(), r -> {
            // Emptying the table drops entries that are no longer in the given menu; an empty menu
            // clears all of them.
            r.schema.getTable(MenuItem.class).clear();
            for (CategoryDto entry : menu) {
                MenuItem item = new MenuItem();
                // The id is kept as text; for example, an id of 42 is stored as "42".
                item.id = String.valueOf(entry.id);
                // name is used only when title is null; an empty title is kept as it is.
                item.title = entry.title != null ? entry.title : entry.name;
                item.type = entry.type;
                item.collectionId = entry.collectionId;
                r.a0(item);
            }
        });
    }

    /** Stores the home showcase sections, in order, in place of the stored ones, and returns them. */
    public static List<CartItem> saveShowcase(List<ShowcaseItemDto> items) {
        // The sections are built before the transaction, so the objects returned are the ones
        // built here, not read back from the store.
        x0_2<CartItem> sections = new x0_2<>();
        for (ShowcaseItemDto dto : items) {
            CartItem section = new CartItem();
            section.id = dto.id;
            section.actionType = dto.type;
            section.actionValue = dto.value;
            section.actionLabel = dto.title;
            section.imageUrl = dto.imageUrl;
            sections.add(section);
        }
        write(n0_2.b0(), r -> {
            // Emptying the table first removes sections missing from items; an empty items list
            // leaves no sections stored.
            r.schema.getTable(CartItem.class).clear();
            sections.forEach(r::a0);
        });
        return sections;
    }

    /** Keeps the items a showcase section shows, then reports the section. */
    public static void saveShowcaseItems(CartItem section, List<ShowcaseItem> items, ResultCallback callback) {
        write(n0_2.b0(), r -> {
            // clear followed by addAll replaces the section's items instead of appending to them,
            // and this happens inside the same transaction as a0.
            section.showcaseItems.clear();
            section.showcaseItems.addAll(items);
            r.a0(section);
        });
        // Called only after write has returned, always with true, and on the calling thread.
        callback.onResult(true, section);
    }

    /** Stores each item, replacing the stored one with the same id. */
    public static void saveList(List<? extends c1_2> items) {
        write(n0_2.b0(), r -> {
            for (c1_2 item : items) {
                r.a0(item);
            }
        });
    }

    /** Stores the fast-action bar in place of the one stored before. */
    public static void saveCartItem(CartItem2 item) {
        write(n0_2.b0(), r -> {
            // Only one CartItem2 is kept: the table is emptied before item is stored.
            r.schema.getTable(CartItem2.class).clear();
            r.a0(item);
        });
    }

    /** Runs the writes in one transaction, committing first any transaction left open. */
    private static void write(n0_2 realm, n0_2.a_2 transaction) {
        if (realm.L()) {
            realm.p();
        }
        realm.executeTransaction(transaction);
    }
}
