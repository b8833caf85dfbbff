/*
 * Gives subclasses one way to get a Context: the host activity when attached, otherwise
 * getContext(). The two other getters return the same value, and getHostActivity returns
 * getActivity() as it is.
 */
package com.matkit.base.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Base of the app's fragments. */
public class BaseFragment extends Fragment {

    public Context getFragmentContext() {
        return getActivity() != null ? getActivity() : getContext();
    }

    public Context currentContext() {
        return getFragmentContext();
    }

    public Context getSafeContext() {
        return getFragmentContext();
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }
}
