/*
 * Lazily created process-wide cache that loads fonts by file name from the app's assets/fonts
 * folder and reuses each Typeface once it is created. An empty or null name returns null without
 * touching the cache.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

public final class TypefaceCache {

    public static TypefaceCache instance;

    public static Typeface getTypeface(Context context, String fontName) {
        if (TextUtils.isEmpty(fontName))
            return null;

        if (instance == null) {
            instance = new TypefaceCache();
        }
        return instance.get(context, fontName);
    }

    public HashMap<String, Typeface> typefaces;

    public TypefaceCache() {
        typefaces = new HashMap<>();
    }

    private Typeface get(Context context, String fontName) {
        try {
            Typeface typeface = typefaces.get(fontName);
            // Only successful loads are stored. A missing or unreadable font logs an error and
            // returns null, and the next call for that name tries the asset again.
            if (typeface == null) {

                typeface = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/" + fontName);

                typefaces.put(fontName, typeface);
            }
            return typeface;
        } catch (Exception e) {
            Log.e("TypefaceUtil", "Fonts must be stored under assets/fonts and full file name must be provided : " + fontName);
            return null;
        }
    }
}
