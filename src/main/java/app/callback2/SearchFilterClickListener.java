/*
 * Mode 0 posts a FilterSourceEvent: CATEGORY when the activity has at least one collection, and
 * SEARCH otherwise. Any other mode acts as a back press.
 */
package app.callback2;

import android.view.View;

import com.matkit.base.activity.CommonSearchFilterActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import app.event.FilterSourceEvent;
import app.model.CollectionModel;

public final class SearchFilterClickListener implements View.OnClickListener {
    public final int mode;
    public final CommonSearchFilterActivity activity;

    public SearchFilterClickListener(CommonSearchFilterActivity commonSearchFilterActivity, int mode) {
        this.mode = mode;
        this.activity = commonSearchFilterActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                CommonSearchFilterActivity commonSearchFilterActivity = this.activity;
                commonSearchFilterActivity.onBackPressed();
                return;
            }
            case 0: 
        }
        ArrayList<CollectionModel> collections = this.activity.collections;
        // A null or empty collections list posts SEARCH.
        if (collections != null && collections.size() > 0) {
            EventBus.getDefault().post(new FilterSourceEvent("CATEGORY"));
            return;
        }
        EventBus.getDefault().post(new FilterSourceEvent("SEARCH"));
    }
}
