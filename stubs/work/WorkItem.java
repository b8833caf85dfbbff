// Stand-in for a Google datatransport unit of upload work: the transport context to upload for.
package work;

import transport.TransportContext;

public final class WorkItem {
    public final TransportContext context;

    public WorkItem(TransportContext context) {
        this.context = context;
    }
}
