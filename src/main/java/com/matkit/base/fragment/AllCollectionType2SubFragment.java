/*
 * Fills the message layout for one collection. The id comes from the "categoryId" argument and the
 * title from FilterUtils.findCollection, and the close icon is hidden. The action button reads
 * "view all" and is handed to a ClickHandler built with this fragment. collectionId is a public
 * field and is set before that listener exists.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.matkit.base.R;
import com.matkit.base.view.MatkitButton;
import com.matkit.base.view.MatkitTextView;

import app.callback.ClickHandler;
import app.model.CollectionModel;
import app.ui.FilterUtils;

/** One collection of the all-collections screen (argument "categoryId") with "view all". */
public class AllCollectionType2SubFragment extends BaseFragment {
    public String collectionId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_message, container, false);
        collectionId = getArguments() != null ? getArguments().getString("categoryId") : null;
        // With no arguments or no id, collection stays null and the title is set to null, which
        // leaves it empty instead of failing.
        CollectionModel collection = collectionId != null ? FilterUtils.findCollection(collectionId) : null;
        view.findViewById(R.id.closeIv).setVisibility(View.GONE);
        ((MatkitTextView) view.findViewById(R.id.titleTv)).setText(collection != null ? collection.getTitle() : null);
        MatkitButton all = view.findViewById(R.id.actionBtn);
        all.setText(R.string.button_title_view_all);
        all.setVisibility(View.VISIBLE);
        all.setOnClickListener(new ClickHandler(this));
        return view;
    }
}
