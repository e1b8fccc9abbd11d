/*
 * Records a Wi-Fi connect or disconnect at a location; after the parent sets location and
 * timestamp, the constructor stores the access point and event type unchecked.
 */
package net.fenrolia.surveyapp.data.models.events;

import app.cell.SampleLocation;
import app.cell.WifiNetwork;

public class WifiChangeEvent extends LocationEvent {
    /**
     * The two values used for eventType.
     */
    public static final int TYPE_DISCONNECT = 0;
    public static final int TYPE_CONNECT = 1;

    public WifiNetwork wifiAP;
    public int eventType; // TYPE_DISCONNECT or TYPE_CONNECT

    public WifiChangeEvent() {
    }

    @Override
    public String toString() {
        return "";
    }

    public WifiChangeEvent(SampleLocation sampleLocation, long timestamp, WifiNetwork wifiAP, int eventType) {
        super(sampleLocation, timestamp);
        this.wifiAP = wifiAP;
        this.eventType = eventType;
    }
}
