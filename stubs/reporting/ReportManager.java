// Stand-in for the Facebook SDK's instrument report store: reports waiting to be sent.
package reporting;

import java.util.ArrayList;
import java.util.List;

public final class ReportManager {
    public static final List<String> pending = new ArrayList<>();
    public static final List<String> sent = new ArrayList<>();
}
