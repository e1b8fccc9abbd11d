package net.fenrolia.surveyapp.data.signal;

import app.cell.GsmCellInfo;

/**
 * The 0..4 signal level of a GSM reading in dBm (ASU = (dBm + 113) / 2).
 */
public final class GsmSignalLevel {
    private GsmSignalLevel() {
    }

    public static int getLevel(int dbm) {
        return GsmCellInfo.isValidDbm(dbm) ? GsmCellInfo.signalBarsFromAsu((dbm + 113) / 2) : 0;
    }
}
