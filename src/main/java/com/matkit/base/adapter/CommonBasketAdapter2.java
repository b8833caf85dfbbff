package com.matkit.base.adapter;

import android.view.View;

import com.matkit.base.activity.CommonBasketActivity;

import java.util.Map;

/** The basket's lines: variant and quantity, with a remove icon. */
public class CommonBasketAdapter2 extends BaseListAdapter<Map.Entry<String, Integer>> {
    public final CommonBasketActivity activity;

    public CommonBasketAdapter2(CommonBasketActivity activity) {
        super(activity, null);
        this.activity = activity;
    }

    @Override
    protected RowHolder createHolder(View row) {
        return new CommonBasketActivity.Holder(row, activity);
    }

    @Override
    protected void bind(RowHolder holder, Map.Entry<String, Integer> line) {
        holder.titleText.setText(line.getKey());
        holder.subtitleText.setText(String.valueOf(line.getValue()));
        holder.actionIcon.setVisibility(View.VISIBLE);
        holder.actionIcon.setOnClickListener(v -> activity.removeItem((CommonBasketActivity.Holder) holder, line.getKey()));
    }
}
