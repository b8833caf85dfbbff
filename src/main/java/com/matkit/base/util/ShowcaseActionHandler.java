/*
 * Turns showcase taps into navigation for the activity it was made with. Type-only taps start an
 * activity chosen by AppUtils.getActivityClass. Section actions and items are joined into
 * "type:value" strings that AppUtils.openTarget resolves, always tagged with the source
 * "SHOWCASE".
 */
package com.matkit.base.util;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

import app.model.CartItem;
import app.model.ShowcaseItem;

/** What a tap on the home showcase opens: a section's action, a screen by type, or one of its items. */
public class ShowcaseActionHandler {
    public final FragmentActivity activity;

    public ShowcaseActionHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    /** A screen that needs no value, e.g. "BASKET" or "SEARCH". */
    public void openByType(String type) {
        // Lowercasing with Locale.ENGLISH keeps the result the same on every device language, so
        // "BASKET" always becomes "basket".
        activity.startActivity(new Intent(activity, AppUtils.getActivityClass(type.toLowerCase(Locale.ENGLISH), false)));
    }

    /** A section's action: a collection's products, a product, or a web page (type:value). */
    public void performAction(String type, String value, String label, CartItem section) {
        // The target string joins both parts, so type "product" with value "42" becomes
        // "product:42"; the label goes along unchanged.
        AppUtils.openTarget(activity, type + ":" + value, label, null, null, null, "SHOWCASE");
    }

    public void openShowcaseItem(ShowcaseItem item, CartItem section) {
        // Uses the item's own type and page id, but the label comes from the section, so every
        // item in a section shares it.
        AppUtils.openTarget(activity, item.type + ":" + item.pageId, section.getActionLabel(), null, null, null, "SHOWCASE");
    }
}
