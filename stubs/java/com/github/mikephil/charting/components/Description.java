/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry here serves: the description text a chart draws (bottom right unless placed). */
package com.github.mikephil.charting.components;

import android.graphics.Paint;

import com.github.mikephil.charting.utils.MPPointF;

public class Description extends ComponentBase {

    private String text = "Description Label";
    private MPPointF mPosition;
    private Paint.Align mTextAlign = Paint.Align.RIGHT;

    public Description() {
        mTextSize = 8f;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** Places the text at (x, y) in pixels of the chart view (y is the text baseline). */
    public void setPosition(float x, float y) {
        mPosition = MPPointF.getInstance(x, y);
    }

    /** The place given to setPosition, or null (then the chart's bottom right corner is used). */
    public MPPointF getPosition() {
        return mPosition;
    }

    public void setTextAlign(Paint.Align align) {
        mTextAlign = align;
    }

    public Paint.Align getTextAlign() {
        return mTextAlign;
    }
}
