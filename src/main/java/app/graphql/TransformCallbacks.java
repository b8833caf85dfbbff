/*
 * Holds shared callback objects. b writes an image transform argument into a GraphQL writer's
 * builder. accept releases or finishes the object it receives. onCompleted starts loading launch
 * configuration when a feature check succeeds. accept is the only method that reads mode.
 * onCompleted registers a LaunchConfigCallback in ConfigLoader.callbacks before calling
 * ConfigLoader.load, and any failure is reported to FailureGuard under LaunchConfig.class.
 */
package app.graphql;

import com.matkit.MatkitApplication;

import app.api.StatusCallback;
import app.callback.ConfigLoader;
import app.callback.FeatureManager;
import w8.f_2;
import app.launch.LaunchConfig;
import app.launch.LaunchConfigCallback;
import safety.FailureGuard;
import com.google.android.exoplayer2.util.Consumer;

public final class TransformCallbacks implements FeatureManager.Callback, Consumer, StatusCallback,
        com.shopify.buy3.b_2.z4_2.b_3 {

    public static final TransformCallbacks enabledInstance = new TransformCallbacks(0);
    public static final TransformCallbacks pendingInstance = new TransformCallbacks(2);
    public static final TransformCallbacks releaseInstance = new TransformCallbacks(10);
    public static final TransformCallbacks closeInstance = new TransformCallbacks(12);

    public final int mode;

    public TransformCallbacks(int mode) {
        this.mode = mode;
    }

    /**
     * Five option holders are built: crop, scale and preferredContentType from null, and both
     * dimensions from the application's getImageSize(). Each holder's i flag decides whether it is
     * written. Written entries are joined through prefix, which becomes ',' after the first one.
     * For example, if only the two dimensions are flagged and the size is 600, the braces hold
     * 'maxWidth:600,maxHeight:600'.
     */
    @Override public void b(com.shopify.buy3.b_2.z4_2.a_2 orderStateTransformWriter) {
        f_2<?> crop = f_2.a(null);
        f_2<?> scale = f_2.a(null);
        f_2<?> preferredContentType = f_2.a(null);
        f_2<?> maxWidth = f_2.c(MatkitApplication.instance.getImageSize());
        f_2<?> maxHeight = f_2.c(MatkitApplication.instance.getImageSize());
        orderStateTransformWriter.a("transform");
        StringBuilder query = orderStateTransformWriter.this$0.a;
        query.append('{');
        boolean hasCrop = crop.i;
        String separator = ",";
        String prefix = "";
        if (hasCrop) {
            query.append("");
            query.append("crop:");
            Object value = crop.a;
            // When a flagged holder's value is null, the literal text null is written in its
            // place.
            if (value != null) {
                query.append(((com.shopify.buy3.b_2.w2_2) value).toString());
            } else {
                query.append("null");
            }
            prefix = ",";
        }
        if (maxWidth.i) {
            query.append(prefix);
            query.append("maxWidth:");
            Object value = maxWidth.a;
            if (value != null) {
                query.append(value);
            } else {
                query.append("null");
            }
            prefix = ",";
        }
        if (maxHeight.i) {
            query.append(prefix);
            query.append("maxHeight:");
            Object value = maxHeight.a;
            if (value != null) {
                query.append(value);
            } else {
                query.append("null");
            }
            prefix = ",";
        }
        if (scale.i) {
            query.append(prefix);
            query.append("scale:");
            Object value = scale.a;
            if (value != null) {
                query.append(value);
            } else {
                query.append("null");
            }
        } else {
            // When scale is skipped, preferredContentType uses prefix instead of a fixed comma. It
            // therefore gets a leading comma only if an earlier entry was written.
            separator = prefix;
        }
        if (preferredContentType.i) {
            query.append(separator);
            query.append("preferredContentType:");
            Object value = preferredContentType.a;
            if (value != null) {
                query.append(((com.shopify.buy3.b_2.x4_2) value).toString());
            } else {
                query.append("null");
            }
        }
        query.append('}');
    }

    @Override public void accept(Object updateWaId) {
        // Mode 1 calls b() on the argument. Every other mode casts it to o_2.c_2 and calls
        // release() on its b field, and the cast throws ClassCastException for any other type.
        switch (mode) {
            case 1:
                ((com.google.android.exoplayer2.drm.b_2.a_2) updateWaId).b();
                return;
            default:
                ((com.google.android.exoplayer2.source.o_2.c_2) updateWaId).b.release();
                return;
        }
    }

    @Override public void onCompleted(boolean financialStatusChanged) {
        // Nothing happens when the flag is false or FailureGuard has disabled LaunchConfig. The
        // callback is added before load() is called, so it is already registered when loading
        // starts.
        if (financialStatusChanged && !FailureGuard.isDisabled(LaunchConfig.class)) {
            try {
                LaunchConfigCallback callback = new LaunchConfigCallback();
                ConfigLoader.callbacks.add(callback);
                ConfigLoader.load();
            } catch (Throwable e) {
                // The failure is reported under LaunchConfig.class, the same key checked by
                // isDisabled above.
                FailureGuard.handle(e, LaunchConfig.class);
            }
        }
    }

    /**
     * Status results are ignored.
     */
    @Override public void onResult(boolean cardNumberEntryVisibility, Object[] cardListFilter) {}

}
