/*
 * Converts Storefront objects into the models the app stores, reading fields by name through text,
 * which gives null for an absent value and the toString of anything else. Connection fields are
 * flattened by nodes, which walks edges to their node objects and returns an empty list when the
 * connection or its edges are absent. mapProduct does all the product work; convertProduct,
 * mapAll, mapProducts and mapPages only find the products and call it.
 */
package app.ui;

import android.text.Html;

import com.matkit.base.model.Media;
import com.matkit.base.util.AppUtils;

import java.util.List;

import app.model.CollectionModel;
import app.model.Page;
import app.model.PageItem;
import app.model.ProductVariant;
import app.model.VariantOption;
import app.model.VariantType;
import io.realm.x0_2;
import io.swagger.client.model.ApplicationConfigInitialDataDto;
import io.swagger.client.model.CategoryDto;
import io.swagger.client.model.SocialMediaDto;
import model.Image;
import model.LinkedItem;

/** Maps the shop's Storefront objects (and the backend's social links) to the models the app stores. */
public final class StorefrontMapper {

    /**
     * Example: a value of 42 gives "42", and an absent value gives null, never the string "null".
     */
    private static String text(w8.a_2 object, String field) {
        Object value = object.e(field);
        return value == null ? null : value.toString();
    }

    /** The nodes of a connection ({edges{node}}) of an object. */
    private static List<w8.a_2> nodes(w8.a_2 object, String field) {
        x0_2<w8.a_2> nodes = new x0_2<>();
        w8.a_2 connection = (w8.a_2) object.e(field);
        // Both the connection and its edges are checked, so a missing connection yields an empty
        // list instead of an exception.
        if (connection != null && connection.e("edges") != null) {
            for (Object edge : (List) connection.e("edges")) {
                nodes.add((w8.a_2) ((w8.a_2) edge).e("node"));
            }
        }
        return nodes;
    }

    public static Page mapProduct(com.shopify.buy3.b_2.u7_2 product) {
        Page page = new Page();
        page.id = product.getId().a;
        page.handle = text(product, "handle");
        page.title = text(product, "title");
        page.htmlDescription = text(product, "descriptionHtml");
        page.shareLink = text(product, "onlineStoreUrl");
        // tags and options may be absent; a null value leaves those lists as the new Page created
        // them.
        if (product.e("tags") != null) {
            page.tags.addAll((List<String>) product.e("tags"));
        }
        if (product.e("options") != null) {
            // Only each option's name is copied, one VariantType per option, in the given order.
            for (Object option : (List) product.e("options")) {
                VariantType type = new VariantType();
                type.setName(text((w8.a_2) option, "name"));
                page.variantTypes.add(type);
            }
        }
        for (w8.a_2 node : nodes(product, "images")) {
            Image image = new Image();
            image.url = text(node, "url");
            page.images.add(image);
        }
        for (w8.a_2 node : nodes(product, "media")) {
            Media media = new Media();
            media.mediaContentType = text(node, "mediaContentType");
            List sources = (List) node.e("sources");
            // With sources present, the first source's url is used and the rest are ignored, and
            // an empty sources list throws IndexOutOfBoundsException at get(0). Without sources,
            // embedUrl is used.
            media.url = sources == null ? text(node, "embedUrl") : text((w8.a_2) sources.get(0), "url");
            page.media.add(media);
        }
        for (w8.a_2 node : nodes(product, "variants")) {
            ProductVariant variant = new ProductVariant();
            // The id is cast to w8.e_2, so a variant id of any other type throws
            // ClassCastException.
            variant.id = ((w8.e_2) node.e("id")).a;
            variant.title = text(node, "title");
            // Anything but an explicit false counts as available, so a variant without the field
            // is taken as for sale.
            variant.availableForSale = !Boolean.FALSE.equals(node.e("availableForSale"));
            if (node.e("selectedOptions") != null) {
                for (Object selected : (List) node.e("selectedOptions")) {
                    VariantOption option = new VariantOption();
                    option.setName(text((w8.a_2) selected, "name"));
                    option.setValue(text((w8.a_2) selected, "value"));
                    variant.options.add(option);
                }
            }
            page.variants.add(variant);
        }
        return page;
    }

