/*
 * Non-instantiable helper; each call returns a new Bundle holding exactly one string entry.
 */
package app.graphql;

import android.os.Bundle;

/** Builds the one-parameter bundle of an analytics event. */
public final class BundleFactory {
    private BundleFactory() {
    }

    public static Bundle create(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
