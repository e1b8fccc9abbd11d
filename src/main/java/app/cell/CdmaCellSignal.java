/*
 * Holds one CDMA cell reading: system, network and base station ids with the station's
 * coordinates, plus the CDMA and EV-DO signal values. The CellSignal constructors fill it through
 * the overridden setters. A reading built from CellInfoCdma takes its values from that object, and
 * CellSignal may then fill identity fields that are still 0 or -1 from a cell location, and
 * replace bad dBm values from SignalStrength. After super() returns, level is derived from cdmaDbm
 * and cdmaEcio, and every field but timeStamp goes through a Parcel in one fixed order.
 */
package app.cell;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.telephony.CellIdentityCdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.SignalStrength;
import android.telephony.cdma.CdmaCellLocation;

import java.util.Locale;

import parcel.ParcelCreator;
import sensors.CellSnapshot;

public final class CdmaCellSignal extends CellSignal {

    /**
     * These fields have no initializers because the CellSignal constructor fills them through the
     * overridden setters before this class's initializers would run; an initializer here would
     * overwrite those values when super() returns.
     */
    public int systemId;
    public int basestationId;
    public int latitude;
    public int longitude;
    public int networkId;

    public int asuLevel;
    public int cdmaDbm;
    public int cdmaEcio;
    public int cdmaLevel;
    public int dbm;
    public int signalLevel;
    public int evdoDbm;
    public int evdoEcio;
    public int evdoLevel;
    public int evdoSnr;

    /**
     * Passes only values strictly below -51 that are not Integer.MAX_VALUE: -52 passes, while -51,
     * zero and any positive value fail, so a raw positive reading counts only after normalizeDbm
     * has flipped it.
     */
    public static boolean isValidDbm(int dbm) {
        return ((dbm != Integer.MAX_VALUE) && (dbm < -51));
    }

    @Override
    public final void normalizeDbm() {
        int dbm = this.dbm;
        if (dbm > 0) {
            this.dbm = 0 - dbm;
        }
    }

    @Override
    public final String getGenerationName() {
        return "2G";
    }

    @Override
    public final int getDbm() {
        return dbm;
    }

    @Override
    public final boolean hasValidSignalStrength() {
        return isValidDbm(dbm);
    }

    @Override
    public final String getRadioName() {
        return "CDMA";
    }

    @Override
    public final int getNetworkId() {
        return networkId;
    }

    @Override
    public final String getDisplayId() {
        // Any id in KNOWN_INVALID prints as ???, so ids 4, -1 and 123 give "4-???-123".
        return String.format(Locale.US,
                "%s-%s-%s",
                formatValue(systemId),
                formatValue(networkId),
                formatValue(basestationId));
    }

    @Override
    public final long getCellId() {
        // The base station id alone is the cell id, so CellSignal.equals treats two CDMA readings
        // with the same base station as equal even when system or network differ.
        return basestationId;
    }

    @Override
    public final String getSignalDetails() {
        // Each value is skipped when it is 0, Integer.MAX_VALUE or -1; if none is left, the result
        // is an empty string.
        StringBuilder sb = new StringBuilder();
        int cdmaEcio = this.cdmaEcio;
        if (cdmaEcio != 0 && cdmaEcio != Integer.MAX_VALUE && !isNoValue(cdmaEcio)) {
            sb.append("ECIO: ").append(this.cdmaEcio).append("  ");
        }
        int evdoEcio = this.evdoEcio;
        if (evdoEcio != 0 && evdoEcio != Integer.MAX_VALUE && !isNoValue(evdoEcio)) {
            sb.append("ECIO: ").append(this.evdoEcio).append("  ");
        }
        int evdoSnr = this.evdoSnr;
        if (evdoSnr != 0 && evdoSnr != Integer.MAX_VALUE && !isNoValue(evdoSnr)) {
            sb.append("SNR: ").append(this.evdoSnr);
        }
        return sb.toString();
    }

    @Override
    public final int getTypeCode() {
        return 2;
    }

