// Stand-in for ExoPlayer 2's BundleListRetriever: a binder that carries a list of bundles in-process.
package com.google.android.exoplayer2;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import java.util.List;

public final class BundleListRetriever extends Binder {
    public final List<Bundle> list;

    public BundleListRetriever(List<Bundle> list) {
        this.list = list;
    }

    public static List<Bundle> getList(IBinder binder) {
        // The cast fails for a binder from another process, while ExoPlayer's getList reads the
        // list through binder transactions.
        return ((BundleListRetriever) binder).list;
    }
}
