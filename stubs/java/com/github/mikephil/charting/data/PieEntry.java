/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry here serves: one pie slice, whose size is its value. */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