    public static Page convertProduct(com.shopify.buy3.b_2.u7_2 product) {
        return mapProduct(product);
    }

    /** The products of a nodes(ids) answer; other node types are skipped, and so are unavailable
     *  products when the app shows only available ones. */
    public static x0_2<Page> mapAll(List<com.shopify.buy3.b_2.s6_2> nodes, ApplicationConfigInitialDataDto config) {
        x0_2<Page> pages = new x0_2<>();
        // Example: with showOnlyAvailableProducts null or false, every product passes. With true,
        // a product whose availableForSale is false is dropped, while one without the field is
        // kept.
        boolean onlyAvailable = config != null && Boolean.TRUE.equals(config.showOnlyAvailableProducts);
        for (com.shopify.buy3.b_2.s6_2 node : nodes) {
            if (node instanceof com.shopify.buy3.b_2.u7_2
                    && (!onlyAvailable || !Boolean.FALSE.equals(node.e("availableForSale")))) {
                pages.add(mapProduct((com.shopify.buy3.b_2.u7_2) node));
            }
        }
        return pages;
    }

    /** The products of the edges of a product connection. */
    public static x0_2<Page> mapProducts(List<com.shopify.buy3.b_2.z7_2> edges) {
        x0_2<Page> pages = new x0_2<>();
        for (com.shopify.buy3.b_2.z7_2 edge : edges) {
            // Each edge's node is cast to a product, and no availability filter applies, unlike in
            // mapAll.
            pages.add(mapProduct((com.shopify.buy3.b_2.u7_2) edge.e("node")));
        }
        return pages;
    }

    public static x0_2<Page> mapPages(List<com.shopify.buy3.b_2.z7_2> edges) {
        // Returns the same as mapProducts: product Page objects, not shop PageItem pages.
        return mapProducts(edges);
    }

    /** A collection, named after the app category (menu entry) that points at it, if one does. */
    public static CollectionModel mapCollection(com.shopify.buy3.b_2.i2_2 collection, List<CategoryDto> categories) {
        CollectionModel model = new CollectionModel();
        model.id = collection.getId().a;
        model.handle = text(collection, "handle");
        model.title = collection.o();
        if (categories != null) {
            for (CategoryDto category : categories) {
                // Both ids pass through normalizeId before equals. When several categories match,
                // each overwrites the last, so the final match's name is kept.
                if (AppUtils.normalizeId(category.getCollectionId()).equals(AppUtils.normalizeId(model.id))) {
                    model.categoryKey = category.getName();
                }
            }
        }
        return model;
    }

    /** A shop page; plainText turns its HTML body into text. */
    public static PageItem convertPage(com.shopify.buy3.b_2.h7_2 page, boolean plainText) {
        PageItem item = new PageItem();
        item.id = page.getId().a;
        item.handle = text(page, "handle");
        item.title = text(page, "title");
        String body = text(page, "body");
        // Example: "<b>Hi</b>" becomes "Hi" with plainText and stays HTML without it; a null body
        // stays null either way.
        item.bodyHtml = plainText && body != null ? Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY).toString() : body;
        item.link = text(page, "onlineStoreUrl");
        return item;
    }

    /** A social link of the fast-action bar; position 1 is the primary one, 2 the secondary. */
    public static LinkedItem mapSocialMedia(SocialMediaDto.Item social, int position) {
        LinkedItem link = new LinkedItem();
        link.type = social.type();
        // The type is used only when title is null; an empty title is kept as it is.
        link.title = social.title != null ? social.title : social.type();
        link.url = social.url;
        return link;
    }
}
