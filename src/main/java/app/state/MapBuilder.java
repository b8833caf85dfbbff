/*
 * Builds a new HashMap of two entries; when the two keys are equal, one entry remains, holding the
 * second value.
 */
package app.state;

import java.util.HashMap;

/** A changeable map of two entries. */
public final class MapBuilder {
    public static <K, V> HashMap<K, V> of(K key1, V value1, K key2, V value2) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
