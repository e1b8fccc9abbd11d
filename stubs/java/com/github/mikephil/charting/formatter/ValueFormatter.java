/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry here serves: turns chart values into the label text drawn for axes, bars and pie slices. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;

/** Subclass and override getFormattedValue; the other methods pass their value to it. */
public abstract class ValueFormatter {

    /** The text for one value; the default prints the float as Java does. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** The label of an axis position. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /** The label drawn over a bar: its y value. */
    public String getBarLabel(BarEntry barEntry) {
        return getFormattedValue(barEntry.getY());
    }

    /** The label drawn on a pie slice. */
    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
