/*
 * Records a change between two cell network types at a location. The constructor lets the parent
 * copy the sample location and timestamp, stores each network's type code, and takes the carrier
 * from the device info's lastSessionId.
 */
package net.fenrolia.surveyapp.data.models.events;

import app.cell.CellSignal;
import app.cell.DeviceInfo;
import app.cell.SampleLocation;

public class CellTypeChangeEvent extends LocationEvent {

    public int oldNetworkType;
    public int newNetworkType;
    public String carrier;

    public CellTypeChangeEvent() {
    }

    @Override
    public String toString() {
        return "";
    }

    public CellTypeChangeEvent(SampleLocation sample, DeviceInfo deviceInfo, long timestamp, CellSignal oldNetwork, CellSignal newNetwork) {
        super(sample, timestamp);
        // A null network on either side is recorded as type code 0 instead of being dereferenced.
        if (oldNetwork == null) {
            oldNetworkType = 0;
        } else {
            oldNetworkType = oldNetwork.getTypeCode();
        }
        if (newNetwork == null) {
            newNetworkType = 0;
        } else {
            newNetworkType = newNetwork.getTypeCode();
        }
        // Without device info, carrier stays null.
        if (deviceInfo != null) {
            carrier = deviceInfo.lastSessionId;
        }
    }
}
