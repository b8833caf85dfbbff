// Stand-in for a UXCam session-recorder part: keeps the tags it is given; ab_2 takes a tag.
package com.uxcam.internals;

import java.util.ArrayList;
import java.util.List;

public final class gu {
    public static final List<String> sessionTags = new ArrayList<>();
    public final List<String> tags = new ArrayList<>();

    public static synchronized void a(List items, String name) {
        sessionTags.add(name + " (" + items.size() + ")");
    }

    public static void b(gu recorder, String tag) {
        recorder.tags.add(tag);
    }

    public interface ab_2 {
        void a(String tag);
    }
}
