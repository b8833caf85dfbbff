// Stand-in for Google datatransport's Transformer: maps an event payload to bytes.
package com.google.android.datatransport;

public interface Transformer {
    Object apply(Object value);
}
