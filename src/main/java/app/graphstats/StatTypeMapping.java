/*
 * Builds a table, filled once when the class initializes, that maps each StatType ordinal to a
 * case number from 1 to 5 (DAILY, WEEK, MONTH, YEAR, TOTAL), so switches elsewhere can branch on
 * fixed numbers.
 */
package app.graphstats;

import net.fenrolia.surveyapp.ui.DetailsFragment;

public abstract class StatTypeMapping {
    public static final int[] $SwitchMap$net$fenrolia$surveyapp$ui$DetailsFragment$StatType;

    // Maps each StatType constant to its case index for switch statements.
    static {
        // Sized by the enum's constant count at run time; any slot not set below stays 0.
        int[] iArr = new int[DetailsFragment.StatType.values().length];
        // Each assignment has its own try, so a constant missing at run time only skips its slot
        // and the rest still get their numbers.
        try {
            iArr[DetailsFragment.StatType.DAILY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[DetailsFragment.StatType.WEEK.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[DetailsFragment.StatType.MONTH.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[DetailsFragment.StatType.YEAR.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[DetailsFragment.StatType.TOTAL.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$net$fenrolia$surveyapp$ui$DetailsFragment$StatType = iArr;
    }
}
