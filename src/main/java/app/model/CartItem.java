/*
 * Stored showcase section with public fields and getters; showcaseItems starts as an empty list,
 * and the getter returns that list itself, so callers change the stored list directly.
 */
package app.model;

import io.realm.x0_2;

/** A stored home-screen showcase section: its action (type, value, label), image and the items it shows. */
public class CartItem extends io.realm.c1_2 {
    public String id;
    public String actionType;
    public String actionValue;
    public String actionLabel;
    public String imageUrl;
    public x0_2<ShowcaseItem> showcaseItems = new x0_2<>();

    public String getId() {
        return id;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionValue() {
        return actionValue;
    }

    public String getActionLabel() {
        return actionLabel;
    }

    /** What the section opens, as AppUtils.openTarget reads it: "type:value". */
    public String getTarget() {
        // Plain concatenation: e.g. type "collection" and value "123" give "collection:123", and a
        // null part comes out as "null".
        return actionType + ":" + actionValue;
    }

    public x0_2<ShowcaseItem> getShowcaseItems() {
        return showcaseItems;
    }
}
