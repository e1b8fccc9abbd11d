/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry here serves: the bars of one series. */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }
}
