// Stand-in for ExoPlayer 2's ExtractorsFactory.
package extractors;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;

import java.util.Map;

public interface ExtractorFactory {
    Extractor[] createExtractors();

    /**
     * This is abstract here, while ExoPlayer's version defaults to createExtractors().
     */
    Extractor[] createExtractors(Uri uri, Map responseHeaders);
}
