/*
 * Holds one LTE cell observation, fills it from Android telephony data, and turns it into a 0–4
 * signal level and display text. setFromCellInfo and setFromCellLocation copy identity and signal
 * fields from a CellInfoLte or a GsmCellLocation. applySignalStrength and applyContext then fill
 * in values that are still missing, using a SignalStrength or the snapshot's operator code. Hidden
 * platform fields are read by name through AppUtils, and a failed read leaves the field as it was.
 * The Parcel constructor and writeToParcel carry the same fields in the same order.
 */
package app.cell;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthLte;
import android.telephony.SignalStrength;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import app.coverage.AppUtils;
import app.support.ResultFormatException;
import app.support.SignalStrengthColors;
import parcel.ParcelCreator;
import sensors.CellSnapshot;

import java.util.Locale;

public final class LteCell extends CellSignal
{
	public int cellId;
	public int pci;
	public int tac;
	public int mcc;
	public int mnc;
	public int earfcn;
	public int asuLevel;
	public int dbm;
	public int level2;
	public int timingAdvance;
	public int cqi;
	public int lteSignalStrength;
	public int rsrp;
	public int rsrq;
	public int rssnr;
	public LteCell() { }
	/**
	 * level is computed after the superclass constructor returns, so it uses whatever dbm and rsrp
	 * that constructor leaves set. generation is then fixed at 4.
	 */
	public LteCell(Sample parentSample, CellSnapshot snap, CellInfoLte cell) {
		super(parentSample, snap, cell);
		level = computeLevel();
		generation = 4;
	}
	public LteCell(Sample parentSample, CellSnapshot snap, GsmCellLocation loc) {
		super(parentSample, snap, loc);
		level = computeLevel();
		generation = 4;
	}

	/**
	 * Index 5 is the upper bound and indices 4 down to 1 are the level cut-offs, in dBm, as read
	 * by levelFromRsrp.
	 */
	public static final int[] SIGNAL_THRESHOLDS = { -140, -115, -105, -95, -85, -44 };
	/**
	 * Maps a reading to a level from 0 to 4. Anything above -44 gives 0; otherwise the first
	 * cut-off the reading reaches decides the level. For example, -100 is below -95 but at least
	 * -105, so it yields 2, while -120 is below -115 and yields 0.
	 */
	public static int levelFromRsrp(final int rsrp) {
		if (rsrp <= SIGNAL_THRESHOLDS[5]) {
			if (rsrp >= SIGNAL_THRESHOLDS[4]) return 4;
			else if (rsrp >= SIGNAL_THRESHOLDS[3]) return 3;
			else if (rsrp >= SIGNAL_THRESHOLDS[2]) return 2;
			else if (rsrp >= SIGNAL_THRESHOLDS[1]) return 1;
			return 0;
		}
		return 0;
	}
	public final int computeLevel() {
		// dbm must pass isValidSignal first. After that, rsrp is preferred, and dbm is used as the
		// fallback when isInvalidValue rejects rsrp.
		if (!isValidSignal(dbm)) {
			return 0;
		}
		if (!isInvalidValue(rsrp)) {
			return levelFromRsrp(rsrp);
		} else {
			return levelFromRsrp(dbm);
		}
	}
	public static boolean isValidSignal(final int value) {
		// Rejects Integer.MAX_VALUE and anything at or above -51, so -51 is invalid while -52
		// passes.
		if (value == Integer.MAX_VALUE || value >= -51) return false;
		return true;
	}

	public static final Parcelable.Creator<LteCell> CREATOR = new ParcelCreator(23);
	/**
	 * Reads fields in exactly the order writeToParcel writes them, so a change to one must be
	 * mirrored in the other. registered travels as one byte, where nonzero means true.
	 */
	public LteCell(Parcel source_) {
		super();
		cellId = source_.readInt();
		pci = source_.readInt();
		tac = source_.readInt();
		mcc = source_.readInt();
		mnc = source_.readInt();
		earfcn = source_.readInt();
		asuLevel = source_.readInt();
		dbm = source_.readInt();
		level2 = source_.readInt();
		timingAdvance = source_.readInt();
		cqi = source_.readInt();
		lteSignalStrength = source_.readInt();
		rsrp = source_.readInt();
		rsrq = source_.readInt();
		rssnr = source_.readInt();
		networkType = source_.readInt();
		generation = source_.readInt();
		id = source_.readLong();
		registered = source_.readByte() != 0x00;
		level = source_.readInt();
		realtimeNanos = source_.readLong();
		systemNanos = source_.readLong();
		ageMillis = source_.readLong();
	}
	@Override
	public final int describeContents() {
		return 0;
	}
	@Override
	public final void writeToParcel(Parcel parcelFlags, int source_) {
		parcelFlags.writeInt(cellId);
		parcelFlags.writeInt(pci);
		parcelFlags.writeInt(tac);
		parcelFlags.writeInt(mcc);
		parcelFlags.writeInt(mnc);
		parcelFlags.writeInt(earfcn);
		parcelFlags.writeInt(asuLevel);
		parcelFlags.writeInt(dbm);
		parcelFlags.writeInt(level2);
		parcelFlags.writeInt(timingAdvance);
		parcelFlags.writeInt(cqi);
		parcelFlags.writeInt(lteSignalStrength);
		parcelFlags.writeInt(rsrp);
		parcelFlags.writeInt(rsrq);
		parcelFlags.writeInt(rssnr);
		parcelFlags.writeInt(networkType);
		parcelFlags.writeInt(generation);
		parcelFlags.writeLong(id);
		parcelFlags.writeByte((byte) (registered ? 0x01 : 0x00));
		parcelFlags.writeInt(level);
		parcelFlags.writeLong(realtimeNanos);
		parcelFlags.writeLong(systemNanos);
		parcelFlags.writeLong(ageMillis);
	}

