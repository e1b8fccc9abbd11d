package sensors;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;

import database.SqlTypeMap;

/**
 * The Bluetooth adapter at one moment: its name, address, state and scan mode (named through SqlTypeMap's state
 * tables) and its bonded devices.
 */
public final class BluetoothSnapshots {
    private static final SqlTypeMap SCAN_MODES = new SqlTypeMap(1);
    public static final SqlTypeMap BOND_STATES = new SqlTypeMap(2);
    private static final SqlTypeMap ADAPTER_STATES = new SqlTypeMap(3);

    public String name;
    public String address;
    public boolean enabled;
    public String state;
    public String scanMode;
    public boolean discovering;
    public final ArrayList<BluetoothDevice> devices = new ArrayList<>();

    /** The default adapter's snapshot; an empty one when the device has no adapter or forbids reading it. */
    @SuppressLint("MissingPermission")
    public static BluetoothSnapshots getBluetoothStateOrEmpty() {
        BluetoothSnapshots snapshot = new BluetoothSnapshots();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return snapshot;
        }
        try {
            snapshot.name = adapter.getName();
            snapshot.address = adapter.getAddress();
            snapshot.enabled = adapter.isEnabled();
            snapshot.state = (String) ADAPTER_STATES.get(adapter.getState());
            snapshot.scanMode = (String) SCAN_MODES.get(adapter.getScanMode());
            snapshot.discovering = adapter.isDiscovering();
            snapshot.devices.addAll(adapter.getBondedDevices());
        } catch (SecurityException ignored) {
        }
        return snapshot;
    }
}
