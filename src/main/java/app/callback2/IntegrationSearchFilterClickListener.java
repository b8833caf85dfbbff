/*
 * Mode 0 resets the search filter screen. It clears the selected filter, filter value and sort,
 * restores the filter label, empties the search box and runs the search again. Any other mode
 * starts a scan through ScanIntentBuilder, using the portrait capture screen.
 */
package app.callback2;

import android.view.View;

import com.matkit.base.activity.CaptureActivityPortrait;
import com.matkit.base.activity.IntegrationSearchFilterActivity;

import java.util.Objects;

import com.matkit.base.R;
import app.scan.ScanIntentBuilder;

public final class IntegrationSearchFilterClickListener implements View.OnClickListener {
    public final int mode;
    public final IntegrationSearchFilterActivity activity;

    public IntegrationSearchFilterClickListener(IntegrationSearchFilterActivity integrationSearchFilterActivity, int mode) {
        this.mode = mode;
        this.activity = integrationSearchFilterActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                IntegrationSearchFilterActivity integrationSearchFilterActivity = this.activity;
                Objects.requireNonNull(integrationSearchFilterActivity);
                ScanIntentBuilder scanIntentBuilder = new ScanIntentBuilder(integrationSearchFilterActivity);
                // The scan opens CaptureActivityPortrait instead of the builder's own capture
                // screen.
                scanIntentBuilder.captureActivity = CaptureActivityPortrait.class;
                // SCAN_ORIENTATION_LOCKED is set to false in the extras handed to the scan.
                scanIntentBuilder.extras.put("SCAN_ORIENTATION_LOCKED", Boolean.FALSE);
                // The scan is launched only after both settings above are applied to the builder.
                scanIntentBuilder.startScan();
                return;
            }
            // The empty case 0 leaves the switch and reaches the reset below.
            case 0: 
        }
        IntegrationSearchFilterActivity integrationSearchFilterActivity = this.activity;
        // The filter and its value are cleared before runSearch, so the search runs without a
        // filter. The sort is cleared the same way a few lines down.
        integrationSearchFilterActivity.selectedFilter = null;
        integrationSearchFilterActivity.selectedFilterValue = null;
        integrationSearchFilterActivity.filterTitleText.setText(integrationSearchFilterActivity.getString(R.string.search_filter_text_filter));
        integrationSearchFilterActivity.filterValueText.setText("");
        integrationSearchFilterActivity.sortText.setText("");
        integrationSearchFilterActivity.selectedSort = null;
        // With submit set to false, the query text is emptied without triggering a search.
        // runSearch on the next line does the search once.
        integrationSearchFilterActivity.searchView.setQuery("", false);
        integrationSearchFilterActivity.runSearch();
    }
}
