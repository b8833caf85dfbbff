/*
 * Reports session actions to Analytics through one lazily created, synchronized instance; only
 * favourite changes are reported, as a user event keyed by the page id.
 */
package com.matkit.base.util;

import app.model.Page;

/** Follows what the customer does in this session. */
public final class SessionHelper {
    private static SessionHelper instance;

    public static synchronized SessionHelper getInstance() {
        if (instance == null) {
            instance = new SessionHelper();
        }
        return instance;
    }

    public void onFavoriteChanged(Page page) {
        // Reads the flag after it has changed: a page now marked favourite sends
        // "ADD_TO_FAVORITES", otherwise "REMOVE_FROM_FAVORITES", so call this only after updating
        // the page.
        Analytics.getInstance().trackUserEvent(page.getId(), page.isFavorite() ? "ADD_TO_FAVORITES" : "REMOVE_FROM_FAVORITES");
    }
}
