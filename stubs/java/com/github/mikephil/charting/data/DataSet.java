/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry here serves: a labelled list of entries with the colours and value-label settings it is drawn with. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    protected List<T> mEntries;
    private final String mLabel;
    private List<Integer> mColors = new ArrayList<>();
    private int mValueTextColor = Color.BLACK;
    private ValueFormatter mValueFormatter;
    public boolean drawValues = true;
    /** In dp. */
    private float mValueTextSize = 10f;

    public DataSet(List<T> entries, String label) {
        mEntries = entries != null ? entries : new ArrayList<T>();
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public String getLabel() {
        return mLabel;
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public T getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : mEntries) min = Math.min(min, e.getY());
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mEntries) max = Math.max(max, e.getY());
        return max;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T e : mEntries) min = Math.min(min, e.getX());
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mEntries) max = Math.max(max, e.getX());
        return max;
    }

    /** The colour list itself (changes to it show at the next draw). */
    public List<Integer> getColors() {
        return mColors;
    }

    /** Colour of the entry at index; the list repeats when there are more entries than colours. */
    public int getColor(int index) {
        if (mColors == null || mColors.isEmpty()) return Color.rgb(140, 234, 255);
        Integer c = mColors.get(index % mColors.size());
        return c != null ? c : Color.rgb(140, 234, 255);
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    /** In dp. */
    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueFormatter(ValueFormatter f) {
        mValueFormatter = f;
    }

    /** The formatter set by the app, or null before the chart gives the set its default. */
    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public boolean needsFormatter() {
        return mValueFormatter == null;
    }
}
