// Stand-in for ExoPlayer 2's Subtitle (renamed SubtitleSource).
package app.text;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

public interface SubtitleSource {
    int getNextEventTimeIndex(long timeUs);

    long getEventTime(int index);

    List<Cue> getCues(long timeUs);

    int getEventTimeCount();
}
