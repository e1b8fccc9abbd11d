/*
 * A record of one distinct cell that can also be passed between Android components as a Parcel.
 * The @ColumnIgnore fields are left out of the table and hold display details copied from a live
 * CellSignal; cgi carries no such mark.
 */
package net.fenrolia.surveyapp.data.models.stats;

import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.CellInfo;

import androidx.annotation.NonNull;

import com.raizlabs.android.dbflow.annotation.ColumnIgnore;

import app.cell.CellSignal;

public class UniqueBaseCell extends UniqueBase implements Parcelable {
    public UniqueCellCarrier carrier;

    @ColumnIgnore
    public long cid;
    @ColumnIgnore
    public String cellGenName;
    @ColumnIgnore
    public String cellTypeName; //CellSignal.getRadioName
    public String cgi;
    @ColumnIgnore
    public int signalStrength;
    @ColumnIgnore
    public String extraFieldsString;

    public UniqueBaseCell() {}

    /**
     * Leaves cid, the names and the signal strength at their defaults.
     */
    public UniqueBaseCell(UniqueCellCarrier carrier, long lastSeen) {
        this.carrier = carrier;
        this.lastSeen = lastSeen;
    }

    /**
     * Copies only the display fields from the live cell. uniqueId and cgi are not set here;
     * UniqueCdmaCell sets both after this call.
     */
    public UniqueBaseCell(CellSignal cellBase, UniqueCellCarrier carrier, long lastSeen) {
        this.carrier = carrier;
        this.lastSeen = lastSeen;
        this.cid = cellBase.getCellId();
        this.cellTypeName = cellBase.getRadioName();
        this.cellGenName = cellBase.getGenerationName();
        this.extraFieldsString = cellBase.getSignalDetails();
        this.signalStrength = cellBase.getDbm();
    }

    public boolean hasValidSignalStrength() {
        // For example, -52 passes, while -51, 0 and CellInfo.UNAVAILABLE fail.
        return this.signalStrength != CellInfo.UNAVAILABLE && this.signalStrength < -51;
    }

    public static final Creator<UniqueBaseCell> CREATOR = new Creator<UniqueBaseCell>() {
        @Override
        public UniqueBaseCell createFromParcel(Parcel in) {
            return new UniqueBaseCell(in);
        }

        @Override
        public UniqueBaseCell[] newArray(int size) {
            return new UniqueBaseCell[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // Fields are written in exactly the order the Parcel constructor reads them, so changing
        // one side alone shifts every later field. carrier and uniqueId are not written, so a copy
        // read back has a null carrier and a uniqueId of 0.
        parcel.writeString(cgi);
        parcel.writeLong(cid);
        parcel.writeString(cellGenName);
        parcel.writeString(cellTypeName);
        parcel.writeString(extraFieldsString);
        parcel.writeInt(signalStrength);
        parcel.writeLong(lastSeen);
        parcel.writeLong(connectedCount);
        parcel.writeByte((byte) (hasBeenConnected ? 1 : 0));

    }

    public UniqueBaseCell(Parcel in) {
        cgi = in.readString();
        cid = in.readLong();
        cellGenName = in.readString();
        cellTypeName = in.readString();
        extraFieldsString = in.readString();
        signalStrength = in.readInt();
        lastSeen = in.readLong();
        connectedCount = in.readLong();
        // Any nonzero byte reads as true.
        hasBeenConnected = in.readByte() != 0;
    }
}
