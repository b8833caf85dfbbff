/*
 * Bundles several unrelated callbacks behind one class: it rebuilds an object from two lists and
 * an index array read from a Bundle, supplies a single stream extractor, adds a Checkout selection
 * to a GraphQL buffer, and turns a failed database open into a synchronization exception. The
 * methods share no state beyond the kind value fixed in the constructor, and none of them needs
 * another to be called first.
 */
package app.converters;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.common.collect.ImmutableList;

import bundles.BundleReader;

import extractors.ExtractorFactory;
import extractors.ExtractorFactoryDefaults;

import formats.StreamExtractor;

import java.util.Map;

public final class CheckoutBundleMapper implements SQLiteEventStore.Function, com.google.android.exoplayer2.f_2.a_2,
        ExtractorFactory, com.shopify.buy3.b_2.u6_2 {
    /**
     * Shared instance built with kind 2; no method in this class reads kind.
     */
    public static final CheckoutBundleMapper DEFAULT = new CheckoutBundleMapper(2);

    public final int kind;

    public CheckoutBundleMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Extractor[] createExtractors() {
        // Each call returns a new one-element array, so a caller that changes it does not affect
        // later calls.
        return new Extractor[]{new StreamExtractor()};
    }

    @Override
    public com.google.android.exoplayer2.f_2 f(Bundle bundle) {
        // Each list is read under a key built from an index (0 for the first, 1 for the second)
        // and converted with its own creator.
        ImmutableList windows = com.google.android.exoplayer2.b0_2.a(
                com.google.android.exoplayer2.b0_2.d_2.B,
                BundleReader.read(bundle, com.google.android.exoplayer2.b0_2.s(0)));
        ImmutableList periods = com.google.android.exoplayer2.b0_2.a(
                com.google.android.exoplayer2.b0_2.b_2.o,
                BundleReader.read(bundle, com.google.android.exoplayer2.b0_2.s(1)));
        // The index array is stored under key index 2 and may be absent.
        int[] indices = bundle.getIntArray(com.google.android.exoplayer2.b0_2.s(2));
        // If no order is stored, the identity order is used, sized to the window count. For
        // example, 3 windows give {0,1,2}.
        if (indices == null) {
            int size = windows.size();
            indices = new int[size];

            // Default to the identity order
            for (int index = 0; index < size; ++index) {
                indices[index] = index;
            }
        }

        return new com.google.android.exoplayer2.b0_2.c_2(windows, periods, indices);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // Delegates to the shared default helper, passing this factory together with the URI and
        // map.
        return ExtractorFactoryDefaults.createExtractors(this, uri, map);
    }

    @Override
    public void g(com.shopify.buy3.b_2.t6_2 query) {
        // The two fields go through a wrapper on the same buffer as query, so the closing brace
        // appended to query.a lands after them.
        query.c("Checkout");
        com.shopify.buy3.b_2.d2_2 checkoutQuery = new com.shopify.buy3.b_2.d2_2(query.a);
        checkoutQuery.b("orderStatusUrl");
        checkoutQuery.b("ready");
        query.a.append('}');
    }

    @Override
    public Object apply(Object o) {
        // Always throws: the input becomes the exception's cause, and an input that is not a
        // Throwable fails the cast with ClassCastException first.
        Throwable cause = (Throwable) o;
        throw new SynchronizationException("Timed out while trying to open db.", cause);
    }
}
