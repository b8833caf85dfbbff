// Stand-in for Google datatransport's TransportContext: backend name, priority and extras.
package transport;

import com.google.android.datatransport.Priority;

public abstract class TransportContext {
    public static Builder builder() {
        // The builder starts with no priority in this stub, so build throws until setPriority is
        // called; datatransport's builder() starts it at Priority.DEFAULT.
        return new TransportContextImpl.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setBackendName(String name);

        public abstract Builder setPriority(Priority priority);
    }
}
