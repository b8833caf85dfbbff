/*
 * Sends collection, blog and page texts to a translation service and hands the response to a
 * callback for each type. Each callback receives the same text list that was sent, so it can map
 * translations back by index, key and group. Every method checks the Langshop flag before the
 * Weglot flag, so Langshop takes precedence when both are on. Every path without a supported
 * service reports false to the caller at once. With Langshop, only collections are supported.
 */
package app.ui;

import android.text.TextUtils;

import app.api.ResultCallback;
import app.model.BlogPost;
import app.model.CollectionModel;
import app.model.FeatureFlags;
import app.model.Page;
import app.model.PageItem;
import app.translation.ListItem;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;

import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;
import java.util.List;

public class TranslationRequests {

    public static void translateCollections(List<CollectionModel> collections, ResultCallback callback) {
        if (FeatureFlags.isLangshopEnabled())
        {
            ArrayList<CollectionModel> matchedCollections = new ArrayList<>();
            System.currentTimeMillis();
            List<CategoryDto> categories = MatkitApplication.instance.categories;
            // Langshop matching needs the category list to be loaded; without it the request fails
            // immediately.
            if (categories == null || categories.size() <= 0) {
                callback.onResult(false);
                return;
            }

            // A collection is kept when its category key equals the name of a category that has a
            // non-empty id. The inner break stops at the first match, so each collection is added
            // at most once and keeps its original order.
            for (CollectionModel model : collections) {
                for (CategoryDto dto : MatkitApplication.instance.categories) {
                    if (dto.getId() != null && !TextUtils.isEmpty(dto.getId().toString()) && AppUtils.safeString(dto.getName()).equals(AppUtils.safeString(model.getCategoryKey()))) {
                        matchedCollections.add(model);
                        break;
                    }
                }
            }
            ArrayList<ListItem> translationList = WeglotTranslator.buildCollectionTexts(matchedCollections);

            // The callback receives both the matched subset and the full list, because only the
            // matched collections were sent for translation.
            WeglotTranslator.translateTexts("https://api.langshop.app/translate", translationList, new ProductLoadCallback(
                    translationList,
                    matchedCollections,
                    collections,
                    callback
            ));
        }
        else if (FeatureFlags.isWeglotEnabled())
        {
            // With Weglot every collection is sent, with no category matching.
            ArrayList<ListItem> translationList = WeglotTranslator.buildCollectionTexts(collections);
            String translateUrl = WeglotTranslator.getTranslateUrl();

            WeglotTranslator.postWeglotTranslation(translateUrl, translationList, new ItemReplaceCallback(
                    translationList,
                    collections,
                    callback
            ));
        }
        else
        {
            callback.onResult(false);
        }
    }

    public static void translateBlogs(List<BlogPost> blogs, ResultCallback callback) {
        // Blogs are not translated with Langshop. Because this check comes first, Weglot is never
        // tried while Langshop is on.
        if (FeatureFlags.isLangshopEnabled())
        {
            callback.onResult(false);
            return;
        }
        if (FeatureFlags.isWeglotEnabled())
        {
            int len2 = blogs.size();

            ArrayList<ListItem> allTexts = new ArrayList<>();

            // Each blog contributes up to two items, its title under keyName and its description
            // under keyDesc, each tagged with the blog's position so results can be placed back.
            // Empty fields are skipped: blog A with only a title and blog B with both give (0,
            // keyName), (1, keyName), (1, keyDesc).
            for (int i = 0; i < len2; i++) {
                BlogPost blog = blogs.get(i);
                ArrayList<ListItem> blogTexts = new ArrayList<>();
                if (!TextUtils.isEmpty(blog.getTitle())) {
                    ListItem item = new ListItem();
                    item.index = i;
                    item.key = "keyName";
                    item.group = "blog";
                    item.text = blog.getTitle();
                    blogTexts.add(item);
                }
                if (!TextUtils.isEmpty(blog.getDescription())) {
                    ListItem item = new ListItem();
                    item.index = i;
                    item.key = "keyDesc";
                    item.group = "blog";
                    item.text = blog.getDescription();
                    blogTexts.add(item);
                }
                allTexts.addAll(blogTexts);
            }

            String translateUrl = WeglotTranslator.getTranslateUrl();

            WeglotTranslator.postWeglotTranslation(translateUrl, allTexts, new BlogUpdateCallback(
                    allTexts,
                    blogs,
                    callback
            ));
        }
        else
        {
            callback.onResult(false);
        }
    }

    public static void translatePages(List<Page> pages, ResultCallback callback) {
        // As with blogs, the call ends with false whenever Langshop is on.
        if (FeatureFlags.isLangshopEnabled())
        {
            callback.onResult(false);
            return;
        }
        if (FeatureFlags.isWeglotEnabled())
        {
            int len2 = pages.size();

            ArrayList<ListItem> allTexts = new ArrayList<>();

            // Each page's texts are built with the page's list position as the index, then
            // flattened into one request.
            for (int i = 0; i < len2; i++) {
                Page page = pages.get(i);
                ArrayList<ListItem> pageTexts = WeglotTranslator.buildProductTexts(page, i);
                allTexts.addAll(pageTexts);
            }

            String translateUrl = WeglotTranslator.getTranslateUrl();

            WeglotTranslator.postWeglotTranslation(translateUrl, allTexts, new MainThreadTranslationCallback(
                    allTexts,
                    pages,
                    callback
            ));
        }
        else
        {
            callback.onResult(false);
        }
    }

    public static void translatePage(PageItem page, ResultCallback callback) {
        if (FeatureFlags.isLangshopEnabled())
        {
            callback.onResult(false);
            return;
        }
        if (FeatureFlags.isWeglotEnabled())
        {
            // A single page always uses index 0 and group page. If both title and description are
            // empty, an empty list is still posted.
            ArrayList<ListItem> pageTexts = new ArrayList<>();
            if (!TextUtils.isEmpty(page.getTitle())) {
                ListItem item = new ListItem();
                item.index = 0;
                item.key = "keyName";
                item.group = "page";
                item.text = page.getTitle();
                pageTexts.add(item);
            }
            if (!TextUtils.isEmpty(page.getDescription())) {
                ListItem item = new ListItem();
                item.index = 0;
                item.key = "keyDesc";
                item.group = "page";
                item.text = page.getDescription();
                pageTexts.add(item);
            }
            String translateUrl = WeglotTranslator.getTranslateUrl();

            WeglotTranslator.postWeglotTranslation(translateUrl, pageTexts, new PageUpdateCallback(
                    pageTexts,
                    page,
                    callback
            ));
        }
        else
        {
            callback.onResult(false);
        }
    }
}
