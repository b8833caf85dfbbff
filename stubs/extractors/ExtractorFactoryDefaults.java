// Stand-in for the default method of ExoPlayer 2's ExtractorsFactory: the uri and headers are not used.
package extractors;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;

import java.util.Map;

public final class ExtractorFactoryDefaults {
    public static Extractor[] createExtractors(ExtractorFactory factory, Uri uri, Map responseHeaders) {
        return factory.createExtractors();
    }
}
