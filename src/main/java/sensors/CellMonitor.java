/*
 * Takes cell survey samples from the telephony service. start registers a signal-strength listener
 * and posts one update on the handler. update reads the cell list, the serving-cell location and
 * the data network type, and prefers the last strength the listener delivered. It maps the type to
 * a generation and posts the snapshot as a stage-11 TaskRunnable on the same handler. wantsUpdates
 * gates update, and stopTask removes an update that is still queued.
 */
package sensors;

import android.content.Context;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import app.scan.SignalScanner;
import app.support.ErrorCodeSets;
import app.tasks.TaskRunnable;

/**
 * Reads the cells, the serving cell and its signal strength from the telephony service and reports them as a
 * CellSnapshot through TaskRunnable stage 11.
 */
public final class CellMonitor extends BaseMonitor {
    public final TelephonyManager telephonyManager;
    public final PhoneStateListener stateListener;
    /**
     * Set by start; while it is false, update returns without reading anything.
     */
    public boolean wantsUpdates;
    /**
     * Becomes true only when listen succeeds; a denied permission leaves it false.
     */
    public boolean listening;
    public final Handler handler2;
    public final Handler updateHandler;
    public final Runnable updateTask = this::update;
    public final Runnable stopTask;
    /**
     * Latest value from the listener; null until its first callback.
     */
    private SignalStrength signalStrength;

    public CellMonitor(Context context, Handler handler, SignalScanner state) {
        super(context, handler, state);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        handler2 = handler;
        updateHandler = handler;
        // Cancels an update still queued on the handler; wantsUpdates is left as it is.
        stopTask = () -> updateHandler.removeCallbacks(updateTask);
        stateListener = new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength strength) {
                signalStrength = strength;
            }
        };
    }

    @Override
    public void start() {
        wantsUpdates = true;
        // If listen throws, the update is still posted, so a sample is taken without listener
        // data.
        try {
            telephonyManager.listen(stateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            listening = true;
        } catch (SecurityException ignored) {
        }
        updateHandler.post(updateTask);
    }

    private void update() {
        if (!wantsUpdates) {
            return;
        }
        CellSnapshot snapshot = new CellSnapshot();
        // A SecurityException skips the reads after it, which keep their defaults: null for the
        // list and location, 0 for the network type.
        try {
            snapshot.allCellInfo = telephonyManager.getAllCellInfo();
            snapshot.cellLocation = telephonyManager.getCellLocation();
            snapshot.networkType = telephonyManager.getDataNetworkType();
        } catch (SecurityException ignored) {
        }
        // Before the first listener callback, the strength is asked from the manager directly.
        snapshot.signalStrength = signalStrength != null ? signalStrength : telephonyManager.getSignalStrength();
        snapshot.operatorCode = telephonyManager.getNetworkOperator();
        snapshot.operatorName = telephonyManager.getNetworkOperatorName();
        // Derived from the type read above, so a failed read gives the generation for type 0.
        snapshot.networkGeneration = generationOf(snapshot.networkType);
        handler.post(new TaskRunnable(snapshot, this, 11));
    }

    /** 1 GSM, 2 CDMA, 3 UMTS, 4 LTE, 5 NR, 0 for a network type outside those. */
    public static int generationOf(int networkType) {
        // Sets are checked in order and the first hit wins, so a type in two sets gets the lower
        // number.
        if (ErrorCodeSets.firstCodes.contains(networkType)) return 1;
        if (ErrorCodeSets.secondCodes.contains(networkType)) return 2;
        if (ErrorCodeSets.thirdCodes.contains(networkType)) return 3;
        if (ErrorCodeSets.fourthCodes.contains(networkType)) return 4;
        if (ErrorCodeSets.fifthCodes.contains(networkType)) return 5;
        return 0;
    }
}
