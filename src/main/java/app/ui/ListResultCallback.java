/*
 * Receives one page of Page results together with a next-page token, a count and a stock flag; the
 * first three may be null.
 */
package app.ui;

import androidx.annotation.Nullable;

import java.util.List;

import app.model.Page;

public interface ListResultCallback {
    void onResult(@Nullable List<Page> products, @Nullable String nextPageToken,
                  @Nullable Integer count, Boolean isStockAvailable);
}
