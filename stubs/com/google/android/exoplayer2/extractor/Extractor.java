// Stand-in for ExoPlayer 2's Extractor (a container reader handed out by the extractor factories).
package com.google.android.exoplayer2.extractor;

public interface Extractor {
}
