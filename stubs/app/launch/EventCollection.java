// Stand-in for the Facebook SDK's AppEventCollection: app events not yet sent.
package app.launch;

import java.util.ArrayList;
import java.util.List;

public final class EventCollection {
    public final List<Object> events = new ArrayList<>();
}
