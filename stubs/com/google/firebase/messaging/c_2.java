// Stand-in for Firebase Messaging's WithinAppServiceConnection; a_2 is a bind request:
// its intent (a) and a() to finish it.
package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class c_2 {
    public static final class a_2 {
        public final Intent a;
        public final TaskCompletionSource<Void> taskSource = new TaskCompletionSource<>();

        public a_2(Intent intent) {
            a = intent;
        }

        public void a() {
            taskSource.trySetResult(null);
        }
    }
}
