package net.fenrolia.surveyapp.data.signal;

import app.cell.WcdmaCell;

/**
 * The 0..4 signal level of a UMTS (WCDMA) reading in dBm (ASU = (dBm + 113) / 2).
 */
public final class UmtsSignalLevel {
    private UmtsSignalLevel() {
    }

    public static int getLevel(int dbm) {
        return WcdmaCell.isValidDbm(dbm) ? WcdmaCell.toSignalLevel((dbm + 113) / 2) : 0;
    }
}