    @Override
    public final void setFromCellInfo(CellInfo cellInfo) {
        // The cast throws ClassCastException for anything but CellInfoCdma, and a null identity or
        // strength object leaves the matching fields unchanged.
        CellInfoCdma cdma = (CellInfoCdma) cellInfo;
        this.networkType = 2;
        this.registered = cdma.isRegistered();
        CellIdentityCdma identity = cdma.getCellIdentity();
        if (identity != null) {
            this.basestationId = identity.getBasestationId();
            this.latitude = identity.getLatitude();
            this.longitude = identity.getLongitude();
            this.networkId = identity.getNetworkId();
            this.systemId = identity.getSystemId();
        }
        CellSignalStrengthCdma signalStrength = cdma.getCellSignalStrength();
        if (signalStrength != null) {
            this.asuLevel = signalStrength.getAsuLevel();
            this.cdmaDbm = signalStrength.getCdmaDbm();
            this.cdmaEcio = signalStrength.getCdmaEcio();
            this.cdmaLevel = signalStrength.getCdmaLevel();
            this.dbm = signalStrength.getDbm();
            this.evdoDbm = signalStrength.getEvdoDbm();
            this.evdoEcio = signalStrength.getEvdoEcio();
            this.evdoLevel = signalStrength.getEvdoLevel();
            this.evdoSnr = signalStrength.getEvdoSnr();
            this.signalLevel = signalStrength.getLevel();
        }
        this.timeStamp = cellInfo.getTimeStamp();
        this.realtimeNanos = SystemClock.elapsedRealtimeNanos();
        this.systemNanos = System.nanoTime();
        // From Q on, the age is measured against elapsedRealtimeNanos, and before that against
        // System.nanoTime; both raw clock readings are stored either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.ageMillis = computeAge(this.realtimeNanos, this.timeStamp);
        } else {
            this.ageMillis = computeAge(this.systemNanos, this.timeStamp);
        }
    }

    @Override
    public final void setFromCellLocation(CellLocation cellLocation) {
        // An identity field is taken from the location only while it is still 0 or -1, so values
        // from CellInfo take precedence; networkType is set only if it is still 0, and registered
        // is forced true.
        CdmaCellLocation cc = (CdmaCellLocation) cellLocation;
        if (this.networkType == 0) {
            this.networkType = 1;
        }
        this.registered = true;
        int basestationId = this.basestationId;
        if ((basestationId == 0) || (isNoValue(basestationId))) {
            this.basestationId = cc.getBaseStationId();
        }
        int networkId = this.networkId;
        if ((networkId == 0) || (isNoValue(networkId))) {
            this.networkId = cc.getNetworkId();
        }
        int systemId = this.systemId;
        if ((systemId == 0) || (isNoValue(systemId))) {
            this.systemId = cc.getSystemId();
        }
        int latitude = this.latitude;
        if ((latitude == 0) || (isNoValue(latitude))) {
            this.latitude = cc.getBaseStationLatitude();
        }
        int longitude = this.longitude;
        if ((longitude == 0) || (isNoValue(longitude))) {
            this.longitude = cc.getBaseStationLongitude();
        }
    }

    @Override
    public final void applySignalStrength(SignalStrength signalStrength) {
        // levelInvalid is computed once, before dbm can be overwritten. When it is true, all three
        // dBm fields and signalLevel are replaced; otherwise each is replaced only if it holds a
        // KNOWN_INVALID value. For example, dbm -40 fails isValidDbm, so dbm, cdmaDbm and evdoDbm
        // all take the SignalStrength values.
        boolean levelInvalid = !isValidDbm(this.dbm);
        if ((isInvalidValue(this.dbm)) || (levelInvalid)) {
            this.dbm = signalStrength.getCdmaDbm();
        }
        if ((isInvalidValue(this.cdmaDbm)) || (levelInvalid)) {
            this.cdmaDbm = signalStrength.getCdmaDbm();
        }
        if ((isInvalidValue(this.evdoDbm)) || (levelInvalid)) {
            this.evdoDbm = signalStrength.getEvdoDbm();
        }

        // SignalStrength.getLevel exists only from API 23, so earlier devices keep the signalLevel
        // they read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((this.signalLevel == -1) || (levelInvalid)) {
                this.signalLevel = signalStrength.getLevel();
            }
        }
    }

    @Override
    public final void applyContext(CellSnapshot cellSnapshot) {
        // No extra data
    }

    /**
     * Returns 0 when dbm fails isValidDbm; the gate checks dbm, while the buckets read cdmaDbm and
     * cdmaEcio. Otherwise it buckets cdmaDbm at -75, -85, -95 and -100, and cdmaEcio at -90, -110,
     * -130 and -150, into 4 down to 0, and returns the lower of the two. For example, cdmaDbm -80
     * gives 3 and cdmaEcio -120 gives 2, so the level is 2.
     */
    public final int computeLevel() {
        if (!isValidDbm(this.dbm)) {
            return 0;
        }
        int dbmLevel;
        int ecioLevel;
        int cdmaDbm = this.cdmaDbm;
        if (cdmaDbm >= -75) {
            dbmLevel = 4;
        } else if (cdmaDbm >= -85) {
            dbmLevel = 3;
        } else if (cdmaDbm >= -95) {
            dbmLevel = 2;
        } else if (cdmaDbm >= -100) {
            dbmLevel = 1;
        } else {
            dbmLevel = 0;
        }
        int cdmaEcio = this.cdmaEcio;
        if (cdmaEcio >= -90) {
            ecioLevel = 4;
        } else if (cdmaEcio >= -110) {
            ecioLevel = 3;
        } else if (cdmaEcio >= -130) {
            ecioLevel = 2;
        } else if (cdmaEcio >= -150) {
            ecioLevel = 1;
        } else {
            ecioLevel = 0;
        }
        int level = (dbmLevel < ecioLevel) ? dbmLevel : ecioLevel;

        return level;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The write order must match the Parcel constructor field for field; timeStamp, owner and
        // cellData are not written, so a copy read back has them at their defaults.
        out.writeInt(this.basestationId);
        out.writeInt(this.latitude);
        out.writeInt(this.longitude);
        out.writeInt(this.networkId);
        out.writeInt(this.systemId);
        out.writeInt(this.asuLevel);
        out.writeInt(this.dbm);
        out.writeInt(this.signalLevel);
        out.writeInt(this.cdmaDbm);
        out.writeInt(this.cdmaEcio);
        out.writeInt(this.cdmaLevel);
        out.writeInt(this.evdoDbm);
        out.writeInt(this.evdoEcio);
        out.writeInt(this.evdoLevel);
        out.writeInt(this.evdoSnr);

        out.writeInt(this.networkType);
        out.writeInt(this.generation);
        out.writeLong(this.id);
        out.writeByte(this.registered ? (byte) 1 : 0);
        out.writeInt(this.level);
        out.writeLong(this.realtimeNanos);
        out.writeLong(this.systemNanos);
        out.writeLong(this.ageMillis);
    }

    public CdmaCellSignal(Sample owner, CellSnapshot hs, CellInfoCdma c) {
        super(owner, hs, c);

        // This runs only after super() has filled the signal fields.
        this.level = computeLevel();
        this.generation = 2;
    }

    public CdmaCellSignal(Sample owner, CellSnapshot hs, CdmaCellLocation c) {
        super(owner, hs, c);

        this.level = computeLevel();
        this.generation = 2;
    }

    /**
     * It reads in exactly the order writeToParcel wrote and bypasses the CellSignal constructors,
     * so nothing is normalized or recomputed.
     */
    public CdmaCellSignal(Parcel in) {
        this.basestationId = in.readInt();
        this.latitude = in.readInt();
        this.longitude = in.readInt();
        this.networkId = in.readInt();
        this.systemId = in.readInt();
        this.asuLevel = in.readInt();
        this.dbm = in.readInt();
        this.signalLevel = in.readInt();
        this.cdmaDbm = in.readInt();
        this.cdmaEcio = in.readInt();
        this.cdmaLevel = in.readInt();
        this.evdoDbm = in.readInt();
        this.evdoEcio = in.readInt();
        this.evdoLevel = in.readInt();
        this.evdoSnr = in.readInt();

        this.networkType = in.readInt();
        this.generation = in.readInt();
        this.id = in.readLong();
        this.registered = in.readByte() != 0;
        this.level = in.readInt();
        this.realtimeNanos = in.readLong();
        this.systemNanos = in.readLong();
        this.ageMillis = in.readLong();
    }

    public CdmaCellSignal() {
    }

    public static final Parcelable.Creator<CdmaCellSignal> CREATOR = new ParcelCreator(21);
}
