/* Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry here serves: the formatter a chart uses where the app sets none, printing a fixed number of decimals. */
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class DefaultValueFormatter extends ValueFormatter {

    private final int digits;

    /** digits: number of decimals printed (0 prints whole numbers). */
    public DefaultValueFormatter(int digits) {
        this.digits = Math.max(0, digits);
    }

    public int getDecimalDigits() {
        return digits;
    }

    @Override
    public String getFormattedValue(float value) {
        return String.format(Locale.getDefault(), "%." + digits + "f", value);
    }
}
