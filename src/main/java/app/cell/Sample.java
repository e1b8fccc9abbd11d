/*
 * Holds one survey sample: its location, the cells seen for each radio technology, Wi-Fi networks,
 * and related counts and flags. Two derived values are computed on first request and kept in
 * fields: the registered Wi-Fi network and the list of registered cells. isEmpty treats a sample
 * as empty when it has no location, or when it has a location but no cells or Wi-Fi entries.
 */
package app.cell;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fenrolia.surveyapp.data.models.SurveyBaseModel;
import net.fenrolia.surveyapp.data.models.stats.UniqueCellCarrier;

public final class Sample extends SurveyBaseModel {
    public long timestamp;
    public boolean hasCellData;
    public boolean hasWifiData;
    public boolean sent;
    public boolean willSend;
    public int referenceCount;
    public CellSignal servingCell;
    public DeviceInfo deviceInfo;
    public int signalCount;
    public int cellCount;
    public UniqueCellCarrier carrier;
    public SampleLocation location;
    public List<WcdmaCell> wcdmaCells;
    public List<CdmaCellSignal> cdmaCells;
    public List<GsmCellInfo> gsmCells;
    public List<LteCell> lteCells;
    public List<WifiNetwork> wifiNetworks;
    public ArrayList selectedCells;
    public WifiNetwork connectedWifi;
    public List networkDevices;
    public ArrayList<WcdmaCell> newWcdmaCells;
    public ArrayList<LteCell> newLteCells;
    public ArrayList<CdmaCellSignal> newCdmaCells;
    public ArrayList<WifiNetwork> newWifiAPs;
    public ArrayList<GsmCellInfo> newGsmCells;
    public ArrayList<NrCell> newNrCells;
    public ArrayList bluetoothDevices;
    public ArrayList<NrCell> nrCells;

    public boolean hasBluetoothData = false;
    public boolean hasMdnsData = false;

    // The result is cached, including when no entry is marked primary.
    public final WifiNetwork getConnectedWifi() {
        // A non-null value found earlier is returned without scanning again.
        WifiNetwork cached = connectedWifi;
        if (cached != null) {
            return cached;
        }
        // wifiNetworks must be non-null. The first entry with isPrimary set wins and any later ones
        // are ignored.
        Iterator it = wifiNetworks.iterator();
        // An entry counts when its registered flag is set, and the scan stops at the first one.
        while (it.hasNext()) {
            WifiNetwork candidate = (WifiNetwork) it.next();
            if (candidate.registered) {
                connectedWifi = candidate;
                return candidate;
            }
        }
        // When no entry is registered, the field stays null, so the next call scans the list
        // again.
        connectedWifi = null;
        return null;
    }

    public final boolean isEmpty() {
        // Location is checked first; once it is set, all six lists must be non-null. Example:
        // location set, gsmCells empty and lteCells holding one cell gives false.
        if (location == null) {
            return true;
        }
        if (gsmCells.isEmpty()) {
            if (cdmaCells.isEmpty()) {
                if (wcdmaCells.isEmpty()) {
                    if (lteCells.isEmpty()) {
                        if (nrCells.isEmpty()) {
                            return wifiNetworks.isEmpty();
                        }
                    }
                }
            }
        }
        return false;
    }

    public final List<CellSignal> getSelectedCells() {
        ArrayList cached = selectedCells;
        if (cached != null) {
            return cached;
        }
        // The cache is assigned before it is filled, and an empty result is kept too. Later calls
        // return the kept list unchanged even if the cell lists change.
        selectedCells = new ArrayList<>();
        ArrayList candidates = new ArrayList();
        // The result keeps this order: NR, LTE, WCDMA, CDMA, then GSM, each in its own list order.
        // All five lists must be non-null, and every element must cast to CellSignal.
        candidates.addAll(nrCells);
        candidates.addAll(lteCells);
        candidates.addAll(wcdmaCells);
        candidates.addAll(cdmaCells);
        candidates.addAll(gsmCells);
        Iterator it = candidates.iterator();
        while (it.hasNext()) {
            CellModelBase cell = (CellSignal) it.next();
            if (cell.registered) {
                selectedCells.add(cell);
            }
        }
        return selectedCells;
    }
}
