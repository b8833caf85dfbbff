package loyalty.web;

import androidx.annotation.Nullable;

import com.matkit.base.fragment.loyalty.SmileIOFragment;

import app.api.ResultCallback;

import app.task.DispatchRunnable;

/**
 * Callback for {@link SmileIOFragment} that passes the result on to the UI thread
 * while the fragment is still attached to an activity.
 */
public class SmileIOCallback implements ResultCallback {

    public final SmileIOFragment fragment;

    public SmileIOCallback(SmileIOFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... objects) {
        // getActivity() is null once the fragment is detached, and the result is then dropped.
        // Otherwise the result is handed to the UI thread with its success flag.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new DispatchRunnable(this, success));
        }
    }
}
