/*
 * Shared base for cell readings: it holds registration state, level and owner, and the sentinel
 * checks that decide which int and long readings count as missing.
 */
package app.cell;

import java.util.ArrayList;
import java.util.Locale;

import net.fenrolia.surveyapp.data.models.SurveyBaseModel;
import geo.LocationSample;

public abstract class CellModelBase extends SurveyBaseModel {
    public static final ArrayList<Integer> KNOWN_INVALID = new ArrayList<>();
    public boolean registered;
    public int level;
    public Sample owner;
    public LocationSample cellData;

    public abstract int getDbm();

    static {
        // Order matters: isNoValue compares against index 0, so -1 must stay first.
        KNOWN_INVALID.add(-1);
        KNOWN_INVALID.add(0);
        KNOWN_INVALID.add(65535);
        KNOWN_INVALID.add(Integer.MAX_VALUE);
    }

    public static String formatValue(int value) {
        return !isInvalidValue(value) ?
                String.format(Locale.US, "%d", value) : "???";
    }

    public static boolean isInvalidValue(int value) {
        return KNOWN_INVALID.contains(value);
    }

    /**
     * Longs use their own fixed set of -1, 0 and Long.MAX_VALUE.
     */
    public static boolean isInvalidLong(long value) {
        return (value == -1) || (value == 0) || (value == Long.MAX_VALUE);
    }

    public static boolean isNoValue(int value) {
        return (value == KNOWN_INVALID.get(0));
    }

    public CellModelBase() {
    }

    public CellModelBase(Sample owner) {
        this.owner = owner;
    }

}
