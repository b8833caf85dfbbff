// Stand-in for Google datatransport's LogResponse: how long to wait before the next upload.
package backend;

public final class NextRequest {
    public final long nextRequestWaitMillis;

    public NextRequest(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}
