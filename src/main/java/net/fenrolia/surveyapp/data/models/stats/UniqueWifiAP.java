/*
 * Holds one Wi-Fi access point for survey stats. The constructor that takes a WifiNetwork rejects
 * an empty BSSID and derives uniqueId by reading the BSSID's hex digits as a number. The
 * @ColumnIgnore fields keep live scan values that are not stored as columns. The object can be
 * passed through an Android Parcel, and the write order in writeToParcel must match the read order
 * in the Parcel constructor.
 */
package net.fenrolia.surveyapp.data.models.stats;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.raizlabs.android.dbflow.annotation.ColumnIgnore;

import java.util.Locale;

import errors.InvalidNetworkException;

import app.cell.WifiNetwork;

public class UniqueWifiAP extends UniqueBase implements Parcelable {
    public String SSID; // SSID of the Wifi Access Point.

    public String BSSID; // Basic Service Set Identifier. Unique Id of the Access Point

    @ColumnIgnore
    public int signalStrengthDbm; // Signal level in Dbm

    @ColumnIgnore
    public String displayName; // User friendly displayable name. SSID if exist, otherwise the BSSID.

    @ColumnIgnore
    public int linkSpeed;

    @ColumnIgnore
    public int frequency;

    @ColumnIgnore
    public String capabilities;

    public UniqueWifiAP() {

    }

    /**
     * True only when BSSID is null or empty while uniqueId is non-zero. The WifiNetwork
     * constructor never produces this state, because it rejects an empty BSSID.
     */
    public boolean isUnknownWifiAP() {
        return ((this.BSSID == null || this.BSSID.length() == 0) && this.uniqueId != 0);
    }

    @Override
    public String toString() {
        // displayName is computed once and cached: SSID when it is non-empty, otherwise BSSID,
        // which may itself be null.
        if (this.displayName == null) {
            if (this.SSID != null && this.SSID.length() > 0) {
                this.displayName = this.SSID;
            } else {
                this.displayName = this.BSSID;
            }
        }
        return this.displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Eight values are written in this order. uniqueId, capabilities and frequency are not
        // written, so the Parcel constructor leaves them unset.
        dest.writeString(this.SSID);
        dest.writeString(this.BSSID);
        dest.writeInt(this.signalStrengthDbm);
        dest.writeString(this.displayName);
        dest.writeLong(this.lastSeen);
        dest.writeInt(this.linkSpeed);
        dest.writeLong(this.connectedCount);
        dest.writeByte(this.hasBeenConnected ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<UniqueWifiAP> CREATOR = new Parcelable.Creator<UniqueWifiAP>() {
        @Override
        public UniqueWifiAP createFromParcel(Parcel dest) {
            return new UniqueWifiAP(dest);
        }

        @Override
        public UniqueWifiAP[] newArray(int size) {
            return new UniqueWifiAP[size];
        }
    };

    public UniqueWifiAP(WifiNetwork wifiNetwork, long lastSeen) throws InvalidNetworkException {
        try {
            if (wifiNetwork.bssid == null || wifiNetwork.bssid.length() == 0) {
                throw new InvalidNetworkException(wifiNetwork);
            }
            BSSID = wifiNetwork.bssid;
            SSID = wifiNetwork.ssid;
            this.lastSeen = lastSeen;
            signalStrengthDbm = wifiNetwork.rssi;
            capabilities = wifiNetwork.capabilities;
            frequency = wifiNetwork.frequency;
            linkSpeed = wifiNetwork.linkSpeed;
            // Colons are stripped and the rest is parsed as base 16, so 00:00:00:00:01:0a becomes
            // 266. Non-hex text, or a value beyond the long range, throws NumberFormatException,
            // which is rethrown as InvalidNetworkException.
            this.uniqueId = Long.parseLong(BSSID.toLowerCase(Locale.US).replaceAll(":", ""), 16);
        } catch (NumberFormatException e) {
            throw new InvalidNetworkException(e);
        }
    }

    public UniqueWifiAP(Parcel in) {    // used for parcelable creation
        SSID = in.readString();
        BSSID = in.readString();
        signalStrengthDbm = in.readInt();
        displayName = in.readString();
        lastSeen = in.readLong();
        linkSpeed = in.readInt();
        connectedCount = in.readLong();
        hasBeenConnected = in.readByte() != 0;
    }
}
