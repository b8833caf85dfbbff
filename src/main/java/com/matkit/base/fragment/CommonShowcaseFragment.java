/*
 * Lists every CartItem stored in the Realm as a row showing its action label and the number of its
 * showcase items. Each row's tap goes to a ShowcaseClickListener that shares one
 * ShowcaseActionHandler with the other rows. The two static fields can be reached from outside the
 * fragment: any code can set pendingTarget and start captureLauncher. The callback registered in
 * onCreate then opens pendingTarget, but only when the started activity returns RESULT_OK and a
 * target has been set.
 */
package com.matkit.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.base.R;
import com.matkit.base.adapter.BaseListAdapter;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.ShowcaseActionHandler;

import java.util.ArrayList;

import app.model.CartItem;
import app.ui.ShowcaseClickListener;
import io.realm.RealmQuery;
import io.realm.n0_2;

/**
 * The home showcase: its sections in order; a tap runs the section's action, a scan section opens
 * the scanner and then the section's target.
 */
public class CommonShowcaseFragment extends BaseFragment {
    /** The target to open once the scanner returns. */
    public static String pendingTarget;
    /**
     * Assigned anew in every onCreate, so it always refers to the launcher of the most recently
     * created instance of this fragment.
     */
    public static ActivityResultLauncher<Intent> captureLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AndroidX requires registerForActivityResult to run before the fragment is started, so
        // the launcher is built here rather than when a row is tapped.
        captureLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == android.app.Activity.RESULT_OK && pendingTarget != null) {
                // The target opens with the source tag "SHOWCASE" and null for every other
                // argument; pendingTarget keeps its value afterwards.
                AppUtils.openTarget(getActivity(), pendingTarget, null, null, null, null, "SHOWCASE");
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list, container, false);
        // The shared list layout has a back icon, and it is hidden on this screen.
        view.findViewById(R.id.backIv).setVisibility(View.GONE);
        ShowcaseActionHandler actions = new ShowcaseActionHandler(getActivity());
        RecyclerView list = view.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The Realm results are copied into an ArrayList once, so the set of rows stays fixed
        // until the view is created again.
        list.setAdapter(new BaseListAdapter(getActivity(), new ArrayList(new RealmQuery<>(n0_2.b0(), CartItem.class).findAll())) {
            @Override
            protected void bind(RowHolder holder, Object item) {
                CartItem section = (CartItem) item;
                holder.titleText.setText(section.getActionLabel());
                // The count is shown as plain digits: a section with three showcase items shows
                // "3".
                holder.subtitleText.setText(String.valueOf(section.getShowcaseItems().size()));
                // The mode is 4 only when the action type equals "SCAN" exactly, case included;
                // "Scan" or a null type gives 1.
                holder.itemView.setOnClickListener(new ShowcaseClickListener(actions, section, "SCAN".equals(section.getActionType()) ? 4 : 1));
            }
        });
        return view;
    }
}
