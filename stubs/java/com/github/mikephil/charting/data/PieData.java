/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry here serves: the one data set of a pie chart. */
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }

    public PieDataSet getDataSet() {
        return mDataSets.isEmpty() ? null : mDataSets.get(0);
    }

    /** Sum of the slice values. */
    public float getYValueSum() {
        PieDataSet set = getDataSet();
        if (set == null) return 0f;
        float sum = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) sum += set.getEntryForIndex(i).getValue();
        return sum;
    }
}
