// Stand-in for a UXCam gesture log: a(log, target) records a gesture target.
package com.uxcam.internals;

import java.util.ArrayList;
import java.util.List;

public final class fs {
    public final List<ft> targets = new ArrayList<>();

    public static void a(fs log, ft target) {
        log.targets.add(target);
    }
}
