/*
 * A Wi-Fi signal sample that passes the network's level and rssi to the parent with a fixed
 * maximum of 4, and also keeps a UniqueWifiAP along with the raw BSSID and SSID.
 */
package net.fenrolia.surveyapp.data.models.events;

import app.cell.SampleLocation;
import app.cell.WifiNetwork;

import errors.InvalidNetworkException;

import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP;

public class WifiSignalStrengthEvent extends SignalStrengthEvent {
    public UniqueWifiAP wifiAP;
    public String BSSID;
    public String SSID;

    public WifiSignalStrengthEvent() {
    }

    @Override
    public String toString() {
        return "";
    }

    public WifiSignalStrengthEvent(SampleLocation sampleLocation, long timestamp, long timeSinceLastSample, WifiNetwork wifiAP) {
        // wifiAP must be non-null because its fields are read here; with the fixed maximum, level
        // 2 gives levelPercentage 0.5.
        super(sampleLocation, timestamp, timeSinceLastSample, wifiAP.level, 4, wifiAP.rssi);
        try {
            // Even when this throws, BSSID and SSID are still copied from the network below.
            this.wifiAP = new UniqueWifiAP(wifiAP, 0L);
        } catch (InvalidNetworkException e) {
            // wifiAP stays unset
        }
        BSSID = wifiAP.bssid;
        SSID = wifiAP.ssid;
    }
}
