// Stand-in for Google datatransport's BatchedLogRequest: the log requests sent in one upload.
package backend;

import java.util.List;

public final class LogRequest {
    public final List<Object> logRequests;

    public LogRequest(List<Object> logRequests) {
        this.logRequests = logRequests;
    }
}
