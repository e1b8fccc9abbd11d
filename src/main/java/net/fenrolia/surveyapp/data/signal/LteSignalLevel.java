package net.fenrolia.surveyapp.data.signal;

import app.cell.LteCell;

/**
 * The 0..4 signal level of an LTE reading (RSRP in dBm).
 */
public final class LteSignalLevel {
    private LteSignalLevel() {
    }

    public static int getLevel(int dbm) {
        return LteCell.levelFromRsrp(dbm);
    }
}
