/*
 * Builds the cell, Wi-Fi and location inputs of one scan from Robolectric builders, and runs a
 * ScanTask on them at once on the calling thread, so tests read its results right after scan
 * returns. The cell builders fix the operator and area codes, leaving only identity and strength
 * to the caller. scan takes the network type from the registered cell and fills a DeviceInfo from
 * the snapshot. rows reads the survey database back with raw SQL for the tests' checks.
 */
package net.fenrolia.surveyapp.data;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;


import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellIdentityNrBuilder;
import org.robolectric.shadows.CellIdentityWcdmaBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellInfoNrBuilder;
import org.robolectric.shadows.CellInfoWcdmaBuilder;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.CellSignalStrengthNrBuilder;
import org.robolectric.shadows.CellSignalStrengthWcdmaBuilder;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.WifiScanResultBuilder;

import app.cell.DeviceInfo;
import app.scan.ScanTask;
import app.scan.SignalScanner;
import app.scan.SyncPort;
import net.fenrolia.surveyapp.data.db.SurveyDatabase;
import net.fenrolia.surveyapp.host.Host;
import sensors.CellSnapshot;
import sensors.LocationFix;
import sensors.WifiSnapshot;

/**
 * Test helper: scans as CellMonitor, WifiMonitor and the location tracker report them, run through the ScanTask
 * that SignalScanner.notifyListeners builds, at a chosen time; and a raw look at the survey database.
 */
final class Scans {
    /**
     * Put on every cell snapshot; tests compare the stored carrier row against them.
     */
    static final String OPERATOR = "26201";
    static final String CARRIER = "Fenrolia Mobile";

    /**
     * The scanner from SignalScanner.getInstance, passed to every ScanTask this helper builds.
     */
    final SignalScanner scanner;

    Scans(Application app) throws Exception {
        scanner = SignalScanner.getInstance(app);
    }

    /**
     * MCC 262, MNC 01, area code 4100 and PCI 7 are fixed, as are RSRQ -10 and RSSI -70; rsrp is
     * the strength the tests vary.
     */
    static CellInfo lte(int ci, int rsrp, boolean registered) {
        return CellInfoLteBuilder.newBuilder().setRegistered(registered)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("262").setMnc("01").setTac(4100).setCi(ci).setPci(7).build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(rsrp).setRsrq(-10).setRssi(-70).build()).build();
    }

    static CellInfo gsm(int cid, int rssi, boolean registered) {
        return CellInfoGsmBuilder.newBuilder().setRegistered(registered)
                .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setMcc("262").setMnc("01").setLac(310).setCid(cid).build())
                .setCellSignalStrength(CellSignalStrengthGsmBuilder.newBuilder().setRssi(rssi).build()).build();
    }

    /**
     * WCDMA and NR cells are built unregistered, so they never set the network type in scan.
     */
    static CellInfo wcdma(int cid, int rscp) {
        return CellInfoWcdmaBuilder.newBuilder().setRegistered(false)
                .setCellIdentity(CellIdentityWcdmaBuilder.newBuilder().setMcc("262").setMnc("01").setLac(320).setCid(cid).build())
                .setCellSignalStrength(CellSignalStrengthWcdmaBuilder.newBuilder().setRscp(rscp).build()).build();
    }

    static CellInfo nr(long nci, int ssRsrp) {
        return CellInfoNrBuilder.newBuilder().setRegistered(false)
                .setCellIdentity(CellIdentityNrBuilder.newBuilder().setMcc("262").setMnc("01").setTac(4100).setNci(nci).setPci(9).build())
                .setCellSignalStrength(CellSignalStrengthNrBuilder.newBuilder().setSsRsrp(ssRsrp).build()).build();
    }

    /**
     * The SSID is given with surrounding quotes, while the tests expect stored SSIDs without them.
     */
    static ScanResult ap(String bssid, String ssid, int rssi) {
        return new WifiScanResultBuilder().setBssid(bssid).setSsid("\"" + ssid + "\"").setRssi(rssi).setFrequency(2412).build();
    }

    /** Local time of a day in 2024 (March), hours and minutes. */
    static long at(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() drops the seconds, milliseconds and other fields left over from now, so equal
        // arguments always give the same instant in the default time zone.
        c.clear();
        c.set(2024, Calendar.MARCH, day, hour, minute);
        return c.getTimeInMillis();
    }

    /**
     * One scan at time and place: the cells (the registered one sets the network type), the access points, and the
     * connection to connectedBssid at connectedRssi (none when null).
     */
    void scan(long time, double lat, double lon, String connectedBssid, int connectedRssi, ScanResult[] aps, CellInfo... cells) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(8);
        // The fix carries the scan time, so event timestamps and the DailyStats sample times
        // follow time rather than the clock.
        location.setTime(time);
        // With a connected BSSID the WifiInfo gets that BSSID, a fixed SSID "home" and
        // connectedRssi; otherwise it stays as newInstance returns it.
        WifiInfo connection = ShadowWifiInfo.newInstance();
        if (connectedBssid != null) {
            shadowOf(connection).setBSSID(connectedBssid);
            shadowOf(connection).setSSID("home");
            shadowOf(connection).setRssi(connectedRssi);
        }
        CellSnapshot cellScan = new CellSnapshot();
        cellScan.allCellInfo = Arrays.asList(cells);
        cellScan.operatorCode = OPERATOR;
        cellScan.operatorName = CARRIER;
        // When several cells are registered, the last one sets the type; any registered cell other
        // than LTE counts as GPRS, generation 1.
        for (CellInfo cell : cells) {
            if (cell.isRegistered()) {
                cellScan.networkType = cell instanceof CellInfoLte ? TelephonyManager.NETWORK_TYPE_LTE : TelephonyManager.NETWORK_TYPE_GPRS;
                cellScan.networkGeneration = cell instanceof CellInfoLte ? 4 : 1;
            }
        }
        // The device info of the sample, as SignalScanner.notifyListeners fills it.
        DeviceInfo deviceInfo = new DeviceInfo();
        // The DeviceInfo fields take the snapshot's network type, generation, operator name and
        // operator code, in that order.
        deviceInfo.sessionCount = cellScan.networkType;
        deviceInfo.launchCount = cellScan.networkGeneration;
        deviceInfo.lastSessionId = cellScan.operatorName;
        deviceInfo.projectName = cellScan.operatorCode;
        // run() is called directly rather than queued, so the task finishes on the test thread
        // before scan returns.
        new ScanTask(scanner, new LocationFix(location, false), new WifiSnapshot(new ArrayList<>(Arrays.asList(aps)), connection),
                cellScan, null, null, deviceInfo, 0L, time).run();
    }

    /** The first column of each row of a raw query on the survey database, joined by commas. */
    static String rows(String sql, Object... args) {
        // Each argument becomes a string for one of the query's ? placeholders.
        String[] params = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            params[i] = String.valueOf(args[i]);
        }
        StringBuilder out = new StringBuilder();
        // The cursor is closed by try-with-resources; a query with no rows gives an empty string,
        // and a NULL first column appends "null".
        try (Cursor c = ((AndroidDatabase) FlowManager.getDatabase(SurveyDatabase.class).getWritableDatabase()).getDatabase().rawQuery(sql, params)) {
            while (c.moveToNext()) {
                out.append(out.length() == 0 ? "" : ",").append(c.getString(0));
            }
        }
        return out.toString();
    }
}
