/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry here serves: the bar series of a bar chart and the width of a bar. */
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {

    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    /** Width of a bar in x-axis units (default 0.85). */
    public void setBarWidth(float mBarWidth) {
        this.mBarWidth = mBarWidth;
    }

    public float getBarWidth() {
        return mBarWidth;
    }
}
