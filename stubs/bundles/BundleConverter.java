// Stand-in for ExoPlayer 2's BundleableUtil: rebuilds objects from bundles with a creator.
package bundles;

import android.os.Bundle;

import com.google.android.exoplayer2.f_2;

import java.util.ArrayList;
import java.util.List;

public final class BundleConverter {
    public static List fromBundleList(f_2.a_2 creator, List<Bundle> bundles, List defaultValue) {
        if (bundles == null) {
            return defaultValue;
        }
        // Returns a mutable ArrayList, where ExoPlayer returns an ImmutableList.
        List result = new ArrayList();
        for (Bundle bundle : bundles) {
            result.add(creator.f(bundle));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static <T extends f_2> T fromNullableBundle(f_2.a_2 creator, Bundle bundle) {
        return bundle == null ? null : (T) creator.f(bundle);
    }
}
