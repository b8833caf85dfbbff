/*
 * Restores one cached JSON payload from the repository's preferences and either applies it to the
 * repository or reports a failure. Each branch reads a fixed preferences key and records an
 * analytics event that names the payload. It then parses the payload with the repository's Gson
 * and applies the result. When the key is absent or empty, the stored error and attempt go to the
 * repository's load listener together with a new CollectionSyncListener.
 */
package app.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.matkit.MatkitApplication;
import com.matkit.base.util.Analytics;

import io.swagger.client.ApiException;
import io.swagger.client.model.InitialDataConfigDto;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Restores cached data from preferences; kind 0 is the initial data, 1 the showcase
 * and any other value the review sort options.
 */
public final class CacheLoadTask implements Runnable {

    public final int kind;
    public final ProductHelper repository;
    /**
     * run never inspects error or attempt; it only forwards them to the listener's onFailure.
     */
    public final ApiException error;
    public final int attempt;

    public CacheLoadTask(ProductHelper repository, ApiException error, int attempt, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.error = error;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                ProductHelper repository = this.repository;
                ApiException error = this.error;
                int attempt = this.attempt;

                // Fetch JSON from SharedPreferences
                String cacheInitialDataConfigDto = repository.preferences.getString("initialDataJson", null);

                // TextUtils.isEmpty is true for both null and "", so a missing key and an empty
                // stored string take the same failure path.
                if (!TextUtils.isEmpty(cacheInitialDataConfigDto)) {
                    Analytics.getInstance().record("initialData");
                    Gson gson = repository.getGson();
                    // The catch covers both parsing and applyInitialData, so either failure is
                    // reported like an empty cache, but only when a load listener is set;
                    // otherwise nothing else happens.
                    try {
                        InitialDataConfigDto initialData = gson.fromJson(cacheInitialDataConfigDto, InitialDataConfigDto.class);
                        repository.applyInitialData(initialData);
                    } catch (Exception ex) {
                        if (repository.loadListener != null) {
                            repository.loadListener.onFailure(repository, error, attempt, new CollectionSyncListener(repository, 0));
                        }
                    }

                } else {
                    // Nothing cached: report the failure to the listener
                    if (repository.loadListener != null) {
                        repository.loadListener.onFailure(repository, error, attempt, new CollectionSyncListener(repository, 0));
                    }
                }
                return;
            }
            case 1: {
                ProductHelper repository = this.repository;
                ApiException error = this.error;
                int attempt = this.attempt;

                String cacheShowcase = repository.preferences.getString("showcaseJson", null);

                if (!TextUtils.isEmpty(cacheShowcase)) {
                    Analytics.getInstance().record("showcase");
                    // fromJson gets the full Type from this token rather than a Class, which is
                    // how Gson learns the element type of the list it builds.
                    Type type = new ShowcaseItemListTypeToken(repository).getType();
                    repository.applyShowcase((List) repository.getGson().fromJson(cacheShowcase, type), true);
                } else {
                    // Nothing cached: report the failure to the listener
                    if (repository.loadListener != null) {
                        repository.loadListener.onFailure(repository, error, attempt, new CollectionSyncListener(repository, 0));
                    }
                }
                return;
            }
            default: {
                ProductHelper repository = this.repository;
                ApiException error = this.error;
                int attempt = this.attempt;

                String cacheReviewSort = repository.preferences.getString("reviewSortJson", null);

                if (!TextUtils.isEmpty(cacheReviewSort)) {
                    Analytics.getInstance().record("reviewSort");
                    Type type = new ReviewSortKeyListTypeToken(repository).getType();
                    ArrayList list = (ArrayList) repository.getGson().fromJson(cacheReviewSort, type);
                    // The parsed list is stored on the application singleton, so later readers get
                    // it without going through the repository.
                    MatkitApplication.instance.reviewSortList = list;
                    // The pending "reviewSort" entry is removed before checkCompleted runs, so
                    // that check already counts this request as done.
                    repository.pendingRequests.remove("reviewSort");
                    repository.checkCompleted();
                } else {
                    // Nothing cached: report the failure to the listener
                    if (repository.loadListener != null) {
                        repository.loadListener.onFailure(repository, error, attempt, new CollectionSyncListener(repository, 0));
                    }
                }
                return;
            }
        }
    }
}
