/*
 * Keeps two linked lists for one product page: the variants, and, in the nested adapter, every
 * option value of all variants. Selecting a variant from either list replaces selectedItems with
 * that variant's options, redraws the variant rows and hands the option adapter to TaskRunnable.
 * The constructor fills variants before it builds the option adapter, because that adapter is
 * given the same list object. It then selects the first variant when there is one.
 */
package com.matkit.base.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import androidx.constraintlayout.helper.widget.TaskRunnable;
import app.callback2.ChooseVariantNoOpClickListener;
import app.model.Page;
import app.model.ProductVariant;
import app.model.VariantOption;

/** The variants of a product; the chosen one's option values are the selected items. */
public class VariantAdapter extends BaseListAdapter<ProductVariant> {
    /** Every option value of the product's variants. */
    public final List<VariantOption> variants = new ArrayList<>();
    /**
     * Option values of the current variant. The option rows test them with contains, so marking
     * depends on the options' equals.
     */
    public final List<VariantOption> selectedItems = new ArrayList<>();
    public final VariantItemAdapter optionAdapter;
    public ProductVariant selected;

    /** The option values of the product; choosing one chooses the first variant that has it. */
    public static class VariantItemAdapter extends BaseListAdapter<VariantOption> {
        public final VariantAdapter adapter;

        public VariantItemAdapter(Context context, VariantAdapter adapter) {
            super(context, adapter.variants);
            this.adapter = adapter;
        }

        @Override
        protected void bind(RowHolder holder, VariantOption option) {
            holder.titleText.setText(option.name + ": " + option.value);
            holder.subtitleText.setText(adapter.selectedItems.contains(option) ? "\u2713" : "");
            // An unselectable option is drawn at half opacity and gets the shared
            // ChooseVariantNoOpClickListener instead of a listener that selects.
            holder.itemView.setAlpha(option.selectable ? 1f : 0.5f);
            if (!option.selectable) {
                holder.itemView.setOnClickListener(ChooseVariantNoOpClickListener.INSTANCE);
                return;
            }
            holder.itemView.setOnClickListener(v -> {
                // The first variant in list order that contains the tapped option is selected, so
                // an option found in several variants always picks the earlier one. With no match
                // the selection stays as it is.
                for (ProductVariant variant : adapter.items) {
                    if (variant.getOptions().contains(option)) {
                        adapter.select(variant);
                        return;
                    }
                }
            });
        }
    }

    public VariantAdapter(Context context, Page page) {
        super(context, page.getVariants());
        for (ProductVariant variant : page.getVariants()) {
            // Options are appended per variant with no duplicate removal, so an equal option in
            // two variants is listed twice.
            variants.addAll(variant.getOptions());
        }
        optionAdapter = new VariantItemAdapter(context, this);
        if (!items.isEmpty()) {
            select(items.get(0));
        }
    }

    public void select(ProductVariant variant) {
        selected = variant;
        selectedItems.clear();
        selectedItems.addAll(variant.getOptions());
        notifyDataSetChanged();
        new TaskRunnable(optionAdapter).run();
    }

    @Override
    protected void bind(RowHolder holder, ProductVariant variant) {
        holder.titleText.setText(variant.title);
        holder.subtitleText.setText(variant == selected ? "\u2713" : "");
        holder.itemView.setOnClickListener(v -> select(variant));
    }
}
