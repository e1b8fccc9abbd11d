/*
 * Holds one report's type, importance, title, body and two flags, and lets it travel between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * fields in the same order and with the same types, because a parcel is read back sequentially
 * without field names.
 */
package net.fenrolia.surveyapp.reports;

import android.os.Parcel;
import android.os.Parcelable;

public class Report implements Parcelable {
    public ReportType reportType;
    public int importance;
    public String titleText;
    public String contentText;
    public boolean details;
    public boolean shareable;

    @Override
    public int describeContents() {
        return 0;
    }

    public enum ReportType {
        WIFI,
        CELLULAR
    }

    public Report() { }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // reportType is written as a Serializable, so a null type is read back as null.
        dest.writeSerializable(this.reportType);
        dest.writeInt(this.importance);
        dest.writeString(this.titleText);
        dest.writeString(this.contentText);
        // Each boolean takes one byte, with 1 for true; the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.details ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shareable ? (byte) 1 : (byte) 0);
    }

    /**
     * Android looks up this static CREATOR to rebuild Report objects, and arrays of them, from a
     * parcel.
     */
    public static final Parcelable.Creator<Report> CREATOR = new Parcelable.Creator<Report>() {
        @Override
        public Report createFromParcel( Parcel parcel ) {
            return new Report(parcel);
        }

        @Override
        public Report[] newArray(int size) {
            return new Report[size];
        }
    };

    public Report(Parcel parcel) {
        this.reportType = (ReportType) parcel.readSerializable();
        this.importance = parcel.readInt( );
        this.titleText = parcel.readString();
        this.contentText = parcel.readString();
        this.details = parcel.readByte() != 0;
        this.shareable = parcel.readByte() != 0;
    }
}
