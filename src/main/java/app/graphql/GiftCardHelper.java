/*
 * Holds shared callback objects that implement several interfaces at once. c appends gift-card
 * balance selections to the writer's builder. onResult2 posts LaunchTask.loadDataTask to the main
 * thread. onCompleted can set FacebookSdk.helperFeatureEnabled. f rebuilds a TrackGroupArray from
 * a Bundle, and accept calls c() on its argument. The constructor does not store its mode, so the
 * four static instances behave the same and no method touches instance state.
 */
package app.graphql;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.api.StatusCallback;
import app.callback.FeatureManager;
import app.launch.LaunchTask;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import app.ui.BooleanCallback;
import com.facebook.FacebookSdk;
import com.google.android.exoplayer2.util.Consumer;
import bundles.BundleConverter;

import java.util.ArrayList;
import java.util.List;

public final class GiftCardHelper implements FeatureManager.Callback, Consumer,
        com.google.android.exoplayer2.f_2.a_2, BooleanCallback, com.shopify.buy3.b_2.e_2, StatusCallback {

    public static final GiftCardHelper sharedInstance = new GiftCardHelper(0);
    public static final GiftCardHelper signedInstance = new GiftCardHelper(2);
    public static final GiftCardHelper pendingInstance = new GiftCardHelper(3);
    public static final GiftCardHelper unitInstance = new GiftCardHelper(11);

    public GiftCardHelper(int mode) {}

    /**
     * 'balance', 'amountUsed' and 'presentmentAmountUsed' are each passed to b and then followed
     * by a brace-wrapped block built from 'amount' and 'currencyCode'. 'lastCharacters' gets no
     * block, and the call order is the order of the text in the builder.
     */
    @Override public void c(com.shopify.buy3.b_2.d_2 graphQlWriter) {
        graphQlWriter.b("balance");
        graphQlWriter.a.append('{');
        QuerySelections.append(graphQlWriter.a, "amount", ',', "currencyCode");
        graphQlWriter.a.append('}');
        graphQlWriter.b("amountUsed");
        graphQlWriter.a.append('{');
        QuerySelections.append(graphQlWriter.a, "amount", ',', "currencyCode");
        graphQlWriter.a.append('}');
        graphQlWriter.b("lastCharacters");
        graphQlWriter.b("presentmentAmountUsed");
        graphQlWriter.a.append('{');
        QuerySelections.append(graphQlWriter.a, "amount", ',', "currencyCode");
        graphQlWriter.a.append('}');
    }

    @Override public void onResult(boolean oversellToggleFlag, Object[] oversellStatus) {}

    @Override public void onResult2(boolean manualCheckEnabledFlag) {
        if (manualCheckEnabledFlag) {
            // Posting through a Handler on the main Looper runs the task on the UI thread even
            // when the result arrives on another thread. A false flag posts nothing.
            new Handler(Looper.getMainLooper()).post(LaunchTask.loadDataTask);
        }
    }

    @Override public com.google.android.exoplayer2.f_2 f(Bundle balAlertEnabled) {
        com.google.android.exoplayer2.f_2.a_2 balAlertManager = TrackGroup.CREATOR;
        // Integer.toString(0, 36) is the key "0", so the list is read from the entry named "0".
        ArrayList parcelableArrayList = balAlertEnabled.getParcelableArrayList(Integer.toString(0, 36));
        final List balAlertfound =
            BundleConverter.fromBundleList(balAlertManager, parcelableArrayList, com.google.common.collect.ImmutableList.of());
        // toArray with a zero-length TrackGroup array allocates a correctly sized array. It throws
        // ArrayStoreException if the list holds any other type.
        return new TrackGroupArray((TrackGroup[]) balAlertfound.toArray(new TrackGroup[0]));
    }

    @Override public void onCompleted(boolean preOrdersEnabled) {
        // Only true changes the static flag, so a later false never resets it to false.
        if (preOrdersEnabled) {
            FacebookSdk.helperFeatureEnabled = true;
        }
    }

    @Override public void accept(Object canSetBalanceAlert) {
        ((com.google.android.exoplayer2.drm.b_2.a_2) canSetBalanceAlert).c();
    }
}
