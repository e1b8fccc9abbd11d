/* Stand-in for FloatingText (com.ufreedom.uikit), which no registry here serves: the text view that floats over the window; a FloatingAnimator moves it. */
package com.ufreedom.uikit;

import android.content.Context;
import android.widget.TextView;

/** A plain single-line TextView; {@link FloatingText} gives it its text, colour and size and places it over the anchor. */
public class FloatingTextView extends TextView {
    public FloatingTextView(Context context) {
        super(context);
        setSingleLine(true);
        setIncludeFontPadding(false);
        setClickable(false);
        setFocusable(false);
    }
}
