/*
 * Builds search, suggestion and filter URLs for whichever search backend the feature flags enable,
 * and sends them as Volley GET requests. Each method checks SearchSpring first and the BC filter
 * second, so SearchSpring wins when both are on. When neither is on, the builders return "" and
 * sendRequest does nothing. Page size and shop domain come from FilterUtils, given
 * io.realm.n0_2.b0(). The requests use SearchCallback with kinds 0 and 1 for SearchSpring and 2
 * and 3 for the BC filter, and all share one lazily created queue.
 */
package app.api;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;

import app.filter.FilterValue;
import app.model.CategoryData;
import app.model.FeatureFlags;
import app.requests.BcFilterRequests;
import app.requests.SearchSpringRequests;
import app.ui.FilterUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

public class SearchRequests {
    /**
     * Created on first use by getRequestQueue and reused for every later request.
     */
    public static RequestQueue requestQueue;

    /**
     * Sending the request.
     */
    public static void sendRequest(String url, final ResultCallback callback) {
        // With neither flag set, no request is queued and callback is never invoked.
        if (FeatureFlags.isSearchSpringEnabled()) {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                    new SearchCallback(callback, url, 0),
                    new SearchCallback(url, callback, 1));

            // Requests carrying this backend's TAG are cancelled before the new request is queued.
            getRequestQueue().cancelAll(SearchSpringRequests.TAG);
            getRequestQueue().add(request);
        }else if (FeatureFlags.isBcFilterEnabled()) {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                    new SearchCallback(callback, url, 2),
                    new SearchCallback(url, callback, 3));
            getRequestQueue().cancelAll(BcFilterRequests.TAG);
            getRequestQueue().add(request);
        }
    }

    /**
     * Both branches add the page, tag filters and sort. Only the BC filter branch adds currency
     * and availability, and it can take the collection from a tag in place of collectionId.
     */
    public static String buildSearchUrl(@Nullable String query, @Nullable String collectionId,
                                        ArrayList<FilterValue> tagList, int page, CategoryData sort) {

        String url = "";
        if (FeatureFlags.isSearchSpringEnabled()) {
            url = "https://api.searchspring.net/api/search/autocomplete.json?siteId=" +
                    FeatureFlags.getSearchSpringSiteId() +
                    "&resultsFormat=native" + "&resultsPerPage=" +
                    FilterUtils.getSettings(io.realm.n0_2.b0()).getProductsPerPage() +
                    "&bgfilter.ss_hidden=0"; // filter out hidden

            // In the SearchSpring branch the query and tag parts are URL-encoded; the collection
            // id is appended as it is.
            if (!TextUtils.isEmpty(query)) {
                url += "&q="  + Uri.encode(query);
            }

            if (!TextUtils.isEmpty(collectionId)) {
                url += "&bgfilter.collection_id=" + collectionId; // set collection filter
            }

            if (tagList != null && tagList.size() > 0) {
                // Each tag adds one filter.<key>=<value> pair, so repeated keys give repeated
                // parameters.
                for (FilterValue tag : tagList)
                    url += "&filter." + Uri.encode(tag.key) + "=" + Uri.encode(tag.value); // set the tags filters
            }

            url += "&page=" + page;

            if (sort != null && sort.sortKey != null) {
                // For example, sortKey price with reverse true appends "&sort.price=desc". reverse
                // is unboxed here, so it must be non-null whenever sortKey is set.
                String sortString = sort.reverse ? "desc" : "asc";
                url += "&sort." + sort.sortKey + "=" + sortString;
            }

        }else if (FeatureFlags.isBcFilterEnabled()) {
            url = "https://services.mybcapps.com/bc-sf-filter/search?shop=" +
                    FilterUtils.getShop(io.realm.n0_2.b0()).getDomain() +
                    "&page=" + page +
                    "&limit=" + FilterUtils.getSettings(io.realm.n0_2.b0()).getProductsPerPage() +
                    "&build_filter_tree=true";
            // Any exception from here on is swallowed, and url stays as it was built up to that
            // point.
            try {

                if (!TextUtils.isEmpty(query)) {
                    url += "&q=" + URLEncoder.encode(query, "utf-8");
                }

                if (tagList != null && tagList.size() > 0) {
                    for (FilterValue tag : tagList) {
                        // A collection tag is not sent as a filter; its value replaces
                        // collectionId, and the last such tag wins.
                        if (tag.type != null && tag.type.equals("collection")) {
                            collectionId = tag.value;
                        } else if (!TextUtils.isEmpty(tag.type) && "review_ratings".equals(tag.type)) {
                            if (tag.showExactRating) {
                                url += "&pf_r_review_ratings_show_exact_rating=true";
                            } else {
                                url += "&pf_r_review_ratings_show_exact_rating=false";
                            }

                            // Rating tags send a star count from ratingToStars instead of the raw
                            // value.
                            url += "&" + URLEncoder.encode(tag.key, "utf-8") + "=" + ratingToStars(tag);
                        } else {
                            url += "&" + URLEncoder.encode(tag.key, "utf-8") + "=" +
                                    URLEncoder.encode(tag.value, "utf-8");
                        }
                    }
                }

                if (!TextUtils.isEmpty(collectionId)) {
                    url += "&collection_scope=" + collectionId;
                }

                // Only a non-empty String sortKey is sent. It is sent unencoded and without a
                // direction, so reverse has no effect in this branch.
                if (sort != null && sort.sortKey != null && sort.sortKey instanceof String) {
                    String sortString = (String) sort.sortKey;
                    if (!TextUtils.isEmpty(sortString)) {
                        url += "&sort=" + sort.sortKey;
                    }

                }

                if (AppUtils.isMultiCurrencyEnabled()) {
                    // Lowercasing with an English locale keeps the code independent of the device
                    // locale.
                    url += "&currency=" + MatkitApplication.instance.getSelectedCurrency().code.toLowerCase(new Locale("en"));
                }

                // In this branch the availability flags are always written, either as true or as
                // false.
                if (FeatureFlags.showOnlyAvailableProducts()) {
                    url += "&product_available=true&variant_available=true";
                } else {
                    url += "&product_available=false&variant_available=false";
                }
            } catch (Exception e) {

            }
        }

        return url;
    }

    /**
     * The SearchSpring suggest URL carries the site id and the query; collectionId is used by the
     * BC filter only. In the BC filter branch, if encoding the query throws, the URL stays "".
     */
    public static String buildSuggestUrl(String query, @Nullable String collectionId) {
        String url = "";
        if (FeatureFlags.isSearchSpringEnabled()) {
            url = "https://suggest.searchspring.net/api/suggest/query?siteId=" + FeatureFlags.getSearchSpringSiteId() + "&q=" + Uri.encode(query);
        }else if (FeatureFlags.isBcFilterEnabled()) {
            // The shop domain is read outside the try, so a failure there reaches the caller.
            String shop = FilterUtils.getShop(io.realm.n0_2.b0()).getDomain();
            try {
                url = "https://services.mybcapps.com/bc-sf-filter/search/suggest?shop="
                        + shop + "&q=" + URLEncoder.encode(query, "utf-8") + "&build_filter_tree=true";

                if (!TextUtils.isEmpty(collectionId)) {
                    url += "&collection_scope=" + collectionId;
                }

                if (FeatureFlags.showOnlyAvailableProducts()) {
                    url += "&product_available=true&variant_available=true";
                } else {
                    url += "&product_available=false&variant_available=false";
                }

            } catch (Exception e) {

            }
        }

        return url;
    }

    /**
     * Built like buildSearchUrl but without query text. SearchSpring uses its search endpoint
     * instead of autocomplete, and the BC filter uses its filter endpoint.
     */
    public static String buildFilterUrl(@Nullable String collectionId, ArrayList<FilterValue> tagList, int page,
                                        CategoryData sort) {

        String url = "";
        if (FeatureFlags.isSearchSpringEnabled()) {
            url = "https://api.searchspring.net/api/search/search.json?siteId=" +
                    FeatureFlags.getSearchSpringSiteId() +
                    "&resultsFormat=native" + "&resultsPerPage=" +
                    FilterUtils.getSettings(io.realm.n0_2.b0()).getProductsPerPage() +
                    "&bgfilter.ss_hidden=0"; // filter out hidden

            if (!TextUtils.isEmpty(collectionId)) {
                url += "&bgfilter.collection_id=" + collectionId; // set collection filter
            }

            if (tagList != null && tagList.size() > 0) {
                for (FilterValue tag : tagList)
                    url += "&filter." + Uri.encode(tag.key) + "=" + Uri.encode(tag.value); // set the tags filters
            }

            url += "&page=" + page;

            if (sort != null && sort.sortKey != null) {
                String sortString = sort.reverse ? "desc" : "asc";
                url += "&sort." + sort.sortKey + "=" + sortString;
            }
        }else if (FeatureFlags.isBcFilterEnabled()) {
            url = "https://services.mybcapps.com/bc-sf-filter/filter?shop=" +
                    FilterUtils.getShop(io.realm.n0_2.b0()).getDomain() +
                    "&page=" + page +
                    "&limit=" + FilterUtils.getSettings(io.realm.n0_2.b0()).getProductsPerPage() +
                    "&build_filter_tree=true";
            // As in buildSearchUrl, an exception leaves url as built so far, and collection tags
            // override collectionId.
            try {
                if (tagList != null && tagList.size() > 0) {
                    for (FilterValue tag : tagList) {
                        if (tag.type != null && tag.type.equals("collection")) {
                            collectionId = tag.value;
                        } else if (!TextUtils.isEmpty(tag.type) && "review_ratings".equals(tag.type)) {
                            if (tag.showExactRating) {
                                url += "&pf_r_review_ratings_show_exact_rating=true";
                            } else {
                                url += "&pf_r_review_ratings_show_exact_rating=false";
                            }

                            url += "&" + URLEncoder.encode(tag.key, "utf-8") + "=" + ratingToStars(tag);
                        } else {
                            url += "&" + URLEncoder.encode(tag.key, "utf-8") + "=" +
                                    URLEncoder.encode(tag.value, "utf-8");
                        }
                    }
                }

                if (!TextUtils.isEmpty(collectionId)) {
                    url += "&collection_scope=" + collectionId;
                }

                if (sort != null && sort.sortKey != null && sort.sortKey instanceof String) {
                    String sortString = (String) sort.sortKey;
                    if (!TextUtils.isEmpty(sortString)) {
                        url += "&sort=" + sort.sortKey;
                    }

                }

                if (AppUtils.isMultiCurrencyEnabled()) {
                    url += "&currency=" + MatkitApplication.instance.getSelectedCurrency().code.toLowerCase(new Locale("en"));
                }

                if (FeatureFlags.showOnlyAvailableProducts()) {
                    url += "&product_available=true&variant_available=true";
                } else {
                    url += "&product_available=false&variant_available=false";
                }
            } catch (Exception e) {

            }
        }

        return url;
    }

    public static int ratingToStars(FilterValue tag) {
        double rating = 0;
        if (tag.value.contains(":")) {
            rating = AppUtils.toDouble(tag.value.split(":")[0]);
        } else if (tag.value.contains("-")) {
            rating = AppUtils.toDouble(tag.value.split("-")[0]);
        }

        // Below 1.5 gives 1, below 2.5 gives 2, below 3.5 gives 3, below 4.5 gives 4, and anything
        // else gives 5. The final return is reached only for NaN.
        if(rating < 1.5) {
            return 1;
        } else if(rating > 1.49 && rating < 2.5) {
            return 2;
        } else if(rating > 2.49 && rating < 3.5) {
            return 3;
        } else if(rating > 3.49 && rating < 4.5) {
            return 4;
        } else if(rating > 4.49) {
            return 5;
        }

        return 1;
    }

    public static RequestQueue getRequestQueue() {
        // Built with the application context and the swagger client's Volley stack, so every
        // sendRequest call shares one queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(MatkitApplication.instance.getApplicationContext(), io.swagger.client.Configuration.volleyStack());
        }

        return requestQueue;
    }
}
