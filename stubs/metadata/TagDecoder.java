// Stand-in for ExoPlayer 2's Id3Decoder (renamed TagDecoder): FramePredicate picks the frames to decode.
package metadata;

public final class TagDecoder {
    public interface FramePredicate {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
