/*
 * Lists currencies by code and check-marks the one whose code matches selectedCurrency. A tap
 * replaces the selection and redraws all rows; no listener is told, so callers read
 * selectedCurrency themselves.
 */
package com.matkit.base.adapter;

import android.content.Context;

import java.util.List;

import app.model.CurrencyItem;

/** The shop's currencies; tapping one selects it. */
public class ShopifyCurrencyAdapter extends BaseListAdapter<CurrencyItem> {
    public CurrencyItem selectedCurrency;

    public ShopifyCurrencyAdapter(Context context, List<CurrencyItem> currencies, CurrencyItem selected) {
        super(context, currencies);
        this.selectedCurrency = selected;
    }

    @Override
    protected void bind(RowHolder holder, CurrencyItem currency) {
        holder.titleText.setText(currency.getCode());
        // Codes are compared rather than objects, so a selection built elsewhere with the same
        // code still marks its row; a null selection marks none.
        holder.subtitleText.setText(selectedCurrency != null && currency.getCode().equals(selectedCurrency.getCode()) ? "\u2713" : "");
        holder.itemView.setOnClickListener(v -> {
            selectedCurrency = currency;
            notifyDataSetChanged();
        });
    }
}
