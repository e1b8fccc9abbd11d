package sensors;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.ArrayList;

/**
 * The access points of one Wi-Fi scan and the connection at that time.
 */
public final class WifiSnapshot {
    public final ArrayList<ScanResult> scanResults;
    public final WifiInfo connectionInfo;

    public WifiSnapshot(ArrayList<ScanResult> scanResults, WifiInfo connectionInfo) {
        this.scanResults = scanResults;
        this.connectionInfo = connectionInfo;
    }
}
