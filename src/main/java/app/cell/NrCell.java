/*
 * Holds one 5G NR cell measurement as a CellSignal subclass. setFromCellInfo fills identity and
 * signal fields from an Android CellInfoNr. applySignalStrength and applyContext then fill in
 * values that are still missing, using a legacy SignalStrength and the snapshot's operator code.
 * writeToParcel and the Parcel constructor move the object between processes, and they must write
 * and read the same fields in the same order.
 */
package app.cell;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoNr;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthNr;
import android.telephony.SignalStrength;
import android.text.TextUtils;

import app.support.SignalStrengthColors;
import parcel.ParcelCreator;
import sensors.CellSnapshot;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class NrCell extends CellSignal {
    public static final Parcelable.Creator<NrCell> CREATOR = new ParcelCreator(24);
    /**
     * Kept as a long, the type CellIdentityNr.getNci returns.
     */
    public long nci;
    public int nrarfcn;
    /**
     * Kept as text, either as returned by the identity or as cut from the operator code in
     * applyContext.
     */
    public String mcc;
    public String mnc;
    public int pci;
    public int tac;
    /**
     * Boxed Integer band numbers, filled only on API level 30 and up.
     */
    public List bands;
    /**
     * Extra network codes from the identity, also only on API level 30 and up; they travel through
     * a Parcel as a string list.
     */
    public Set additionalPlmns;
    public int asuLevel;
    public int dbm;
    public int level;
    public int csiRsrp;
    public int csiRsrq;
    public int csiSinr;
    public int ssRsrp;
    public int ssRsrq;
    public int ssSinr;

    public NrCell() {
    }

    public NrCell(Sample sample, CellSnapshot snapshot, CellInfoNr info) {
        // These run after the superclass constructor, so level 0 and generation 5 replace anything
        // it set.
        super(sample, snapshot, info);
        this.level = 0;
        this.generation = 5;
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
    public final String getRadioName() {
        return "NR (5G)";
    }

    @Override
    public final String getDisplayId() {
        Locale locale = Locale.US;
        String mcc = this.mcc;
        String mnc = this.mnc;
        String tac = formatValue(this.tac);
        long nci = this.nci;
        String nciText = "???";
        // Joins mcc-mnc-tac-nci, and an nci rejected by isInvalidLong shows as "???". For mcc
        // "310", mnc "260" and nci 1234 the result is "310-260-", then the formatted tac, then
        // "-1234". A null mcc or mnc appears as "null".
        if (!isInvalidLong(nci)) {
            StringBuilder builder = new StringBuilder();
            builder.append(nci);
            nciText = builder.toString();
        }

        return new StringBuilder().append(mcc).append("-").append(mnc).append("-").append(tac).append("-").append(nciText).toString();
    }

    @Override
    public final long getCellId() {
        return this.nci;
    }

    @Override
    public final int getTypeCode() {
        return 5;
    }

    @Override
    public final String getGenerationName() {
        return "5G";
    }

    @Override
    public final int getNetworkId() {
        return this.tac;
    }

    @Override
    public final boolean hasValidSignalStrength() {
        // Only values strictly below -51 dBm count as valid: -90 passes, while -51 and any
        // positive raw value fail.
        return this.dbm < -51;
    }

    @Override
    public final void normalizeDbm() {
        int dbm = this.dbm;
        // Turns a positive reading into its negative, so 95 becomes -95; zero and negative values
        // are kept as they are.
        if (dbm > 0) {
            this.dbm = dbm * -1;
        }
    }

    @Override
    public final String getSignalDetails() {
        return "";
    }

    @Override
    public final void setFromCellInfo(CellInfo cellInfo) {
        CellInfoNr info = (CellInfoNr)cellInfo;
        this.networkType = 2;
        this.registered = info.isRegistered();
        this.registered = info.isRegistered();
        this.timeStamp = info.getTimeStamp();
        this.realtimeNanos = SystemClock.elapsedRealtimeNanos();
        this.systemNanos = System.nanoTime();
        // From API level 29 the age is computed against the elapsed-realtime clock; below that
        // level it uses System.nanoTime. Both clocks are sampled just above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.ageMillis = computeAge(this.realtimeNanos, this.timeStamp);
        } else {
            this.ageMillis = computeAge(this.systemNanos, this.timeStamp);
        }

        CellIdentityNr identity = (CellIdentityNr)info.getCellIdentity();
        int sdk = Build.VERSION.SDK_INT;
        // A null identity leaves the identity fields at their previous values, and a null signal
        // below likewise leaves the signal fields unchanged.
        if (identity != null) {
            this.mcc = identity.getMccString();
            this.mnc = identity.getMncString();
            this.nci = identity.getNci();
            this.pci = identity.getPci();
            this.tac = identity.getTac();
            this.nrarfcn = identity.getNrarfcn();
            // On lower API levels bands and additionalPlmns are not touched, so they keep their
            // earlier values.
            if (sdk >= 30) {
                int[] bandArray = identity.getBands();
                this.bands = new ArrayList();
                int count = bandArray.length;

                for(int index = 0; index < count; ++index) {
                    this.bands.add(bandArray[index]);
                }

                this.additionalPlmns = identity.getAdditionalPlmns();
            }
        }

        CellSignalStrengthNr signal = (CellSignalStrengthNr)info.getCellSignalStrength();
        if (signal != null) {
            this.asuLevel = signal.getAsuLevel();
            this.dbm = signal.getDbm();
            this.level = signal.getLevel();
            this.csiRsrp = signal.getCsiRsrp();
            this.csiRsrq = signal.getCsiRsrq();
            this.csiSinr = signal.getCsiSinr();
            this.ssRsrp = signal.getSsRsrp();
            this.ssRsrq = signal.getSsRsrq();
            this.ssSinr = signal.getSsSinr();
        }

    }

    @Override
    public final void setFromCellLocation(CellLocation location) {
    }

    @Override
    public final void applySignalStrength(SignalStrength strength) {
        // Validity is judged once from the dBm reading before any patching, so the later steps
        // judge the original value, not the one derived below.
        boolean validDbm;
        if (this.dbm < -51) {
            validDbm = true;
        } else {
            validDbm = false;
        }

        // The GSM reading replaces asuLevel only when it passes isInvalidValue and is not 255.
        if (isInvalidValue(this.asuLevel) || !validDbm) {
            int gsmSignalStrength = strength.getGsmSignalStrength();
            if (!isInvalidValue(gsmSignalStrength) && gsmSignalStrength != 255) {
                this.asuLevel = strength.getGsmSignalStrength();
            }
        }

        // Example: asuLevel 20 gives 20 * 2 - 113 = -73 dBm. asuLevel 31 gives -51, which
        // hasValidSignalStrength still rejects.
        if ((isInvalidValue(this.dbm) || !validDbm) && !isInvalidValue(this.asuLevel)) {
            int[] colors = SignalStrengthColors.signalColors;
            // derive dBm from the ASU level
            this.dbm = this.asuLevel * 2 - 113;
        }

        // Requires API level 23, where SignalStrength.getLevel exists. The level is taken when it
        // is -1 or when the original dBm failed the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (this.level == -1 || !validDbm)) {
            this.level = strength.getLevel();
        }

    }

    @Override
    public final void applyContext(CellSnapshot snapshot) {
        String operatorCode = snapshot.operatorCode;
        // Runs only when mcc or mnc is empty and an operator code exists, and then replaces both.
        // The first three characters become mcc and the rest become mnc, so "310260" gives "310"
        // and "260".
        if ((TextUtils.isEmpty(this.mcc) || TextUtils.isEmpty(this.mnc)) && !TextUtils.isEmpty(operatorCode)) {
            try {
                this.mcc = operatorCode.substring(0, 3);
                this.mnc = operatorCode.substring(3);
            } catch (NumberFormatException e) {
            }
        }

    }

    @Override
    public final String toString() {
        return "NrCell{nci=" + this.nci + ", nrarfcn=" + this.nrarfcn + ", mcc='" + this.mcc + '\'' + ", mnc='" + this.mnc + '\'' + ", pci=" + this.pci + ", tac=" + this.tac + ", bands=" + this.bands + ", additionalPlmns=" + this.additionalPlmns + ", asuLevel=" + this.asuLevel + ", dbm=" + this.dbm + ", level=" + this.level + ", csiRsrp=" + this.csiRsrp + ", csiRsrq=" + this.csiRsrq + ", csiSinr=" + this.csiSinr + ", ssRsrp=" + this.ssRsrp + ", ssRsrq=" + this.ssRsrq + ", ssSinr=" + this.ssSinr + '}';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.nci);
        parcel.writeInt(this.nrarfcn);
        parcel.writeString(this.mcc);
        parcel.writeString(this.mnc);
        parcel.writeInt(this.pci);
        parcel.writeInt(this.tac);
        parcel.writeList(this.bands);
        // A null set is written as an empty list, so after a round trip additionalPlmns is an
        // empty HashSet rather than null.
        parcel.writeStringList(this.additionalPlmns != null ? new ArrayList(this.additionalPlmns) : new ArrayList());
        parcel.writeInt(this.asuLevel);
        parcel.writeInt(this.dbm);
        parcel.writeInt(this.level);
        parcel.writeInt(this.csiRsrp);
        parcel.writeInt(this.csiRsrq);
        parcel.writeInt(this.csiSinr);
        parcel.writeInt(this.ssRsrp);
        parcel.writeInt(this.ssRsrq);
        parcel.writeInt(this.ssSinr);
        parcel.writeLong(this.realtimeNanos);
        parcel.writeLong(this.systemNanos);
        parcel.writeLong(this.ageMillis);
        // The base-class fields follow the NR fields, and the constructor below reads them in this
        // same order.
        byte registered;
        if (this.registered) {
            registered = 1;
        } else {
            registered = 0;
        }

        parcel.writeByte(registered);
        parcel.writeLong(this.id);
        parcel.writeInt(this.networkType);
        parcel.writeInt(this.generation);
    }

    /**
     * Mirrors writeToParcel field by field. A change to one must be repeated in the other, or
     * later values are read from the wrong offsets.
     */
    public NrCell(Parcel parcel) {
        this.nci = parcel.readLong();
        this.nrarfcn = parcel.readInt();
        this.mcc = parcel.readString();
        this.mnc = parcel.readString();
        this.pci = parcel.readInt();
        this.tac = parcel.readInt();
        this.bands = new ArrayList();
        parcel.readList(this.bands, Integer.class.getClassLoader());
        ArrayList<String> plmns = new ArrayList<>();
        parcel.readStringList(plmns);
        this.additionalPlmns = new HashSet();
        this.additionalPlmns.addAll(plmns);
        this.asuLevel = parcel.readInt();
        this.dbm = parcel.readInt();
        this.level = parcel.readInt();
        this.csiRsrp = parcel.readInt();
        this.csiRsrq = parcel.readInt();
        this.csiSinr = parcel.readInt();
        this.ssRsrp = parcel.readInt();
        this.ssRsrq = parcel.readInt();
        this.ssSinr = parcel.readInt();
        this.realtimeNanos = parcel.readLong();
        this.systemNanos = parcel.readLong();
        this.ageMillis = parcel.readLong();
        boolean registered;
        // Any non-zero byte reads as registered.
        if (parcel.readByte() != 0) {
            registered = true;
        } else {
            registered = false;
        }

        this.registered = registered;
        this.id = parcel.readLong();
        this.networkType = parcel.readInt();
        this.generation = parcel.readInt();
    }
}
