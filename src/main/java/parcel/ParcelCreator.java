/*
 * Rebuilds cell and Wi-Fi model objects from a Parcel. The type code fixed at construction picks
 * the class, and createFromParcel and newArray switch on the same codes, so each creator yields
 * objects and arrays of one class only.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.cell.CdmaCellSignal;
import app.cell.GsmCellInfo;
import app.cell.LteCell;
import app.cell.NrCell;
import app.cell.WcdmaCell;
import app.cell.WifiNetwork;

/**
 * The Parcelable.Creator of the cell and Wi-Fi models, chosen by type: 21 CDMA, 22 GSM, 23 LTE, 24 NR, 25 WCDMA,
 * 26 Wi-Fi.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Set once per creator, so every call on this instance reads the same model class.
     */
    private final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 21:
                return new CdmaCellSignal(parcel);
            case 22:
                return new GsmCellInfo(parcel);
            case 23:
                return new LteCell(parcel);
            case 24:
                return new NrCell(parcel);
            case 25:
                return new WcdmaCell(parcel);
            // Every code other than 21 to 25, not only 26, lands here, so an unknown type reads
            // the parcel as Wi-Fi data.
            default:
                return new WifiNetwork(parcel);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (type) {
            case 21:
                return new CdmaCellSignal[size];
            case 22:
                return new GsmCellInfo[size];
            case 23:
                return new LteCell[size];
            case 24:
                return new NrCell[size];
            case 25:
                return new WcdmaCell[size];
            // Kept in step with createFromParcel, so arrays match the objects it builds.
            default:
                return new WifiNetwork[size];
        }
    }
}
