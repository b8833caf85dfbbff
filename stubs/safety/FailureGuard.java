// Stand-in for the Facebook SDK's CrashShieldHandler: a class that threw once is disabled from then on.
package safety;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class FailureGuard {
    private static final Set<Object> disabled = Collections.synchronizedSet(new HashSet<>());

    public static boolean isDisabled(Object owner) {
        return disabled.contains(owner);
    }

    public static void handle(Throwable error, Object owner) {
        disabled.add(owner);
        Log.w("CrashShield", "Disabled " + owner + " after an error", error);
    }
}
