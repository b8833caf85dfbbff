// Stand-in for Firebase's LibraryVersionComponent; VersionReader reads a version from a context.
package versions;

/**
 * Only the reader type is here, without the create and fromContext methods of
 * LibraryVersionComponent.
 */
public final class VersionComponent {
    public interface VersionReader {
        String read(Object context);
    }
}
