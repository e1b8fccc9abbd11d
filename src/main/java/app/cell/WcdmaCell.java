/*
 * Holds one 3G WCDMA cell reading: its identity codes (cell id, area code, country and network
 * codes, scrambling code, channel number), its signal values and its capture timing.
 * setFromCellInfo fills it from a CellInfoWcdma, and setFromCellLocation fills it from a
 * GsmCellLocation without overwriting identity values that are already set. applySignalStrength
 * and applyContext then fill any remaining gaps from a SignalStrength and from the operator code
 * string. The Parcel constructor and writeToParcel must keep the same field order, and the DBFlow
 * adapter maps the same fields to table columns.
 */
package app.cell;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import app.coverage.AppUtils;
import app.support.ResultFormatException;
import parcel.ParcelCreator;
import sensors.CellSnapshot;

import java.util.Locale;

public final class WcdmaCell extends CellSignal {

	public static final Parcelable.Creator<WcdmaCell> CREATOR = new ParcelCreator(25);

	public int cid;
	public int lac;
	public int mcc;
	public int mnc;
	public int psc;
	/**
	 * UTRA Absolute Radio Frequency Channel Number (UARFCN) of the cell.
	 */
	public int uarfcn;
	public int asuLevel;
	public int dbm;
	public int level4; // level calculated by the Android system.
	/**
	 * Bit error rate, read by reflection from the signal strength.
	 */
	public int bitErrorRate;

	/**
	 * Reads fields in exactly the order writeToParcel writes them. A field added to one method
	 * must be added to the other at the same position, or every later value is misread.
	 */
	public WcdmaCell(Parcel in) {
		cid = in.readInt();
		lac = in.readInt();
		mcc = in.readInt();
		mnc = in.readInt();
		psc = in.readInt();
		uarfcn = in.readInt();
		asuLevel = in.readInt();
		dbm = in.readInt();
		level4 = in.readInt();
		bitErrorRate = in.readInt();
		networkType = in.readInt();
		generation = in.readInt();
		id = in.readLong();
		registered = in.readByte() != 0;
		level = in.readInt();
		realtimeNanos = in.readLong();
		systemNanos = in.readLong();
		ageMillis = in.readLong();
	}

	public WcdmaCell(Sample owner, CellSnapshot context, CellInfoWcdma cell) {
		super(owner, context, cell);
		// Runs after the superclass constructor, using whatever dbm and asuLevel hold by then. An
		// invalid dbm forces the unknown level whatever the ASU value is.
		this.level = !isValidDbm(dbm) ? SignalStrength.SIGNAL_STRENGTH_NONE_OR_UNKNOWN : toSignalLevel(asuLevel);
		generation = TelephonyManager.NETWORK_TYPE_UMTS;
	}

	public WcdmaCell(Sample owner, CellSnapshot context, GsmCellLocation cell) {
		super(owner, context, cell);
		this.level = !isValidDbm(dbm) ? SignalStrength.SIGNAL_STRENGTH_NONE_OR_UNKNOWN : toSignalLevel(asuLevel);
		generation = TelephonyManager.NETWORK_TYPE_UMTS;
	}

	/**
	 * Integer.MAX_VALUE is the unavailable sentinel, and anything at or above -51 is rejected, so
	 * -51 and any positive reading are invalid while -52 is valid. A positive reading passes only
	 * after normalizeDbm has flipped its sign.
	 */
	public static boolean isValidDbm(int dbm) {
		return dbm != Integer.MAX_VALUE && dbm < -51;
	}

	public static int toSignalLevel(int asuLevel) {
		int level;
		// Maps ASU to buckets: 99, and anything at or below 2, is unknown; 3–4 is poor, 5–7
		// moderate, 8–11 good, and 12 or more great. For example, ASU 10 gives GOOD.
		if (asuLevel > 2 && asuLevel != 99) {
			if (asuLevel >= 12)
				level = SignalStrength.SIGNAL_STRENGTH_GREAT;
			else if (asuLevel >= 8)
				level = SignalStrength.SIGNAL_STRENGTH_GOOD;
			else if (asuLevel >= 5)
				level = SignalStrength.SIGNAL_STRENGTH_MODERATE;
			else
				level = SignalStrength.SIGNAL_STRENGTH_POOR;
		} else {
			level = SignalStrength.SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
		}
		return level;
	}

	// Default constructor for DBFlow
	public WcdmaCell() {
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(cid);
		dest.writeInt(lac);
		dest.writeInt(mcc);
		dest.writeInt(mnc);
		dest.writeInt(psc);
		dest.writeInt(uarfcn);
		dest.writeInt(asuLevel);
		dest.writeInt(dbm);
		dest.writeInt(level4);
		dest.writeInt(bitErrorRate);
		dest.writeInt(networkType);
		dest.writeInt(generation);
		dest.writeLong(id);
		dest.writeByte((byte)(registered ? 1 : 0));
		dest.writeInt(level);
		dest.writeLong(realtimeNanos);
		dest.writeLong(systemNanos);
		dest.writeLong(ageMillis);
	}

	@Override public void normalizeDbm() {
		// Flips a positive reading to negative, for example 85 becomes -85. Zero and negative
		// values are left unchanged.
		if (dbm > 0) dbm = -1 * dbm;
	}

	@Override public String getGenerationName() {
		return "3G";
	}

	@Override public boolean hasValidSignalStrength() {
		return isValidDbm(dbm);
	}

	@Override public String getRadioName() {
		return "WCDMA";
	}

