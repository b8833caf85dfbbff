/*
 * An AppCompatEditText for the app's screens that adds no behaviour; its two constructors let it
 * be created in code or inflated from layouts.
 */
package com.matkit.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The app's text input. */
public class MatkitEditText extends AppCompatEditText {
    public MatkitEditText(Context context) {
        super(context);
    }

    public MatkitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
