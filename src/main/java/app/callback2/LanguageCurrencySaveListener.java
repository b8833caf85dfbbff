/*
 * Click handler for the language and currency chooser: mode 0 opens the currency list, and any
 * other mode saves the chosen language, currency and store. Each setting is compared with its
 * stored value, written to shared preferences when it differs, and added as an extra to one result
 * intent before the screen closes. A language change is also logged and sent to analytics.
 */
package app.callback2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.matkit.base.model.LogEvent;
import com.matkit.base.util.ActivityLogger;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.EventTracker;

import org.json.JSONObject;

import app.model.FeatureFlags;
import app.tracking.AnalyticsTracker;
import app.tracking.CustomerProperties;
import app.tracking.LanguageChangeProperties;

public final class LanguageCurrencySaveListener implements View.OnClickListener {
    public final CommonChooseLanguageAndCurrencyActivity activity;
    public final int mode;
    public LanguageCurrencySaveListener(CommonChooseLanguageAndCurrencyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.openCurrencyList();
                break;
            default:
                Intent intent = new Intent();
                // The comparison ignores case, so codes that differ only in case are not treated
                // as a change.
                if (!FeatureFlags.getLanguageCode().toLowerCase().equals(activity.selectedLanguage.toLowerCase())) {
                    EventTracker tracker = EventTracker.getInstance();
                    String previousLanguage = FeatureFlags.getLanguageCode();
                    String language = activity.selectedLanguage;
                    // Logging and analytics run only for a non-empty new language, but the
                    // preference and result below are written even when it is empty.
                    if (!TextUtils.isEmpty(language)) {
                        ActivityLogger logger = ActivityLogger.getInstance();
                        LogEvent event = logger.event;
                        event.type = LogEvent.Type.LANGUAGE_CHANGED.toString();
                        event.category = LogEvent.Category.APPLICATION.toString();
                        // The detail reads like "en to fr" when a previous language exists, or is
                        // just the new code otherwise.
                        if (TextUtils.isEmpty(previousLanguage)) {
                            event.detail = language;
                        } else {
                            event.detail = previousLanguage + " to " + language;
                        }
                        JSONObject object = null;
                        event.extra = null;
                        logger.send(event);
                        // If building the JSON fails, object stays null and is still passed to
                        // buildTrackUrl and sent.
                        try {
                            JSONObject eventJson = AnalyticsTracker.createEvent("Language Changed");
                            eventJson.put("properties", AnalyticsTracker.toProperties(new LanguageChangeProperties(previousLanguage, language)));
                            eventJson.put("customer_properties", AnalyticsTracker.toProperties(new CustomerProperties()));
                            object = eventJson;
                        } catch (Exception e) {}
                        AnalyticsTracker.sendRequest(AnalyticsTracker.buildTrackUrl(object));
                    }
                    String languageCode = activity.selectedLanguage;
                    // commit writes synchronously, so the value is stored before the caller
                    // receives the result.
                    MatkitApplication.instance.preferences.edit().putString("languageCode", languageCode).commit();
                    intent.putExtra("languageCode", activity.selectedLanguage);
                    // Each changed setting adds its extra to the same intent and
                    // sets the result again, so the caller sees every change.
                    activity.setResult(Activity.RESULT_OK, intent);
                }
                // Only one currency path runs: the currency-model path when AppUtils reports
                // multi-currency, otherwise the code-string path guarded by FeatureFlags, which
                // also sets a changed flag in preferences.
                if (AppUtils.isMultiCurrencyEnabled()) {
                    if (!activity.selectedCurrencyModel.code.equals(MatkitApplication.instance.getSelectedCurrency().code)) {
                        AppUtils.setCurrency(activity.selectedCurrencyModel);
                        intent.putExtra("currencyCode", activity.selectedCurrencyModel);
                        activity.setResult(Activity.RESULT_OK, intent);
                    }
                } else if (FeatureFlags.isMultiCurrencyEnabled() && !activity.selectedCurrency.equals(FeatureFlags.getCurrencyCode())) {
                    MatkitApplication.instance.preferences.edit().putString("currencyCode", activity.selectedCurrency).commit();
                    FeatureFlags.setSelectedCurrencyCode(activity.selectedCurrency);
                    MatkitApplication.instance.preferences.edit().putBoolean("shopneyMCChanged", true).commit();
                    intent.putExtra("shopneyMCSelectedCurrencyCode", activity.selectedCurrency);
                    activity.setResult(Activity.RESULT_OK, intent);
                }
                // The store extra is added only when the preference commit reports success, since
                // the commit is the last term of the condition; a null store skips this step.
                if (activity.selectedStore != null
                        && !MatkitApplication.instance.preferences.getString("multiStoreSelectedStore", "").equals(activity.selectedStore)
                        && MatkitApplication.instance.preferences.edit().putString("multiStoreSelectedStore", activity.selectedStore).commit()) {
                    intent.putExtra("multiStoreSelectedStore", activity.selectedStore);
                    activity.setResult(Activity.RESULT_OK, intent);
                }
                // The screen closes even when nothing changed, in which case no result is set
                // here.
                activity.onBackPressed();
                break;
        }
    }
}
