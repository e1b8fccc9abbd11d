/*
 * Base for per-radio cell readings, whose two constructors call the subclass hooks in a fixed
 * order. The CellInfo constructor fills from CellInfo, then, if the cell is registered and the
 * snapshot holds a GsmCellLocation with the same nonzero cell id, merges that location and the
 * snapshot's signal strength. The CellLocation constructor fills from the location and, if the
 * cell is registered, merges the signal strength. Both end with applyContext, and normalizeDbm
 * runs after each step because a step can write a raw positive dBm.
 */
package app.cell;

import android.os.Parcelable;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.SignalStrength;
import android.telephony.gsm.GsmCellLocation;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import sensors.CellSnapshot;

public abstract class CellSignal extends CellModelBase implements Parcelable {
    public abstract long getCellId();

    public abstract int getNetworkId();

    public abstract int getTypeCode();

    public abstract String getRadioName();

    public abstract String getGenerationName();

    public abstract String getDisplayId();

    public abstract String getSignalDetails();

    public abstract boolean hasValidSignalStrength();

    public abstract void normalizeDbm();

    public abstract void setFromCellInfo(CellInfo ci);

    public abstract void setFromCellLocation(CellLocation cc);

    public abstract void applySignalStrength(SignalStrength ss);

    public abstract void applyContext(CellSnapshot hs);


    public int networkType;
    public int generation;
    public long timeStamp;
    public long ageMillis;

    public long realtimeNanos;
    public long systemNanos;

    public CellSignal() {
    }

    /**
     * hs is dereferenced only when the cell is registered, but applyContext receives it either
     * way.
     */
    public CellSignal(Sample owner, CellSnapshot hs, CellInfo c) {
        super(owner);
        setFromCellInfo(c);

        normalizeDbm();
        if (registered) {
            CellLocation cc = hs.cellLocation;
            if ((cc != null) && (cc instanceof GsmCellLocation)
                    && getCellId() != 0
                    && ((GsmCellLocation) cc).getCid() == getCellId()) {
                setFromCellLocation(cc);
                SignalStrength signalStrength = hs.signalStrength;
                if (signalStrength != null) {
                    applySignalStrength(signalStrength);
                }
            }
        }
        normalizeDbm();

        applyContext(hs);
        normalizeDbm();
    }

    public CellSignal(Sample owner, CellSnapshot hs, CellLocation cc) {
        super(owner);

        normalizeDbm();
        setFromCellLocation(cc);
        if (registered) {
            SignalStrength signalStrength = hs.signalStrength;
            if (signalStrength != null) {
                applySignalStrength(signalStrength);
            }
        }
        normalizeDbm();

        applyContext(hs);
        normalizeDbm();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CellSignal that = (CellSignal) o;

        return getCellId() == that.getCellId();
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getCellId());
    }

    // Wall-clock time in millis of a timestamp taken on the same nanosecond clock as "nanos"
    public static long computeAge(long nanos, long timeStamp) {
        // For example, nanos 5,000,000,000 and timeStamp 2,000,000,000 give a delta of 3,000 ms,
        // so the result is the current time minus 3,000.
        long delta = nanos - timeStamp;
        return System.currentTimeMillis() - TimeUnit.NANOSECONDS.toMillis(delta);
    }

}
