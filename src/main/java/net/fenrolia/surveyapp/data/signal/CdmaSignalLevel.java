package net.fenrolia.surveyapp.data.signal;

/**
 * The 0..4 signal level of a CDMA reading in dBm, in the bands CdmaCellSignal uses.
 */
public final class CdmaSignalLevel {
    private CdmaSignalLevel() {
    }

    public static int getLevel(int dbm) {
        return dbm >= -75 ? 4 : dbm >= -85 ? 3 : dbm >= -95 ? 2 : dbm >= -100 ? 1 : 0;
    }
}
