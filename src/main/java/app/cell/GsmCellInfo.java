/*
 * Holds one GSM cell observation: identity fields (cid, lac, mcc, mnc, arfcn, bsic) and signal
 * fields (ASU, dBm, level), with a 2G generation tag. It can be filled from a CellInfoGsm, from
 * the older GsmCellLocation, or from a Parcel. applySignalStrength, applyContext and
 * setFromCellLocation only fill gaps left by earlier values, deriving dBm from ASU where needed.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package app.cell;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.telephony.CellIdentityGsm;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.SignalStrength;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import java.util.Locale;

import app.coverage.AppUtils;

import parcel.ParcelCreator;

import sensors.CellSnapshot;

import app.support.ResultFormatException;
import app.support.SignalStrengthColors;

public final class GsmCellInfo extends CellSignal {
    public static final Parcelable.Creator<GsmCellInfo> CREATOR = new ParcelCreator(22);
    public int cid;
    public int lac;
    public int mcc;
    public int mnc;
    public int arfcn;
    public int bsic;
    public int asuLevel;
    public int dbm;
    public int signalLevel;

    public GsmCellInfo() {
    }

    /**
     * After the superclass is built from the source, level is 0 when dbm is invalid; otherwise it
     * is the bar count from asuLevel. The same rule is used by the location-based constructor.
     */
    public GsmCellInfo(Sample sample, CellSnapshot cellSnapshot, CellInfoGsm cellInfoGsm) {
        super(sample, cellSnapshot, cellInfoGsm);
        if (!isValidDbm(this.dbm)) {
            this.level = 0;
        } else {
            this.level = signalBarsFromAsu(this.asuLevel);
        }
        this.generation = 1;
    }

    public GsmCellInfo(Sample sample, CellSnapshot cellSnapshot, GsmCellLocation gsmCellLocation) {
        super(sample, cellSnapshot, gsmCellLocation);
        if (!isValidDbm(this.dbm)) {
            this.level = 0;
        } else {
            this.level = signalBarsFromAsu(this.asuLevel);
        }
        this.generation = 1;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change in one must be made
     * in the other.
     */
    public GsmCellInfo(Parcel parcel) {
        this.cid = parcel.readInt();
        this.lac = parcel.readInt();
        this.mcc = parcel.readInt();
        this.mnc = parcel.readInt();
        this.arfcn = parcel.readInt();
        this.bsic = parcel.readInt();
        this.asuLevel = parcel.readInt();
        this.dbm = parcel.readInt();
        this.signalLevel = parcel.readInt();
        this.networkType = parcel.readInt();
        this.generation = parcel.readInt();
        this.id = parcel.readLong();
        this.registered = parcel.readByte() != 0;
        this.level = parcel.readInt();
        this.realtimeNanos = parcel.readLong();
        this.systemNanos = parcel.readLong();
        this.ageMillis = parcel.readLong();
    }

    // Maps a GSM ASU value to 0..4 signal bars; 99 means unknown.
    public static int signalBarsFromAsu(int asuLevel) {
        // Examples: ASU 10 gives 3 bars, 6 gives 2, 3 gives 1, 2 or below gives 0, and 12 or above
        // gives 4.
        return (asuLevel <= 2 || asuLevel == 99) ? 0 : asuLevel >= 12 ? 4 : asuLevel >= 8 ? 3 : asuLevel >= 5 ? 2 : 1;
    }

    /**
     * A dBm value is valid only when it is below -51 and is not Integer.MAX_VALUE, which the
     * platform uses for unavailable values. So -85 is valid, while -51 or a positive 85 is not.
     */
    public static boolean isValidDbm(int dbm) {
        return dbm != Integer.MAX_VALUE && dbm < -51;
    }

    @Override
    public final int getDbm() {
        return this.dbm;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void normalizeDbm() {
        int dbm = this.dbm;
        if (dbm > 0) {
            this.dbm = dbm * (-1);
        }
    }

    @Override
    public final String getGenerationName() {
        return "2G";
    }

    @Override
    public final boolean hasValidSignalStrength() {
        return isValidDbm(this.dbm);
    }

    @Override
    public final String getRadioName() {
        return "GSM";
    }

    @Override
    public final String getDisplayId() {
        // mcc and mnc are space-padded to width 3 by %3d, so mcc 310 and mnc 26 start as "310-
        // 26-". lac and cid go through formatValue.
        return String.format(Locale.US, "%3d-%3d-%s-%s", this.mcc, this.mnc, CellModelBase.formatValue(this.lac), CellModelBase.formatValue(this.cid));
    }

    @Override
    public final long getCellId() {
        return this.cid;
    }

    @Override
    public final String getSignalDetails() {
        StringBuilder sb = new StringBuilder();
        int arfcn = this.arfcn;
        if (arfcn != 0 && !CellModelBase.isNoValue(arfcn)) {
            sb.append("ARFCN: ");
            sb.append(this.arfcn);
            sb.append("  ");
        }
        int bsic = this.bsic;
        if (bsic != 0 && !CellModelBase.isNoValue(bsic)) {
            sb.append("BSIC: ");
            sb.append(this.bsic);
        }
        return sb.toString();
    }

    @Override
    public final int getTypeCode() {
        return 1;
    }

    @Override
    public final int getNetworkId() {
        return this.lac;
    }

    @Override
    public final void setFromCellInfo(CellInfo cellInfo) {
        CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
        this.networkType = 2;
        this.registered = cellInfoGsm.isRegistered();
        CellIdentityGsm cellIdentity = cellInfoGsm.getCellIdentity();
        if (cellIdentity != null) {
            this.cid = cellIdentity.getCid();
            this.lac = cellIdentity.getLac();
            this.mcc = cellIdentity.getMcc();
            this.mnc = cellIdentity.getMnc();
            try {
                // The method lookup guards against platform levels where CellIdentityGsm lacks
                // these getters.
                if (AppUtils.hasDeclaredMethod(cellIdentity, "getArfcn")) {
                    this.arfcn = AppUtils.invokeIntMethod(cellIdentity, "getArfcn");
                }
            } catch (ResultFormatException e) {
            }
            try {
                if (AppUtils.hasDeclaredMethod(cellIdentity, "getBsic")) {
                    this.bsic = AppUtils.invokeIntMethod(cellIdentity, "getBsic");
                }
            } catch (ResultFormatException e) {
            }
        }
        CellSignalStrengthGsm cellSignalStrength = cellInfoGsm.getCellSignalStrength();
        if (cellSignalStrength != null) {
            this.asuLevel = cellSignalStrength.getAsuLevel();
            this.dbm = cellSignalStrength.getDbm();
            this.signalLevel = cellSignalStrength.getLevel();
        }
        this.timeStamp = cellInfo.getTimeStamp();
        this.realtimeNanos = SystemClock.elapsedRealtimeNanos();
        long nanoTime = System.nanoTime();
        this.systemNanos = nanoTime;
        // On Q and later the age is computed against elapsed realtime; earlier levels compute it
        // against System.nanoTime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.ageMillis = CellSignal.computeAge(this.realtimeNanos, this.timeStamp);
        } else {
            this.ageMillis = CellSignal.computeAge(nanoTime, this.timeStamp);
        }
    }

    @Override
    public final void setFromCellLocation(CellLocation cellLocation) {
        GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
        if (this.networkType == 0) {
            this.networkType = 1;
        }
        this.registered = true;
        int cid = this.cid;
        if (cid == 0 || CellModelBase.isNoValue(cid)) {
            this.cid = gsmCellLocation.getCid();
        }
        int lac = this.lac;
        if (lac == 0 || CellModelBase.isNoValue(lac)) {
            this.lac = gsmCellLocation.getLac();
        }
    }

    @Override
    public final void applySignalStrength(SignalStrength signalStrength) {
        // validDbm is computed once from the original dbm, so the later checks still see the
        // reading before this method changes it.
        boolean validDbm = isValidDbm(this.dbm);
        if (CellModelBase.isInvalidValue(this.asuLevel) || !validDbm) {
            int gsmSignalStrength = signalStrength.getGsmSignalStrength();
            // A new ASU is accepted only when it is usable and not 99, the GSM unknown value.
            if (!CellModelBase.isInvalidValue(gsmSignalStrength) && gsmSignalStrength != 99) {
                this.asuLevel = signalStrength.getGsmSignalStrength();
            }
        }
        // dBm is derived from ASU as 2 × ASU − 113; for example ASU 20 gives −73 and ASU 31 gives
        // −51.
        if ((CellModelBase.isInvalidValue(this.dbm) || !validDbm) && !CellModelBase.isInvalidValue(this.asuLevel)) {
            int asuLevel = this.asuLevel;
            int[] colors = SignalStrengthColors.signalColors;
            // ASU to dBm
            this.dbm = (asuLevel * 2) - 113;
        }
        // SignalStrength.getLevel exists from M on, so signalLevel is refreshed only there, and
        // only when it is unset (-1) or the original dBm was invalid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.signalLevel == -1 || !validDbm) {
                this.signalLevel = signalStrength.getLevel();
            }
        }
        System.identityHashCode(this);
    }

    @Override
    public final void applyContext(CellSnapshot cellSnapshot) {
        String operatorCode = cellSnapshot.operatorCode;
        int mcc = this.mcc;
        if (!(mcc == 0 || (mcc == Integer.MAX_VALUE || (this.mnc == 0 || this.mnc == Integer.MAX_VALUE)))) {
            return;
        }
        if (TextUtils.isEmpty(operatorCode)) {
            return;
        }
        try {
            int parsedMcc = Integer.parseInt(operatorCode.substring(0, 3));
            int parsedMnc = Integer.parseInt(operatorCode.substring(3));
            this.mcc = parsedMcc;
            this.mnc = parsedMnc;
        } catch (NumberFormatException ex) {
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.cid);
        parcel.writeInt(this.lac);
        parcel.writeInt(this.mcc);
        parcel.writeInt(this.mnc);
        parcel.writeInt(this.arfcn);
        parcel.writeInt(this.bsic);
        parcel.writeInt(this.asuLevel);
        parcel.writeInt(this.dbm);
        parcel.writeInt(this.signalLevel);
        parcel.writeInt(this.networkType);
        parcel.writeInt(this.generation);
        parcel.writeLong(this.id);
        parcel.writeByte(this.registered ? (byte) 1 : 0);
        parcel.writeInt(this.level);
        parcel.writeLong(this.realtimeNanos);
        parcel.writeLong(this.systemNanos);
        parcel.writeLong(this.ageMillis);
    }
}
