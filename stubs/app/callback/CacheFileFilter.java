// Stand-in for the Facebook SDK's FileLruCache filter that leaves out the buffer files being written.
package app.callback;

import java.io.File;
import java.io.FileFilter;

public final class CacheFileFilter implements FileFilter {
    public static final CacheFileFilter INSTANCE = new CacheFileFilter();

    @Override
    public boolean accept(File file) {
        return !file.isDirectory() && !file.getName().startsWith("buffer");
    }
}
