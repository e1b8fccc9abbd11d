/*
 * Drives Wi-Fi scans for the survey. start holds a scan-only Wi-Fi lock, registers scanReceiver
 * for scan-results broadcasts on the handler and asks for a scan. Each broadcast, and each scan
 * request the system refuses once the receiver is registered, posts a stage-12 TaskRunnable. That
 * task carries a copy of the results and the current connection info.
 */
package sensors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Handler;

import java.util.ArrayList;

import app.scan.SignalScanner;
import app.tasks.TaskRunnable;

/**
 * Runs Wi-Fi scans and reports each result, with the current connection, as a WifiSnapshot through TaskRunnable
 * stage 12.
 */
public final class WifiMonitor extends BaseMonitor {
    public final WifiManager wifiManager;
    public final WifiManager.WifiLock wifiLock;
    /**
     * Set by start after registering; until then, a refused scan reports nothing.
     */
    public boolean receiverRegistered;
    public final Handler scanHandler;
    /**
     * Lets callers repeat a scan through scanHandler; start calls requestScan directly.
     */
    public final Runnable scanTask = this::requestScan;
    public final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            report();
        }
    };

    public WifiMonitor(Context context, Handler handler, SignalScanner state) {
        super(context, handler, state);
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_SCAN_ONLY, "survey");
        scanHandler = handler;
    }

    @Override
    public void start() {
        wifiLock.acquire();
        // Broadcasts arrive on the handler, so report runs on the same thread that later runs its
        // TaskRunnable.
        context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION), null, handler);
        receiverRegistered = true;
        requestScan();
    }

    /** A scan that cannot start reports the results the system already has, while the survey listens. */
    public void requestScan() {
        if (!wifiManager.startScan() && receiverRegistered) {
            report();
        }
    }

    private void report() {
        // The snapshot keeps its own list, built from the one the manager returned.
        WifiSnapshot snapshot = new WifiSnapshot(new ArrayList<>(wifiManager.getScanResults()), wifiManager.getConnectionInfo());
        handler.post(new TaskRunnable(snapshot, this, 12));
    }
}
