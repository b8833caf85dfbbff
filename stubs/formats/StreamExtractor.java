// Stand-in for an ExoPlayer 2 extractor that the player's factories hand out under the name StreamExtractor.
package formats;

import com.google.android.exoplayer2.extractor.Extractor;

public final class StreamExtractor implements Extractor {
}
