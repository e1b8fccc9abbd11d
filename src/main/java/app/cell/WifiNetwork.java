/*
 * Records one Wi-Fi access point, taken either from a scan result or from the connection info of
 * the current network. Both sources store the BSSID in lower case and derive a 0–4 level from the
 * RSSI. Two networks are equal when their BSSIDs match, so collections treat repeated sightings of
 * an access point as one entry.
 */
package app.cell;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import parcel.ParcelCreator;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class WifiNetwork extends CellModelBase implements Parcelable {

	public static final Creator<WifiNetwork> CREATOR = new ParcelCreator(26);

	public String ssid;
	public String bssid;
	public int rssi;
	public int linkSpeed;
	public String capabilities;
	public int frequency;
	public long timestampMillis;
	public long timestampMicros;

	public WifiNetwork(Sample owner, ScanResult scan) {
		super(owner);
		ssid = scan.SSID;
		// Lower-casing lets equals and hashCode match the same access point regardless of letter
		// case.
		bssid = scan.BSSID.toLowerCase(Locale.US);
		rssi = scan.level; // AKA dbm
		capabilities = scan.capabilities;
		frequency = scan.frequency;
		// Buckets the RSSI into five levels, 0 to 4.
		level = WifiManager.calculateSignalLevel(rssi, 5);
		timestampMicros = scan.timestamp; // This is from startup time in micro second

		final long now = System.currentTimeMillis();
		// The scan timestamp counts microseconds since boot, so boot time on the wall clock is now
		// minus elapsedRealtime. For example, now 1,000,000 ms and elapsed 400,000 ms give boot
		// 600,000 ms; a timestamp of 50,000,000 µs adds 50,000 ms, giving 650,000 ms.
		long boot = now - SystemClock.elapsedRealtime();
		timestampMillis = boot + TimeUnit.MICROSECONDS.toMillis(timestampMicros);
	}

	public WifiNetwork(Sample owner, WifiInfo info) {
		super(owner);
		updateFromWifiInfo(info);
	}

	public void updateFromWifiInfo(WifiInfo info) {
		// Strip the quotes around the SSID
		if (info.getSSID() == null) {
			ssid = "";
		} else {
			// The pattern removes only one leading and one trailing double quote.
			ssid = info.getSSID().replaceAll("^\"|\"$", "");
		}
		if (info.getBSSID() == null) {
			// A null BSSID becomes an empty string, so equals never dereferences null here; all
			// such networks then compare equal.
			bssid = "";
		} else {
			bssid = info.getBSSID().toLowerCase(Locale.US);
		}
		rssi = info.getRssi();
		linkSpeed = info.getLinkSpeed();
		level = WifiManager.calculateSignalLevel(rssi, 5);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Below API 21 the frequency is left at its previous value, which is 0 for a new
			// object.
			frequency = info.getFrequency();
		}
	}

	public WifiNetwork() {
	}

	public WifiNetwork(Parcel in) {
		// Must read fields in the same order that writeToParcel writes them.
		ssid = in.readString();
		bssid = in.readString();
		rssi = in.readInt();
		linkSpeed = in.readInt();
		capabilities = in.readString();
		frequency = in.readInt();
		id = in.readLong();
		registered = in.readByte() != 0;
		level = in.readInt();
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ssid);
		dest.writeString(bssid);
		dest.writeInt(rssi);
		dest.writeInt(linkSpeed);
		dest.writeString(capabilities);
		dest.writeInt(frequency);
		dest.writeLong(id);
		dest.writeByte((byte)(registered ? 1 : 0));
		dest.writeInt(level);
	}

	// Not supported for Wi-Fi networks
	@Override public int getDbm(){
		// throw null raises a NullPointerException, so callers must not ask a WifiNetwork for its
		// dBm.
		throw null;
	}

	@Override public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;
		WifiNetwork wifi = (WifiNetwork) obj;
		return bssid.equals(wifi.bssid);
	}

	@Override public int hashCode() {
		return Objects.hash(bssid);
	}
}