	@Override public String getDisplayId() {
		// %3d pads each code to width three with spaces, so MCC 310 and MNC 26 give "310- 26-"
		// before the formatted area code and cell id.
		return String.format(Locale.US, "%3d-%3d-%s-%s", mcc, mnc, formatValue(lac), formatValue(cid));
	}

	@Override public int getDbm() {
		return dbm;
	}

	@Override public long getCellId() {
		return cid;
	}

	@Override public String getSignalDetails() {
		StringBuilder sb = new StringBuilder();
		// Each part is added only when it is nonzero and not flagged by isNoValue. When none
		// qualify, the result is an empty string.
		if (uarfcn != 0 && !isNoValue(uarfcn)) {
			sb.append("UARFCN: ");
			sb.append(uarfcn);
			sb.append("  ");
		}
		if (psc != 0 && !isNoValue(psc)) {
			sb.append("PSC: ");
			sb.append(psc);
			sb.append("  ");
		}
		if (bitErrorRate != 0 && !isNoValue(bitErrorRate)) {
			sb.append("Error Rate: ");
			sb.append(bitErrorRate);
		}
		return sb.toString();
	}

	@Override public int getTypeCode() {
		return 3;
	}

	@Override public int getNetworkId() {
		return lac;
	}

	@Override public void setFromCellInfo(CellInfo basic) {
		CellInfoWcdma cell = (CellInfoWcdma) basic;
		networkType = 2;
		registered = cell.isRegistered();
		CellIdentityWcdma identityWcdma = cell.getCellIdentity();
		if (identityWcdma != null) {
			cid = identityWcdma.getCid();
			lac = identityWcdma.getLac();
			mcc = identityWcdma.getMcc();
			mnc = identityWcdma.getMnc();
			psc = identityWcdma.getPsc();

			try {
				// getUarfcn is called by reflection only when the identity class declares it. A
				// ResultFormatException leaves uarfcn at its previous value.
				if (AppUtils.hasDeclaredMethod(identityWcdma, "getUarfcn"))
					uarfcn = AppUtils.invokeIntMethod(identityWcdma, "getUarfcn");
			} catch (ResultFormatException ignored) {
			}
		}

		CellSignalStrengthWcdma signal = cell.getCellSignalStrength();
		if (signal != null) {
			asuLevel = signal.getAsuLevel();
			dbm = signal.getDbm();
			level4 = signal.getLevel();

			try {
				// The bit error rate comes from a private field of the signal object. If the read
				// fails, the previous bitErrorRate is kept.
				bitErrorRate = AppUtils.getIntField(signal, "mBitErrorRate");
			} catch (ResultFormatException ignored) {
			}
		}

		timeStamp = basic.getTimeStamp();
		realtimeNanos = SystemClock.elapsedRealtimeNanos(); // Nanos since boot
		systemNanos = System.nanoTime();

		// From API 29 on the age is computed against elapsed realtime, before against System.nanoTime()
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			ageMillis = computeAge(realtimeNanos, timeStamp);
		} else {
			ageMillis = computeAge(systemNanos, timeStamp);
		}
	}

	@Override public void setFromCellLocation(CellLocation basic) {
		final GsmCellLocation cell = (GsmCellLocation) basic;
		// Replaces only an unknown network type, so a type already set by setFromCellInfo
		// survives.
		if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN)
			networkType = TelephonyManager.NETWORK_TYPE_UMTS;
		registered = true;
		// Each identity value is taken from the location only when it is 0 or flagged as no value,
		// so values from CellInfo take priority.
		if (cid == 0 || isNoValue(cid))
			cid = cell.getCid();
		if (lac == 0 || isNoValue(lac))
			lac = cell.getLac();
		if (psc == 0 || isNoValue(psc)) {
			psc = cell.getPsc();
		}
	}

	@Override public void applySignalStrength(SignalStrength ss) {
		// Validity is judged once, before anything below changes dbm. The later checks therefore
		// see the original reading, not a value derived here.
		boolean isValidSignalStrength = isValidDbm(dbm);

		if (isInvalidValue(asuLevel) || !isValidSignalStrength) {
			final int asu_ = ss.getGsmSignalStrength();
			// Rejects 255 as well as invalid values before taking the GSM-style ASU from the
			// SignalStrength.
			if (!isInvalidValue(asu_) && asu_ != 255) {
				asuLevel = ss.getGsmSignalStrength();
			}
		}
		if (isInvalidValue(dbm) || !isValidSignalStrength) {
			// Derives dBm from ASU as 2·ASU − 113; for example, ASU 20 gives -73.
			if (!isInvalidValue(asuLevel)) dbm = asuLevel * 2 - 113;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// On API 23 and later, the system level replaces level4 when level4 is -1 or the
			// original dbm was invalid.
			if (level4 == -1 || !isValidSignalStrength)
				level4 = ss.getLevel();
		}
	}

	@Override public void applyContext(CellSnapshot context) {
		String operator = context.operatorCode;
		// Returns early when both codes are known, meaning nonzero and not the MAX_VALUE sentinel.
		if (mcc != 0 && mnc != 0 && mcc != Integer.MAX_VALUE && mnc != Integer.MAX_VALUE)
			return;
		if (!TextUtils.isEmpty(operator)) {
			try {
				// The first three digits become the MCC and the rest become the MNC, so "310260"
				// gives 310 and 260. Both fields are assigned only after both parses succeed, so a
				// NumberFormatException leaves both untouched.
				int mcc_ = Integer.parseInt(operator.substring(0, 3));
				int mnc_ = Integer.parseInt(operator.substring(3));
				mcc = mcc_;
				mnc = mnc_;
			} catch (NumberFormatException ignored) {
			}
		}
	}
}
