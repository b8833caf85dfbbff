/*
 * Builds a StringBuilder whose content begins with start.
 */
package app.api;

/** A StringBuilder that starts with the given text. */
public final class StringBuilders {
    public static StringBuilder startingWith(String start) {
        return new StringBuilder(start);
    }
}
