/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry here serves: what every chart part has (on/off, text colour, text size). */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    public boolean enabled = true;
    protected int mTextColor = Color.BLACK;
    /** In dp; the chart turns it into pixels when it draws. */
    protected float mTextSize = 10f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    /** size in dp (clamped to 6..24 as the library does). */
    public void setTextSize(float size) {
        mTextSize = Math.max(6f, Math.min(24f, size));
    }

    /** The text size in dp. */
    public float getTextSize() {
        return mTextSize;
    }
}
