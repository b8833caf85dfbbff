// Stand-in for the Facebook SDK's DeviceAuthDialog: f() cancels the device login.
package com.facebook.login;

import androidx.fragment.app.DialogFragment;

public class DeviceAuthDialog extends DialogFragment {
    public void f() {
        dismiss();
    }
}
