/*
 * Wraps one of seven unrelated UI actions in a single Runnable. Each constructor stores a fixed
 * type code and keeps its argument as target. run switches on that code and casts target back to
 * the type that constructor took, so the constructors and the cases must stay paired. Java
 * overload resolution on the caller's static argument type picks the action: an Activity goes to
 * the alert, a plain Context to finishAffinity, and a Theme5MainActivity to the menu reset.
 */
package loyalty.web;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.matkit.MatkitApplication;
import com.matkit.base.fragment.loyalty.SmileIOFragment;
import com.matkit.base.util.AppUtils;
import com.matkit.theme5.activity.Theme5MainActivity;
import com.uxcam.internals.dg;
import com.uxcam.internals.fl;

import app.adapter.ThemeAdapter;
import app.api.ProductHelper;

import io.realm.c1_2;

import app.ui.ListResultCallback;
import app.ui.AlertDialogBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import com.matkit.base.R;

import app.model.MenuItem;
import app.model.CurrencyEntry;
import app.model.CountryCurrencyGroup;
import app.model.FeatureFlags;
import app.model.CurrencyListType;

import app.currency.CurrencyUpdateTask;

// Runs one of several UI actions; the constructor used picks the action.
public final class UiTask implements Runnable {
    /**
     * Action code from 0 to 6, fixed by the constructor; code 6 comes from the fl constructor and
     * is handled by the default case.
     */
    public final int type;
    /**
     * The chosen constructor's argument, held as Object and cast back in run.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (type) {
            // Hides the SmileIO fragment's progress bar.
            case 0:
                ((SmileIOFragment.LoadingHandler) this.target).this$0.progressBar.setVisibility(View.GONE);
                break;
            case 1:
                ListResultCallback listResultCallback = (ListResultCallback) this.target;
                // This delivers an all-null result, so the callback must accept null in all four
                // positions.
                listResultCallback.onResult(null, null, null, null);
                break;
            case 2:
                ProductHelper productHelper = (ProductHelper) this.target;
                // Currency detection runs only when the helper has an owner and a non-null, empty
                // pending-request list; otherwise this task does nothing.
                if (productHelper.owner != null) {
                    // A null list or a non-empty list skips everything, including proceed, so the
                    // helper is not advanced from here in either case.
                    if (productHelper.pendingRequests != null && productHelper.pendingRequests.size() == 0) {
                        // If detection is skipped or multi-currency is off, the else branch below
                        // calls proceed without touching the currency.
                        if (!AppUtils.shouldSkipCurrencyDetection() && FeatureFlags.isMultiCurrencyEnabled()) {
                            // Once the shopneyMCChanged preference is true, detection is skipped
                            // and control falls to the proceed after this block.
                            if (!MatkitApplication.instance.preferences.getBoolean("shopneyMCChanged", false)) {
                                // Read before any new selection is stored, so CurrencyUpdateTask
                                // gets the code as it stood before this run; the English locale
                                // keeps uppercasing stable whatever the device locale.
                                String currentCurrency = FeatureFlags.getCurrencyCode().toUpperCase(new Locale("en"));
                                String selectedCurrency = "";
                                String countryCode = AppUtils.getCountryCode(MatkitApplication.instance);
                                // With no country code, selectedCurrency stays empty and the
                                // stored selection is removed below.
                                if (!TextUtils.isEmpty(countryCode)) {
                                    Locale locale = new Locale("en");
                                    Type listType = (new CurrencyListType()).getType();
                                    // A null result or an empty parsed list skips straight to the
                                    // group search.
                                    ArrayList defaults = (ArrayList) (new Gson()).fromJson(FeatureFlags.getIntegrationSetting("shopneymc", "country_specific_defaults"), listType);
                                    if (defaults != null && defaults.size() > 0) {
                                        Iterator iterator = defaults.iterator();

                                        while (iterator.hasNext()) {
                                            CurrencyEntry entry = (CurrencyEntry) iterator.next();
                                            // The comparison ignores case and the first match
                                            // wins: country code de against an entry DE with
                                            // currency EUR selects EUR and stops.
                                            if (countryCode.toLowerCase(locale).equals(entry.getCountryCode().toLowerCase(locale))) {
                                                selectedCurrency = entry.getCurrencyCode();
                                                break;
                                            }
                                        }
                                    }

                                    if (TextUtils.isEmpty(selectedCurrency)) {
                                        ArrayList<CountryCurrencyGroup> groups = FeatureFlags.getCurrencyGroups();
                                        locale = new Locale("en");

                                        // The first group that lists the country wins.
                                        groups:
                                        for (CountryCurrencyGroup group : groups) {
                                            // Groups with a null or empty country list are
                                            // skipped.
                                            if (group.getCountries() != null && group.getCountries().size() > 0) {
                                                for (CountryCurrencyGroup.Country country : group.getCountries()) {
                                                    if (countryCode.toLowerCase(locale).equals(country.getCountryCode().toLowerCase(locale))) {
                                                        selectedCurrency = group.getCurrencyCode();
                                                        break groups;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // Both branches break out of the switch, so the proceed after this
                                // block runs only when the preference check above failed.
                                if (!TextUtils.isEmpty(selectedCurrency)) {
                                    FeatureFlags.setSelectedCurrencyCode(selectedCurrency);
                                    // This branch hands the helper and the earlier code to the
                                    // update task and does not call proceed itself.
                                    ProductHelper.execute(new CurrencyUpdateTask(productHelper, currentCurrency));
                                    break;
                                } else {
                                    // commit writes synchronously, so the removal is stored before
                                    // proceed runs.
                                    MatkitApplication.instance.preferences.edit().remove("shopneyMCSelectedCurrencyCode").commit();
                                    productHelper.proceed();
                                    break;
                                }
                            }

                            productHelper.proceed();
                            break;
                        } else {
                            productHelper.proceed();
                        }
                    }
                }
                break;
            case 3:
                ((Activity) (Context) this.target).finishAffinity();
                break;
            case 4:
                Activity activity = (Activity) this.target;
                // The title and button text are uppercased with the default locale.
                new AlertDialogBuilder(activity).showAlert(R.drawable.back_in_stok_icon, MatkitApplication.instance.getResources().getString(R.string.product_detail_alert_title_inform_me_notification_request).toUpperCase(), MatkitApplication.instance.getResources().getString(R.string.product_detail_alert_message_inform_me), MatkitApplication.instance.getResources().getString(R.string.button_title_ok).toUpperCase(), null, false);
                break;
            case 5:
                Theme5MainActivity mainActivity = (Theme5MainActivity) this.target;
                // A new adapter replaces any earlier one each time this runs.
                mainActivity.menuAdapter = new ThemeAdapter(mainActivity, mainActivity.menuItems);
                mainActivity.menuListView.setAdapter(mainActivity.menuAdapter);
                // menuItems must be non-empty; the first item is marked selected only when it is a
                // MenuItem and c1_2.ke returns true for it.
                if ((mainActivity.menuItems.get(0)) instanceof MenuItem && c1_2.ke((MenuItem) mainActivity.menuItems.get(0))) {
                    mainActivity.menuAdapter.selectedIdentifier = ((MenuItem) mainActivity.menuItems.get(0)).getIdentifier();
                    mainActivity.menuAdapter.notifyDataSetChanged();
                }

                // Simulates a tap on row 0 with a view freshly built by the adapter, so the
                // item-click listener runs as if that row were chosen.
                mainActivity.menuListView.performItemClick(mainActivity.menuListView.getAdapter().getView(0, null, null), 0, mainActivity.menuListView.getAdapter().getItemId(0));
                break;
            default:
                // Type 6 lands here, with target holding the fl passed to that constructor.
                dg.b((fl) this.target);
                break;
        }
    }

    /**
     * Chosen over the Context constructor whenever the argument's static type is Activity or a
     * subtype without a closer overload.
     */
    public UiTask(Activity activity) {
        this.type = 4;
        this.target = activity;
    }

    /**
     * Reached only when the argument's static type is not an Activity; the value must still be an
     * Activity when run casts it.
     */
    public UiTask(Context context) {
        this.type = 3;
        this.target = context;
    }

    public UiTask(SmileIOFragment.LoadingHandler loadingHandler) {
        this.type = 0;
        this.target = loadingHandler;
    }

    public UiTask(Theme5MainActivity mainActivity) {
        this.type = 5;
        this.target = mainActivity;
    }

    public UiTask(fl session) {
        this.type = 6;
        this.target = session;
    }

    public UiTask(ProductHelper productHelper) {
        this.type = 2;
        this.target = productHelper;
    }

    public UiTask(ListResultCallback listResultCallback) {
        this.type = 1;
        this.target = listResultCallback;
    }
}
