// Stand-in for ExoPlayer 2's DrmSessionEventListener and its EventDispatcher (a_2).
package com.google.android.exoplayer2.drm;

import java.util.ArrayList;
import java.util.List;

public interface b_2 {
    void onDrmEvent(String event);

    final class a_2 {
        public final List<b_2> listeners = new ArrayList<>();

        private void dispatch(String event) {
            // Listeners are called directly on the calling thread, while ExoPlayer posts each call
            // to the listener's handler.
            for (b_2 listener : listeners) {
                listener.onDrmEvent(event);
            }
        }

        public void a() {
            dispatch("keysLoaded");
        }

        public void b() {
            dispatch("keysRemoved");
        }

        public void c() {
            dispatch("keysRestored");
        }
    }
}
