/*
 * Collects the newest result of each monitor in fields guarded by lock and turns them into one
 * sample on demand. Setters such as put and putNetworkDevices replace one field at a time under
 * lock. notifyListeners runs with lock already held by its caller, reads all the fields together,
 * stamps the sample with elapsed and wall-clock time and posts a ScanTask to dataHandler.
 * pendingTasks counts the tasks handed to the data thread, and currentScanTime holds the stamp of
 * the newest one. One shared instance is built from the application context.
 */
package app.scan;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.cell.DeviceInfo;
import app.coverage.CoverageNotifier;
import app.coverage.NetworkCountNotifier;
import sensors.BluetoothSnapshots;
import sensors.CellSnapshot;
import sensors.LocationFix;
import sensors.NetworkDevices;
import sensors.StatsListener;
import sensors.WifiSnapshot;

/**
 * The survey's sample hub: it keeps the latest location, cell, Wi-Fi, Bluetooth and local-network results, and each
 * time a monitor reports (notifyListeners, called under lock) it queues a ScanTask with them on the data thread.
 * It also owns the background-network tracker (sampleObserver) and the 5G tracker (coverageTracker).
 */
public final class SignalScanner {
    /**
     * Volatile so that the double-checked test in getInstance sees a fully constructed instance
     * from any thread.
     */
    private static volatile SignalScanner instance;

    public final Context context;
    /**
     * Guards the latest-result fields: put and putNetworkDevices write under it, and
     * notifyListeners expects its caller to hold it while it reads them.
     */
    public final Object lock = new Object();
    public final HashSet<StatsListener> listeners = new HashSet<>();
    public HandlerThread dataThread;
    /**
     * While this is null, notifyListeners still builds a task but queues nothing and leaves
     * pendingTasks unchanged.
     */
    public Handler dataHandler;
    public final AtomicInteger pendingTasks = new AtomicInteger();
    /**
     * Elapsed-realtime stamp of the newest sample, the same value handed to its ScanTask.
     */
    public final AtomicLong currentScanTime = new AtomicLong();
    public boolean skipping;
    public int skipCount;
    public final CoverageNotifier sampleObserver;
    public final NetworkCountNotifier coverageTracker;

    public LocationFix locationFix;
    public CellSnapshot cellResult;
    public WifiSnapshot wifiResult;
    public BluetoothSnapshots bluetoothSnapshot;
    public NetworkDevices networkDevices;

    private SignalScanner(Context context) {
        this.context = context;
        sampleObserver = new CoverageNotifier(context);
        coverageTracker = new NetworkCountNotifier(context);
    }

    public static SignalScanner getInstance(Context context) {
        if (instance == null) {
            synchronized (SignalScanner.class) {
                if (instance == null) {
                    // The application context is kept, so the long-lived instance holds no
                    // activity.
                    instance = new SignalScanner(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void put(LocationFix fix) {
        synchronized (lock) {
            locationFix = fix;
        }
    }

    public void putNetworkDevices(NetworkDevices devices) {
        synchronized (lock) {
            networkDevices = devices;
        }
    }

    /** Queues a sample of the latest results; the caller holds lock. */
    public void notifyListeners() {
        // Elapsed realtime does not jump when the user changes the wall clock; the wall-clock time
        // goes to the task separately as the last argument.
        long scanTime = SystemClock.elapsedRealtime();
        currentScanTime.set(scanTime);
        // Carries only the network columns, and with no cell result yet its fields keep their
        // defaults; SyncPort.device reads these four fields back as operator name, operator code,
        // network type and generation.
        DeviceInfo deviceInfo = new DeviceInfo();
        CellSnapshot cells = cellResult;
        if (cells != null) {
            deviceInfo.sessionCount = cells.networkType;
            deviceInfo.launchCount = cells.networkGeneration;
            deviceInfo.lastSessionId = cells.operatorName;
            deviceInfo.projectName = cells.operatorCode;
        }
        ScanTask task = new ScanTask(this, locationFix, wifiResult, cells, bluetoothSnapshot, networkDevices, deviceInfo,
                scanTime, System.currentTimeMillis());
        Handler handler = dataHandler;
        if (handler != null) {
            // Raised before posting, so the count already includes the task by the time the data
            // thread can start it; post returns false once the handler's looper is quitting, and
            // the increment is then undone.
            pendingTasks.incrementAndGet();
            if (!handler.post(task)) {
                pendingTasks.decrementAndGet();
            }
        }
    }
}
