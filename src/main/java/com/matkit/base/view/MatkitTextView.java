/*
 * An AppCompatTextView restyled in code. A font can be given as a resource id or as a loaded
 * Typeface, and letter spacing is set in ems. setDisplayText sets the text exactly as it is given.
 */
package com.matkit.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

/** A text view that takes the app's fonts and letter spacing. */
public class MatkitTextView extends AppCompatTextView {
    public MatkitTextView(Context context) {
        super(context);
    }

    public MatkitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Applies one of the app's font resources. */
    public void applyFont(Context context, int fontRes) {
        setTypeface(ResourcesCompat.getFont(context, fontRes));
    }

    /**
     * For a Typeface already loaded, this skips the resource lookup that the other overload makes.
     */
    public void applyFont(Context context, Typeface typeface) {
        setTypeface(typeface);
    }

    public void setSpacing(float spacing) {
        // In ems: 0.05 at 20 sp text adds 1 sp between letters.
        setLetterSpacing(spacing);
    }

    public void setDisplayText(FragmentActivity activity, CharSequence text) {
        // The text is set exactly as passed.
        setText(text);
    }
}
