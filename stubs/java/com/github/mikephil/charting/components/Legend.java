/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry here serves: the legend (one colour box and label per data set, drawn at the bottom left). */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
