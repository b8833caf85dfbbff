/*
 * Holds shared callback objects that combine several library hooks. c appends gift-card balance
 * selections, and g hands a new CheckoutFullQuery to its writer. onCompleted can turn on
 * FacebookSdk.serializerFeatureEnabled, f rebuilds a TrackGroup from a Bundle, and apply encodes
 * an EventBatch to bytes with EventEncoders.ENCODER. accept calls a() on its argument, and the
 * remaining callbacks have empty bodies.
 */
package app.graphql;

import android.os.Bundle;

import app.api.StatusCallback;
import app.callback.FeatureManager;
import app.encoding.DataEncoder;
import com.google.android.datatransport.Transformer;
import app.transport.EventEncoders;
import app.transport.model.EventBatch;
import com.facebook.FacebookSdk;
import com.google.android.exoplayer2.util.Consumer;
import bundles.BundleConverter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class GiftCardSerializer implements FeatureManager.Callback, Consumer,
        com.google.android.exoplayer2.f_2.a_2, Transformer, com.shopify.buy3.b_2.o5_2, com.shopify.buy3.b_2.u6_2,
        com.shopify.buy3.b_2.e_2, StatusCallback {

    public static final GiftCardSerializer defaultInstance = new GiftCardSerializer(0);
    public static final GiftCardSerializer pendingInstance = new GiftCardSerializer(2);
    public static final GiftCardSerializer signedInstance = new GiftCardSerializer(3);
    public static final GiftCardSerializer extendedInstance = new GiftCardSerializer(7);
    public static final GiftCardSerializer countInstance = new GiftCardSerializer(9);
    public static final GiftCardSerializer flagInstance = new GiftCardSerializer(11);

    /**
     * This is set once in the constructor. Only c reads it.
     */
    public final int mode;

    public GiftCardSerializer(int mode) {
        this.mode = mode;
    }

    @Override public void c(com.shopify.buy3.b_2.d_2 balanceWritter) {
        switch (mode) {
            // This branch serves extendedInstance, which is built with mode 7.
            case 7:
                balanceWritter.b("balance");
                balanceWritter.a.append('{');
                QuerySelections.append(balanceWritter.a, "amount", ',', "currencyCode");
                balanceWritter.a.append('}');
                balanceWritter.b("amountUsed");
                balanceWritter.a.append('{');
                QuerySelections.append(balanceWritter.a, "amount", ',', "currencyCode");
                balanceWritter.a.append('}');
                balanceWritter.b("lastCharacters");
                balanceWritter.b("presentmentAmountUsed");
                balanceWritter.a.append('{');
                QuerySelections.append(balanceWritter.a, "amount", ',', "currencyCode");
                balanceWritter.a.append('}');
                return;
            // Every other mode takes this branch, including 0, 2, 3, 9 and 11 of the shared
            // instances. Here too 'lastCharacters' is the only name written without a brace block.
            default:
                balanceWritter.b("balance");
                balanceWritter.a.append('{');
                QuerySelections.append(balanceWritter.a, "amount", ',', "currencyCode");
                balanceWritter.a.append('}');
                balanceWritter.b("amountUsed");
                balanceWritter.a.append('{');
                QuerySelections.append(balanceWritter.a, "amount", ',', "currencyCode");
                balanceWritter.a.append('}');
                balanceWritter.b("lastCharacters");
                balanceWritter.b("presentmentAmountUsed");
                balanceWritter.a.append('{');
                QuerySelections.append(balanceWritter.a, "amount", ',', "currencyCode");
                balanceWritter.a.append('}');
                return;
        }
    }

    /**
     * A fresh CheckoutFullQuery is built on every call, so calls share no query object.
     */
    @Override public void g(com.shopify.buy3.b_2.t6_2 mutationWriter) {
        mutationWriter.d(new app.api.CheckoutFullQuery());
    }

    @Override public void onCompleted(boolean paymentSessionVersionFlag) {
        // The flag is only ever raised here: false leaves whatever value was set before.
        if (paymentSessionVersionFlag) {
            FacebookSdk.serializerFeatureEnabled = true;
        }
    }

    @Override public com.google.android.exoplayer2.f_2 f(Bundle bundlePriceAlerts) {
        com.google.android.exoplayer2.f_2.a_2 priceAlertsManager = com.google.android.exoplayer2.l_2.O;
        // The key is Integer.toString(0, 36), which is "0".
        ArrayList parcelableArrayList = bundlePriceAlerts.getParcelableArrayList(Integer.toString(0, 36));
        final List priceAlertfound =
            BundleConverter.fromBundleList(priceAlertsManager, parcelableArrayList, com.google.common.collect.ImmutableList.of());
        // The list is copied into an array sized to it. Any element that is not of type l_2 makes
        // toArray throw ArrayStoreException.
        return new com.google.android.exoplayer2.source.TrackGroup((com.google.android.exoplayer2.l_2[]) priceAlertfound.toArray(new com.google.android.exoplayer2.l_2[0]));
    }

    @Override public Object apply(Object alert) {
        // The cast throws ClassCastException for any other type, and requireNonNull rejects null.
        // Both happen before a stream is created.
        EventBatch balAlert = (EventBatch) alert;
        Objects.requireNonNull(balAlert);
        final DataEncoder bytesFrom = EventEncoders.ENCODER;
        final ByteArrayOutputStream alertOutputToStream = new ByteArrayOutputStream();
        try {
            bytesFrom.encode(balAlert, alertOutputToStream);
        } catch (IOException alertExportException) {
            // no-op
        }
        // If encode throws IOException, the exception is dropped and the bytes written up to that
        // point are returned. This can be an empty array.
        return alertOutputToStream.toByteArray();
    }

    /**
     * Status results are ignored.
     */
    @Override public void onResult(boolean status, Object[] values) {}

    @Override public void accept(Object alertFetchCompleted) {
        ((com.google.android.exoplayer2.drm.b_2.a_2) alertFetchCompleted).a();
    }

    /**
     * The address writer passed in is left untouched.
     */
    @Override
    public void a(com.shopify.buy3.b_2.n5_2 address) {
    }
}
