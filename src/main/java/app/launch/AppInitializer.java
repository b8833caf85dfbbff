/*
 * Shared objects that implement several unrelated callback interfaces at once. One method rebuilds
 * an object from a Bundle, three pass field names to query builders, one tests frame header
 * values, and one starts feature monitoring after a true completion. The six static instances
 * differ only in taskId.
 */
package app.launch;

import android.os.Bundle;

import com.google.firebase.components.ComponentRegistrar;

import app.callback.FeatureManager;
import app.ui.BooleanCallback;
import components.RegistrarProcessor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import monitoring.FeatureMonitor;
import safety.FailureGuard;

import java.util.List;

public final class AppInitializer implements
        FeatureManager.Callback,
        com.google.android.exoplayer2.f_2.a_2,
        Id3Decoder.FramePredicate,
        RegistrarProcessor,
        BooleanCallback,
        com.shopify.buy3.b_2.t_2,
        com.shopify.buy3.b_2.e2_2,
        com.shopify.buy3.b_2.u6_2 {
    public static final AppInitializer defaultInstance = new AppInitializer(0);
    public static final AppInitializer instanceOne = new AppInitializer(1);
    public static final AppInitializer instanceTwo = new AppInitializer(2);
    public static final AppInitializer instanceThree = new AppInitializer(3);
    public static final AppInitializer instanceFour = new AppInitializer(4);
    public static final AppInitializer instanceFive = new AppInitializer(5);

    public final int taskId;
    public AppInitializer(int id) {
        taskId = id;
    }

    @Override
    public final void onResult2(boolean value) { return; }

    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    /**
     * True for exactly two fixed combinations of the middle three arguments. In each, the fifth
     * argument must also match a fixed value unless the first argument equals 2. For example, (2,
     * 67, 79, 77, 0) passes but (1, 67, 79, 77, 0) fails.
     */
    @Override
    public boolean evaluate(
            int maxUnsignedMp3FrameHeaderSize,
            int firstFrameHeader,
            int position,
            int headerMask,
            int headerBits) {
        return ((firstFrameHeader == 67
                && position == 79
                && headerMask == 77
                && (headerBits == 77 || maxUnsignedMp3FrameHeaderSize == 2))
                || (firstFrameHeader == 77
                && position == 76
                && headerMask == 76
                && (headerBits == 84 || maxUnsignedMp3FrameHeaderSize == 2)));
    }

    /**
     * Reads keys d_2.a(0) to d_2.a(4). A missing key 0 reads as 0 and a missing key 1 as
     * Long.MIN_VALUE. The conditions handed to util.a_2.a require the first to be non-negative and
     * the second to be Long.MIN_VALUE or non-negative. The three booleans default to false.
     */
    @Override
    public com.google.android.exoplayer2.f_2 f(Bundle bundle) {
        com.google.android.exoplayer2.p_2.d_2.a_2 builder = new com.google.android.exoplayer2.p_2.d_2.a_2();
        long startPositionUs = bundle.getLong(com.google.android.exoplayer2.p_2.d_2.a(0), 0);
        com.google.android.exoplayer2.util.a_2.a(startPositionUs >= 0);
        builder.a = startPositionUs;
        long endPositionUs = bundle.getLong(com.google.android.exoplayer2.p_2.d_2.a(1), Long.MIN_VALUE);
        com.google.android.exoplayer2.util.a_2.a(endPositionUs == Long.MIN_VALUE || endPositionUs >= 0);
        builder.b = endPositionUs;
        builder.c = bundle.getBoolean(com.google.android.exoplayer2.p_2.d_2.a(2), false);
        builder.d = bundle.getBoolean(com.google.android.exoplayer2.p_2.d_2.a(3), false);
        builder.e = bundle.getBoolean(com.google.android.exoplayer2.p_2.d_2.a(4), false);
        return builder.a();
    }

    @Override
    public void c(com.shopify.buy3.b_2.d2_2 query) {
        query.b("ready");
        query.b("createdAt");
        query.b("completedAt");
    }

    @Override
    public void b(com.shopify.buy3.b_2.s_2 query) {
        query.b("title");
    }

    @Override
    public void g(
            com.shopify.buy3.b_2.t6_2 query) {
        query.e(CollectionNodeFields.DEFAULT);
    }

    /**
     * Only true acts. The enabled flag is set before start, and a Throwable from either goes to
     * FailureGuard.handle. While FeatureMonitor is disabled, nothing runs.
     */
    @Override
    public final void onCompleted(boolean value) {
        if (value) {
            if (!FailureGuard.isDisabled(FeatureMonitor.class)) {
                try {
                    FeatureMonitor.enabled.set(true);
                    FeatureMonitor.start();
                } catch (Throwable e) {
                    FailureGuard.handle(e, FeatureMonitor.class);
                }
            }
        }
    }
}
