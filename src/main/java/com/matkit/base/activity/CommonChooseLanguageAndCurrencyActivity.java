/*
 * Keeps a working copy of the language, currency and store in public fields, seeded in onCreate
 * from FeatureFlags, the application's selected currency and the saved store preference, and shows
 * it through showSelection. The language and currency pickers are dialogs that overwrite these
 * fields and redraw; they store nothing themselves. The store is chosen in
 * CommonMultiStoreListActivity and comes back under request code 700. applySelection writes the
 * language and keeps a non-cancelable progress dialog up while the collections reload, handing
 * both to a CallbackDispatcher.
 */
package com.matkit.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.view.MatkitTextView;
import com.matkit.base.view.ShopneyProgressBar;

import java.util.ArrayList;
import java.util.List;

import app.api.ProductHelper;
import app.callback.ClickHandler;
import app.callback2.CallbackDispatcher;
import app.callback2.LanguageChooserClickListener;
import app.callback2.LanguageCurrencySaveListener;
import app.model.CurrencyItem;
import app.model.FeatureFlags;
import app.ui.FilterUtils;

/**
 * Choose the language, currency and store. Save returns the changes to the caller; apply sets
 * the language at once and reloads the collections in it before going back.
 */
public class CommonChooseLanguageAndCurrencyActivity extends MatkitBaseActivity {
    public String selectedLanguage;
    /**
     * The currency is held twice: the model from the list and its code. showSelection prefers the
     * model's code and falls back to selectedCurrency when the model is null.
     */
    public CurrencyItem selectedCurrencyModel;
    public String selectedCurrency;
    /**
     * Store id from the "multiStoreSelectedStore" preference, null if it was never written,
     * replaced by the id returned from the store list.
     */
    public String selectedStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_currency);
        selectedLanguage = FeatureFlags.getLanguageCode();
        selectedCurrencyModel = MatkitApplication.instance.getSelectedCurrency();
        selectedCurrency = FeatureFlags.getCurrencyCode();
        selectedStore = MatkitApplication.instance.preferences.getString("multiStoreSelectedStore", null);
        // The listener classes pick their action by the number they are given:
        // LanguageChooserClickListener 1 for back and 0 for the language row;
        // LanguageCurrencySaveListener 0 for the currency row and 1 for save.
        findViewById(R.id.backIv).setOnClickListener(new LanguageChooserClickListener(this, 1));
        findViewById(R.id.languageTv).setOnClickListener(new LanguageChooserClickListener(this, 0));
        findViewById(R.id.currencyTv).setOnClickListener(new LanguageCurrencySaveListener(this, 0));
        // Request code 700 is the one matched in onActivityResult, which reads the chosen store id
        // from the returned intent.
        findViewById(R.id.storeTv).setOnClickListener(v ->
                startActivityForResult(new Intent(this, CommonMultiStoreListActivity.class), 700));
        findViewById(R.id.saveBtn).setOnClickListener(new LanguageCurrencySaveListener(this, 1));
        findViewById(R.id.applyBtn).setOnClickListener(new ClickHandler(this));
        // Fills the three rows with the starting values before any picker is used.
        showSelection();
    }

    /**
     * Reads only the fields, so each picker calls it after changing one, keeping all three rows in
     * step with the working copy.
     */
    public void showSelection() {
        ((MatkitTextView) findViewById(R.id.languageTv)).setText(selectedLanguage);
        ((MatkitTextView) findViewById(R.id.currencyTv)).setText(selectedCurrencyModel != null ? selectedCurrencyModel.code : selectedCurrency);
        ((MatkitTextView) findViewById(R.id.storeTv)).setText(selectedStore);
    }

    public void openLanguageList() {
        List<String> languages = MatkitApplication.instance.languages;
        // The items are the list's strings as they stand, and which is an index into that same
        // list, so the list must not change while the dialog is open.
        new AlertDialog.Builder(this).setItems(languages.toArray(new String[0]), (dialog, which) -> {
            selectedLanguage = languages.get(which);
            showSelection();
        }).show();
    }

    public void openCurrencyList() {
        List<CurrencyItem> currencies = FeatureFlags.getCurrencyItems();
        // codes mirrors currencies index by index, so one dialog position picks both the model and
        // its code; with an empty list the dialog has no items.
        String[] codes = new String[currencies.size()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = currencies.get(i).getCode();
        }
        new AlertDialog.Builder(this).setItems(codes, (dialog, which) -> {
            selectedCurrencyModel = currencies.get(which);
            selectedCurrency = codes[which];
            showSelection();
        }).show();
    }

    /** Sets the chosen language and reloads the shop's collections in it; then goes back. */
    public void applySelection() {
        FilterUtils.setLanguage(selectedLanguage);
        // commit() writes synchronously, so the saved language is stored before the collections
        // are requested below.
        MatkitApplication.instance.preferences.edit().putString("languageCode", selectedLanguage).commit();
        // Not cancelable, so the user cannot leave this screen while the collections reload; the
        // dialog is passed to the dispatcher along with this activity.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(new ShopneyProgressBar(this)).setCancelable(false).create();
        dialog.show();
        CallbackDispatcher dispatcher = new CallbackDispatcher(this, dialog);
        // Whatever the load reports is passed to the dispatcher with an empty argument array.
        ProductHelper.loadShopifyCollections(this, null, loaded -> dispatcher.onResult(loaded, new Object[0]), new ArrayList());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a store chosen with RESULT_OK is taken; backing out of the list returns
        // RESULT_CANCELED and leaves selectedStore as it was.
        if (requestCode == 700 && resultCode == RESULT_OK) {
            selectedStore = data.getStringExtra("multiStoreSelectedStore");
            showSelection();
        }
    }
}
