/*
 * Turns database rows into a list of transport contexts, rebuilds an object from a list of
 * bundles, ranks codec entries and adds three fields to a GraphQL selection. The row conversion is
 * the busiest path: TransportContextQuery runs its SQL and hands the cursor to DEFAULT here. The
 * column order of that query (id, backend name, priority, extras) must therefore match the indexes
 * read below.
 */
package app.converters;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.common.collect.ImmutableList;

import bundles.BundleConverter;

import scheduling.PriorityMapping;

import transport.TransportContext;
import transport.TransportContextImpl;

import java.util.ArrayList;
import java.util.List;

public final class ContextListMapper implements SQLiteEventStore.Function, com.google.android.exoplayer2.f_2.a_2,
        MediaCodecUtil.f_2, com.shopify.buy3.b_2.e2_2 {
    /**
     * The three shared instances differ only in kind, which no method in this class reads.
     */
    public static final ContextListMapper DEFAULT = new ContextListMapper(0);
    public static final ContextListMapper ALTERNATE = new ContextListMapper(2);
    public static final ContextListMapper LAST = new ContextListMapper(11);

    public final int kind;

    public ContextListMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public com.google.android.exoplayer2.f_2 f(Bundle bundle) {
        com.google.android.exoplayer2.f_2.a_2 groupCreator = com.google.android.exoplayer2.c0_2.a_2.l;
        // Integer.toString(0, 36) yields "0", the key the group bundles are stored under.
        ArrayList groupBundles = bundle.getParcelableArrayList(Integer.toString(0, 36));
        List groups = BundleConverter.fromBundleList(groupCreator, groupBundles, ImmutableList.of());
        return new com.google.android.exoplayer2.c0_2(groups);
    }

    @Override
    public void c(com.shopify.buy3.b_2.d2_2 query) {
        query.b("webUrl");
        query.b("note");
        query.b("ready");
    }

    @Override
    public int b(Object o) {
        // The result depends only on the prefix: a name starting "OMX.google.aac" gives 1, any
        // other name gives 0.
        com.google.android.exoplayer2.mediacodec.d_2 codecInfo = (com.google.android.exoplayer2.mediacodec.d_2) o;
        // Software codecs from Google score higher
        return codecInfo.a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public Object apply(Object o) {
        Cursor cursor = (Cursor) o;
        ArrayList contexts = new ArrayList();

        // Reads every remaining row, so an empty cursor yields an empty list, never null; column 0
        // is not read.
        while (cursor.moveToNext()) {
            TransportContext.Builder builder = TransportContext.builder();
            builder.setBackendName(cursor.getString(1));
            builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
            String encodedExtras = cursor.getString(3);
            // Extras are stored Base64-encoded (flag 0 is Base64.DEFAULT); a null column stays
            // null rather than becoming an empty array.
            byte[] extras = encodedExtras == null ? null : Base64.decode(encodedExtras, 0);
            ((TransportContextImpl.Builder) builder).extras = extras;
            // The build goes through the implementation type because extras are set on its field,
            // not through the interface builder.
            contexts.add(((TransportContextImpl.Builder) builder).build());
        }

        return contexts;
    }
}
