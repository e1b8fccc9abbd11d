package sensors;

import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.SignalStrength;

import java.util.List;

/**
 * What the telephony service reported at one scan: the visible cells, the legacy serving-cell location and signal
 * strength, the network operator code (MCC and MNC) and name, and the type and generation of the data network.
 */
public class CellSnapshot {
    public List<CellInfo> allCellInfo;
    public CellLocation cellLocation;
    public SignalStrength signalStrength;
    public String operatorCode;
    public String operatorName;
    public int networkType;
    public int networkGeneration;
}
