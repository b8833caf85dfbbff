package androidx.appcompat.view.menu;

import java.util.List;

/** Outlined list access relative to the end: a(list, -1) is the last element. */
public final class a_2 {
    public static Object a(List list, int offset) {
        return list.get(list.size() + offset);
    }
}
