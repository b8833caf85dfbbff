/*
 * Turns one page of a collections query into mapped entries and decides whether to fetch another
 * page. invoke reads the "collections" connection from the response data and maps each edge's node
 * through StorefrontMapper.mapCollection against the application's category list. The mapped
 * entries are appended to the list passed in at construction. The same list and callback go into
 * ProductHelper.loadShopifyCollections for the next page, so entries build up across calls until
 * the page info reports no further pages.
 */
package app.api;

import android.content.Context;

import app.ui.BooleanCallback;
import app.ui.FilterUtils;
import app.ui.StorefrontMapper;
import com.matkit.MatkitApplication;

import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Collects collections page by page into the shared list. On the last page it saves the list and
 * answers through MainThreadFlagCallback.
 */
public final class CollectionsLoader implements kotlin.jvm.functions.Function1 {
    public final com.shopify.buy3.b_2.p8_2 client;
    public final BooleanCallback callback;
    public final ArrayList collections;
    public final Context context;

    public CollectionsLoader(com.shopify.buy3.b_2.p8_2 query, BooleanCallback booleanCallback, ArrayList arrayList, Context context) {
        this.client = query;
        this.callback = booleanCallback;
        this.collections = arrayList;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        com.shopify.buy3.b_2.p8_2 query = this.client;
        BooleanCallback booleanCallback = this.callback;
        ArrayList arrayList = this.collections;
        Context context = this.context;
        t8.b_2 result = (t8.b_2) obj;
        if (result instanceof t8.b_2.b_3) {
            t8.g_2 response = ((t8.b_2.b_3) result).a;
            if (response.a) {
                ErrorReporter.report(query, result, "Shopify", "loadShopifyCollections", null);
                booleanCallback.onResult2(false);
            } else {
                // data.e("collections") is read twice: once to keep the connection for its
                // pageInfo, and once to get its edge list.
                w8.a_2 data = (com.shopify.buy3.b_2.o8_2) response.b;
                w8.a_2 connection = (com.shopify.buy3.b_2.j2_2) data.e("collections");
                ArrayList edges = (ArrayList) ((com.shopify.buy3.b_2.j2_2) data.e("collections")).n();
                // An empty edge list answers true at once and skips the save call below. This
                // happens whether it is the first page or a later page.
                if (!edges.isEmpty()) {
                    List<CategoryDto> categories = MatkitApplication.instance.categories;
                    io.realm.x0_2 collectionList = new io.realm.x0_2();
                    Iterator it = edges.iterator();
                    while (it.hasNext()) {
                        com.shopify.buy3.b_2.k2_2 edge = (com.shopify.buy3.b_2.k2_2) it.next();
                        // Null edges and edges without a node are skipped, so the list can grow by
                        // fewer entries than the page had edges.
                        if (edge != null && edge.n() != null) {
                            collectionList.add(StorefrontMapper.mapCollection(edge.n(), categories));
                        }
                    }
                    arrayList.addAll(collectionList);
                    // The next request's cursor is read from the last edge of this page. With
                    // three edges, for example, it is the cursor of the third edge.
                    String cursor = (String) ((com.shopify.buy3.b_2.k2_2) edges.get(edges.size() - 1)).e("cursor");
                    com.shopify.buy3.b_2.k7_2 pageInfo = (com.shopify.buy3.b_2.k7_2) connection.e("pageInfo");
                    // Keep paging from the last cursor while more pages exist
                    if (pageInfo.n()) {
                        ProductHelper.loadShopifyCollections(context, cursor, booleanCallback, arrayList);
                    } else {
                        io.realm.n0_2.b0();
                        FilterUtils.saveCollections(arrayList, new MainThreadFlagCallback(booleanCallback));
                    }
                } else {
                    booleanCallback.onResult2(true);
                }
            }
        } else {
            ErrorReporter.report(query, result, "Shopify", "loadShopifyCollections", null);
            booleanCallback.onResult2(false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
