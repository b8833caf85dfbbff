// Stand-in for Google datatransport's AutoValue_TransportContext and its Builder.
package transport;

import com.google.android.datatransport.Priority;

public final class TransportContextImpl extends TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    TransportContextImpl(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static final class Builder extends TransportContext.Builder {
        public String backendName;
        public byte[] extras;
        public Priority priority;

        @Override
        public Builder setBackendName(String name) {
            backendName = name;
            return this;
        }

        @Override
        public Builder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public TransportContextImpl build() {
            if (backendName == null || priority == null) {
                // The message names both properties whichever one is missing, while the AutoValue
                // builder names only those that are unset.
                throw new IllegalStateException("Missing required properties: backendName or priority");
            }
            return new TransportContextImpl(backendName, extras, priority);
        }
    }
}
