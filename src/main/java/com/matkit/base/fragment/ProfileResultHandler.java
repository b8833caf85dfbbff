/*
 * Receives a backend result for a profile fragment and, only on success while that fragment still
 * has an activity, posts an ActionRunner for it to the activity's UI thread; failures and detached
 * fragments are ignored.
 */
package com.matkit.base.fragment;

import androidx.annotation.Nullable;

import app.api.ResultCallback;
import app.launch.ActionRunner;

/** The backend took the customer's info: the profile's user data is refreshed (ActionRunner 17). */
public final class ProfileResultHandler implements ResultCallback {
    public final CommonProfileFragment fragment;

    public ProfileResultHandler(CommonProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        // getActivity() returns null once the fragment is detached, so this check keeps a late
        // result from dereferencing a missing activity.
        if (success && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ActionRunner(fragment));
        }
    }
}
