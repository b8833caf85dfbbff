/*
 * Runs the lookup of the selected code and the currency groups on the thread that calls run. The
 * DispatchRunnable posted to the main looper afterwards carries the verdict and the previous
 * currency.
 */
package app.currency;

import android.os.Handler;
import android.os.Looper;

import app.api.ProductHelper;
import app.dispatch.DispatchRunnable;
import app.model.CountryCurrencyGroup;
import app.model.FeatureFlags;

/**
 * Checks, off the main thread, that a detected currency is one the app's currency groups offer;
 * DispatchRunnable 22 then keeps it, or goes back to the previous one, and lets the start go on.
 */
public final class CurrencyUpdateTask implements Runnable {
    public final ProductHelper helper;
    public final String previousCurrency;

    public CurrencyUpdateTask(ProductHelper helper, String previousCurrency) {
        this.helper = helper;
        this.previousCurrency = previousCurrency;
    }

    @Override
    public void run() {
        String selected = FeatureFlags.getCurrencyCode();
        boolean offered = false;
        for (CountryCurrencyGroup group : FeatureFlags.getCurrencyGroups()) {
            // A case-insensitive match with any group sets offered, and the loop still visits
            // every group; e.g. "usd" matches a group with "USD". No groups leave it false.
            offered |= selected.equalsIgnoreCase(group.getCurrencyCode());
        }
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(helper, offered, previousCurrency));
    }
}
