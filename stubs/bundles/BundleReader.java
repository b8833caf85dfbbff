// Stand-in for ExoPlayer 2's BundleUtil.getBinder.
package bundles;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleReader {
    public static IBinder read(Bundle bundle, String key) {
        return bundle.getBinder(key);
    }
}
