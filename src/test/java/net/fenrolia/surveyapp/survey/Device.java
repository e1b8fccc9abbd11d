package net.fenrolia.surveyapp.survey;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.util.Arrays;

import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.WifiScanResultBuilder;

/** The phone's part: what its radios see, set through Robolectric's shadows. */
final class Device {

    private Device() {
    }

    /** A registered LTE cell of operator 262-01 with the cell id, and a neighbour. */
    static void lte(Context context, int cellId, int rsrp) {
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setNetworkOperator("26201");
        shadowOf(telephony).setNetworkOperatorName("Telekom");
        shadowOf(telephony).setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        shadowOf(telephony).setAllCellInfo(Arrays.<CellInfo>asList(cell(cellId, rsrp, true), cell(cellId + 1, rsrp - 10, false)));
    }

    private static CellInfo cell(int cellId, int rsrp, boolean registered) {
        return CellInfoLteBuilder.newBuilder().setRegistered(registered)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("262").setMnc("01").setCi(cellId).setPci(cellId % 500).setTac(4711).setEarfcn(1300).build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRssi(-70).setRsrp(rsrp).setRsrq(-10).setRssnr(100).build())
                .build();
    }

    /** Two access points, connected to the first (IP on this machine, so local discovery stays here). */
    static void wifi(Context context) throws Exception {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(
                new WifiScanResultBuilder().setBssid("02:00:00:00:00:01").setSsid("\"Home\"").setRssi(-50).setFrequency(2412).setCapabilities("[WPA2-PSK-CCMP]").build(),
                new WifiScanResultBuilder().setBssid("02:00:00:00:00:02").setSsid("\"Cafe\"").setRssi(-80).setFrequency(5180).setCapabilities("[ESS]").build()));
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadow = shadowOf(info);
        shadow.setBSSID("02:00:00:00:00:01");
        shadow.setSSID("Home");
        shadow.setRssi(-50);
        shadow.setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifi).setConnectionInfo(info);
    }

    static Location location(double lat, double lon, float accuracy) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** No active network: local-network discovery finds nothing to work on (and takes no time). */
    static void offline(Context context) {
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Wi-Fi scans are refused (as when the system throttles them): the app gets the results it already has. */
    static void throttleScans(Context context) {
        shadowOf((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setStartScanSucceeds(false);
    }
}
