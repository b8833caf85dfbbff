/*
 * Returns a collator for the locale built from the given language and country codes.
 */
package app.text;

import java.text.Collator;
import java.util.Locale;

public final class CollatorFactory {
    public static Collator create(String language, String country) {
        return Collator.getInstance(new Locale(language, country));
    }
}
