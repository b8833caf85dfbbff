/*
 * Lists the shop's stores, fetched once in onCreate through
 * ApplicationConfigEndpointsApi.getStoresAsync. A successful answer is stored in
 * MatkitApplication.instance.stores and then posted with the success flag to a DispatchRunnable on
 * the UI thread; a failed call, or one that cannot be started, posts false with no data the same
 * way. StoreListAdapter binds the rows, and a tap returns that store's id and closes, which
 * CommonChooseLanguageAndCurrencyActivity reads under request code 700.
 */
package com.matkit.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.adapter.BaseListAdapter;

import java.util.List;
import java.util.Map;

import app.dispatch.DispatchRunnable;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.ApplicationConfigEndpointsApi;
import io.swagger.client.model.MultiStoreDto;

/** The shop's stores; a tap returns the store's id as "multiStoreSelectedStore". */
public class CommonMultiStoreListActivity extends MatkitBaseActivity {
    public StoreListAdapter storeListAdapter;

    /**
     * Only the binding is defined here; the row holder and its views come from BaseListAdapter.
     */
    public final class StoreListAdapter extends BaseListAdapter<MultiStoreDto> {
        public StoreListAdapter(Context context) {
            super(context, null);
        }

        @Override
        protected void bind(RowHolder holder, MultiStoreDto store) {
            holder.titleText.setText(store.name);
            holder.subtitleText.setText(store.shopDomain);
            // Set on every bind, replacing the listener of a recycled row, so a tap always returns
            // the store the row now shows.
            holder.itemView.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra("multiStoreSelectedStore", store.id));
                finish();
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        findViewById(R.id.backIv).setOnClickListener(v -> onBackPressed());
        RecyclerView list = findViewById(R.id.recyclerView);
        storeListAdapter = new StoreListAdapter(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(storeListAdapter);
        try {
            new ApplicationConfigEndpointsApi(MatkitApplication.instance.apiClient).getStoresAsync(new ApiCallback<List<MultiStoreDto>>() {
                @Override
                public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                    // The failure is posted to the UI thread with no data.
                    runOnUiThread(new DispatchRunnable(false, null, CommonMultiStoreListActivity.this));
                }

                @Override
                public void onSuccess(List<MultiStoreDto> result, int statusCode, Map<String, List<String>> responseHeaders) {
                    // Stored on the application before the UI work is queued.
                    MatkitApplication.instance.stores = result;
                    runOnUiThread(new DispatchRunnable(true, new Object[]{result}, CommonMultiStoreListActivity.this));
                }

                // Transfer progress is not used.
                @Override
                public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                }

                @Override
                public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                }
            });
        } catch (ApiException e) {
            // A call that cannot be started takes the same path as a failed answer.
            runOnUiThread(new DispatchRunnable(false, null, this));
        }
    }
}
