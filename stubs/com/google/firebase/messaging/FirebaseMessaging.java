// Stand-in for Firebase Messaging's FirebaseMessaging: d is the context, g the auto-init setting.
package com.google.firebase.messaging;

import android.content.Context;

public class FirebaseMessaging {
    public final Context d;
    public final AutoInit g;

    public FirebaseMessaging(Context context) {
        d = context;
        g = new AutoInit(context);
    }

    // Auto-init is on unless the "auto_init" preference turns it off.
    public static final class AutoInit {
        private final Context context;

        AutoInit(Context context) {
            this.context = context;
        }

        public boolean b() {
            // When the preference is unset this gives true, while Firebase falls back to the
            // manifest metadata and the data-collection default.
            return context.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("auto_init", true);
        }
    }
}
