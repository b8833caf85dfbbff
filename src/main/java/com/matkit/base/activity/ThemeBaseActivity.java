/*
 * Puts a fragment into a container after adding the menu id and, when one is given, a maximum
 * category depth to its arguments.
 */
package com.matkit.base.activity;

import android.os.Bundle;

import com.matkit.base.fragment.BaseFragment;

/** A screen that shows menu fragments in a container. */
public class ThemeBaseActivity extends MatkitBaseActivity {

    public void showFragment(int containerId, ThemeBaseActivity activity, BaseFragment fragment, String menuId, Short maxCategoryDepth) {
        // Reuses the fragment's existing arguments, so keys the caller set stay; menuId is always
        // overwritten.
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        args.putString("menuId", menuId);
        // A null depth leaves any maxCategoryDepth already in the arguments unchanged.
        if (maxCategoryDepth != null) {
            args.putShort("maxCategoryDepth", maxCategoryDepth);
        }
        fragment.setArguments(args);
        // Uses the activity passed in, not this, for the fragment manager.
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }
}
