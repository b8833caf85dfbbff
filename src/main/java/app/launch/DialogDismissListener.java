/*
 * Closes the edit-profile screen in one of two ways: inside a ThemeBaseActivity the fragment is
 * popped off its parent's back stack, and any other host is left to ActionRunner.
 */
package app.launch;

import com.matkit.base.fragment.CommonEditProfileFragment;

/** The "profile updated" message was closed: the edit screen closes (ActionRunner kind 15). */
public final class DialogDismissListener implements Runnable {
    public final CommonEditProfileFragment fragment;

    public DialogDismissListener(CommonEditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A detached fragment has no activity, so it also goes to ActionRunner.
        if (fragment.getActivity() instanceof com.matkit.base.activity.ThemeBaseActivity) {
            fragment.getParentFragmentManager().popBackStack();
        } else {
            new ActionRunner(fragment).run();
        }
    }
}
