/*
 * Exposes a fixed cue list as an ExoPlayer Subtitle with a single event at time 0. The same stored
 * list is returned for any playback time.
 */
package app.subtitle;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

import com.google.android.exoplayer2.text.Subtitle;

public final class CueListSubtitle implements Subtitle {

    public final List<Cue> cues;

    public CueListSubtitle(List<Cue> list) {
        this.cues = list;
    }

    @Override
    public final int getNextEventTimeIndex(long timeUs) {
        // ExoPlayer reads -1 as "no later event".
        return -1;
    }

    @Override
    public final long getEventTime(int index) {
        return 0L;
    }

    @Override
    public final List<Cue> getCues(long timeUs) {
        return this.cues;
    }

    @Override
    public final int getEventTimeCount() {
        return 1;
    }
}
