package net.fenrolia.surveyapp.data.signal;

import android.net.wifi.WifiManager;

/**
 * The 0..4 signal level of a Wi-Fi reading (RSSI in dBm), as WifiNetwork computes it.
 */
public final class WifiSignalLevel {
    private WifiSignalLevel() {
    }

    public static int getLevel(int dbm) {
        return WifiManager.calculateSignalLevel(dbm, 5);
    }
}
