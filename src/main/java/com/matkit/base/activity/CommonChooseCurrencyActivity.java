/*
 * Shows the shop's currency items in a vertical list and a save button at the bottom. The adapter
 * is built from FeatureFlags.getCurrencyItems() and the application's selected currency, and the
 * button is handed to a ClickHandler together with this activity.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.adapter.ShopifyCurrencyAdapter;
import com.matkit.base.view.MatkitButton;

import app.callback.ClickHandler;
import app.model.FeatureFlags;

/** Choose the currency; Done returns a changed choice under "currencyCode". */
public class CommonChooseCurrencyActivity extends MatkitBaseActivity {
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list and the current choice are read once, when the screen is created, so a change
        // made elsewhere while this screen is open does not show here.
        recyclerView.setAdapter(new ShopifyCurrencyAdapter(this, FeatureFlags.getCurrencyItems(), MatkitApplication.instance.getSelectedCurrency()));
        findViewById(R.id.backIv).setOnClickListener(v -> onBackPressed());
        MatkitButton done = findViewById(R.id.bottomBtn);
        // The layout's shared bottom button is relabelled and made visible here; what a tap does
        // is left to the ClickHandler built with this activity.
        done.setText(R.string.button_title_save);
        done.setVisibility(View.VISIBLE);
        done.setOnClickListener(new ClickHandler(this));
    }
}
