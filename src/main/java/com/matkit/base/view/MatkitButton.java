/*
 * An AppCompatButton that callers restyle in code with a font resource and letter spacing; its two
 * constructors let it be built in code or inflated from XML.
 */
package com.matkit.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;

/** A button that takes the app's fonts and letter spacing. */
public class MatkitButton extends AppCompatButton {
    public MatkitButton(Context context) {
        super(context);
    }

    public MatkitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Applies one of the app's font resources. */
    public void applyFont(Context context, int fontRes) {
        // ResourcesCompat.getFont loads the font from resources; an unknown resource id throws
        // Resources.NotFoundException.
        setTypeface(ResourcesCompat.getFont(context, fontRes));
    }

    public void setSpacing(float spacing) {
        // Spacing is in ems, so 0.1 adds a tenth of the text size between letters.
        setLetterSpacing(spacing);
    }
}
