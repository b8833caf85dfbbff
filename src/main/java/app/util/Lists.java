/*
 * Reads by a negative offset from the end; an offset of -size gives the first element.
 */
package app.util;

import java.util.List;

/** List access relative to the end: fromEnd(list, -1) is the last element. */
public final class Lists {
    public static Object fromEnd(List list, int offset) {
        return list.get(list.size() + offset);
    }
}