	@Override
	public final int getTypeCode() {
		return 4;
	}
	@Override
	public final String getRadioName() {
		return "LTE";
	}
	@Override
	public final String getGenerationName() {
		return "4G";
	}
	@Override
	public final int getDbm() {
		return dbm;
	}
	@Override
	public final long getCellId() {
		return cellId;
	}
	@Override
	public final int getNetworkId() {
		return tac;
	}
	@Override
	public final String getDisplayId() {
		// Width 3 pads mcc and mnc with spaces, so mcc 262 and mnc 1 give "262-  1-" followed by
		// the formatted tac and cellId.
		return String.format(Locale.US, "%3d-%3d-%s-%s", mcc, mnc, formatValue(tac), formatValue(cellId));
	}
	@Override
	public final void applySignalStrength(SignalStrength signalstat) {
		// Validity is judged once, from dbm as it stood on entry. The later branches therefore
		// still treat dbm as invalid even after it is recomputed below.
		boolean validDbm = isValidSignal(dbm);
		if (!validDbm) {
			// Hidden LTE fields are read by reflection only when dbm is invalid. Each failure is
			// swallowed and leaves that field unchanged.
			try {
				cqi = AppUtils.getIntField(signalstat, "mLteCqi");
			} catch (ResultFormatException exc_) { }
			try {
				lteSignalStrength = AppUtils.getIntField(signalstat, "mLteSignalStrength");
			} catch (ResultFormatException exc_) { }
			try {
				rsrp = AppUtils.getIntField(signalstat, "mLteRsrp");
			} catch (ResultFormatException exc_) { }
			try {
				rsrq = AppUtils.getIntField(signalstat, "mLteRsrq");
			} catch (ResultFormatException exc_) { }
			try {
				rssnr = AppUtils.getIntField(signalstat, "mLteRssnr");
			} catch (ResultFormatException exc_) { }
		}
		if (isInvalidValue(asuLevel) || !validDbm) {
			final int gsmAsu = signalstat.getGsmSignalStrength();
			// A GSM reading is adopted only if isInvalidValue accepts it and it is not 97.
			if (!isInvalidValue(gsmAsu) && gsmAsu != 97) {
				asuLevel = signalstat.getGsmSignalStrength();
			}
		}
		if ((isInvalidValue(dbm) || !validDbm) && !isInvalidValue(asuLevel)) {
			// reads the table only so that its class is initialised
			int[] colors = SignalStrengthColors.signalColors;
			// Derives dBm from ASU: asuLevel 40 gives 40 - 141 = -101.
			dbm = asuLevel - 141;
		}
		// SignalStrength.getLevel needs API 23. level2 is overwritten only while it is still -1 or
		// when dbm was invalid on entry.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (level2 == -1 || !validDbm)
				level2 = signalstat.getLevel();
		}
	}
	@Override
	public final void normalizeDbm() {
		// Flips positive readings to negative, so 100 becomes -100. Zero and values that
		// isInvalidValue rejects are left as they are.
		if (dbm > 0 && !isInvalidValue(dbm))
			dbm *= -1;
		if (rsrp > 0 && !isInvalidValue(rsrp))
			rsrp *= -1;
	}
	@Override
	public final boolean hasValidSignalStrength() {
		return isValidSignal(dbm);
	}
	@Override
	public final String getSignalDetails() {
		// Each part ends with two spaces except CQI, which comes last. With nothing usable the
		// result is empty. RSSNR is only checked against Integer.MAX_VALUE, so 0 is shown.
		StringBuilder ret = new StringBuilder();
		if (earfcn != 0 && earfcn != Integer.MAX_VALUE && !isNoValue(earfcn)) {
			ret.append("EARFCN: ").append(earfcn).append("  ");
		}
		if (pci != 0 && !isNoValue(pci)) {
			ret.append("PCI: ").append(pci).append("  ");
		}
		if (timingAdvance != -1 && timingAdvance != Integer.MAX_VALUE && !isNoValue(timingAdvance)) {
			ret.append("TA: ").append(timingAdvance).append("  ");
		}
		if (rsrq != 0 && rsrq != Integer.MAX_VALUE && !isNoValue(rsrq)) {
			ret.append("RSRQ: ").append(rsrq).append("  ");
		}
		if (rssnr != Integer.MAX_VALUE) {
			ret.append("RSSNR: ").append(rssnr).append("  ");
		}
		if (cqi != 0 && cqi != Integer.MAX_VALUE && !isNoValue(cqi)){
			ret.append("CQI: ").append(cqi);
		}
		return ret.toString();
	}
	@Override
	public final String toString() {
		return "";
	}
	@Override
	public final void applyContext(CellSnapshot snap) {
		String oper = snap.operatorCode;
		// Operator code digits are used only when mcc or mnc is 0, Integer.MAX_VALUE, or flagged
		// by isNoValue.
		if (mcc == 0 || mnc == 0 || mcc == Integer.MAX_VALUE || mnc == Integer.MAX_VALUE || isNoValue(mcc) || isNoValue(mnc)) {
			if (!TextUtils.isEmpty(oper)) {
				try {
					// The first three characters are the mcc and the rest are the mnc, so "26201"
					// gives mcc 262 and mnc 1. Both are parsed before either is assigned, so a
					// parse failure leaves both fields unchanged.
					int mnc2 = Integer.parseInt(oper.substring(3));
					int mcc2 = Integer.parseInt(oper.substring(0, 3));
					this.mnc = mnc2;
					this.mcc = mcc2;
				} catch (NumberFormatException exc_) {
				}
			}
		}
	}
	@Override
	public final void setFromCellInfo(CellInfo cellData) {
		CellInfoLte info = (CellInfoLte)cellData;
		// 2 marks data taken from CellInfo. setFromCellLocation sets 1, but only while networkType
		// is still 0.
		networkType = 2;
		registered = info.isRegistered();
		final CellIdentityLte id = info.getCellIdentity();
		if (id != null) {
			cellId = id.getCi();
			mcc = id.getMcc();
			mnc = id.getMnc();
			pci = id.getPci();
			tac = id.getTac();
			try {
				// getEarfcn is looked up by reflection and called only if the identity class
				// declares it.
				if (AppUtils.hasDeclaredMethod(id,"getEarfcn"))
					earfcn = AppUtils.invokeIntMethod(id, "getEarfcn");
			} catch (ResultFormatException exc_) { }
		}
		final CellSignalStrengthLte signal = info.getCellSignalStrength();
		if (signal != null) {
			asuLevel = signal.getAsuLevel();
			dbm = signal.getDbm();
			level2 = signal.getLevel();
			timingAdvance = signal.getTimingAdvance();
			try {
				cqi = AppUtils.getIntField(signal, "mCqi");
			} catch (ResultFormatException exc_) { }
			try {
				lteSignalStrength = AppUtils.getIntField(signal, "mSignalStrength");
			} catch (ResultFormatException exc_) { }
			try {
				rsrp = AppUtils.getIntField(signal, "mRsrp");
			} catch (ResultFormatException exc_) { }
			try {
				rsrq = AppUtils.getIntField(signal, "mRsrq");
			} catch (ResultFormatException exc_) { }
			try {
				rssnr = AppUtils.getIntField(signal, "mRssnr");
			} catch (ResultFormatException exc_) { }
		}
		// The elapsed-realtime clock is passed to computeAge from API 29 on, and System.nanoTime
		// before that. Both clocks are sampled right after the cell data is read.
		timeStamp = info.getTimeStamp();
		realtimeNanos = SystemClock.elapsedRealtimeNanos();
		systemNanos = System.nanoTime();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			ageMillis = computeAge(realtimeNanos, timeStamp);
		} else {
			ageMillis = computeAge(systemNanos, timeStamp);
		}
	}
	@Override
	public final void setFromCellLocation(CellLocation locUntyped) {
		GsmCellLocation loc = (GsmCellLocation)locUntyped;
		if (networkType == 0)
			networkType = 1;
		// Location data always marks this cell as registered.
		registered = true;
		// Location data fills cellId and tac only when they are 0 or flagged by isNoValue, so
		// values already taken from CellInfo win. tac takes the location's lac.
		if (cellId == 0 || isNoValue(cellId))
			cellId = loc.getCid();
		if (tac == 0 || isNoValue(tac))
			tac = loc.getLac();
	}
}
