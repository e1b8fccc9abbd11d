/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry here serves: the slices of a pie. */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public PieDataSet(List<PieEntry> yVals) {
        super(yVals, "");
    }
}
