/*
 * Plays a scripted phone through Robolectric's shadows of the system services. load reads a JSON
 * file into a list of Steps, turning each cell and access point into CellInfo and ScanResult
 * objects, and it checks the whole file before any step is used. begin switches location and Wi-Fi
 * on and reports a discharging battery. apply then writes one step into the telephony, Wi-Fi,
 * connectivity, battery and location shadows, skipping every part the step leaves null, so earlier
 * state stays. The last location is held in position and sent as a fresh fix by every apply and by
 * each tick call.
 */
package net.fenrolia.surveyapp.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.telephony.CellIdentityCdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.SignalStrengthBuilder;
import org.robolectric.shadows.WifiScanResultBuilder;

/**
 * The phone's radios and GPS, played from a JSON file (format: the "comment" of stubs/device/walk.json) through
 * Robolectric's shadows of LocationManager, TelephonyManager, WifiManager, ConnectivityManager and BatteryManager
 * and the battery's broadcasts. The whole file is read and checked by {@link #load} before anything is applied; a
 * fault is one IllegalArgumentException whose message names the file, the step and the key.
 */
public final class Device {
    /**
     * Value given for every numeric cell field a file leaves out: the platform's marker for an
     * unavailable value.
     */
    private static final int NONE = CellInfo.UNAVAILABLE;
    /**
     * Allowed keys at each level; keys() rejects anything else, so a misspelt key makes load fail
     * instead of being ignored.
     */
    private static final List<String> STEP_KEYS = Arrays.asList("location", "operator", "dataNetwork", "cells", "wifi", "charging");
    private static final List<String> LOCATION_KEYS = Arrays.asList("lat", "lon", "accuracy", "altitude", "speed", "bearing", "provider");
    private static final List<String> OPERATOR_KEYS = Arrays.asList("code", "name");
    private static final List<String> WIFI_KEYS = Arrays.asList("ssid", "bssid", "rssi", "frequency", "capabilities", "connected", "linkSpeed");
    /**
     * One line per cell type: its name, then the keys a cell of that type may carry. cell() picks
     * the line by the name plus a space, which keeps one type name from matching another that
     * merely starts with it.
     */
    private static final String[] CELL_KEYS = {
            "GSM registered mcc mnc lac cid arfcn bsic rssi ber ta",
            "WCDMA registered mcc mnc lac cid psc uarfcn rssi ber rscp ecno",
            "LTE registered mcc mnc ci pci tac earfcn bandwidth rssi rsrp rsrq rssnr cqi ta",
            "NR registered mcc mnc nci pci tac nrarfcn bands ssRsrp ssRsrq ssSinr csiRsrp csiRsrq csiSinr",
            "CDMA registered sid nid bid lat lon cdmaDbm cdmaEcio evdoDbm evdoEcio evdoSnr"};

    /** Seconds of device time that each step lasts. */
    public final int stepSeconds;
    /**
     * Filled by load in file order and never empty once load returns.
     */
    public final List<Step> steps = new ArrayList<>();
    /**
     * Last location given by an applied step; it stays null until a step brings one, and tick
     * sends it again.
     */
    private Location position;

    /** What the device sees from one moment on; null parts keep what the step before set. */
    public static final class Step {
        Location location;
        String operatorCode;
        String operatorName;
        /**
         * A TelephonyManager.NETWORK_TYPE_ value found by its name.
         */
        Integer dataNetwork;
        List<CellInfo> cells;
        List<ScanResult> scanResults;
        /**
         * JSON of the access point marked connected in this step, or null; apply reads its ssid,
         * bssid and radio values.
         */
        JSONObject connected;
        /**
         * True whenever the step has a wifi array, even an empty one: an empty array clears the
         * scan results, while a missing one keeps the earlier ones.
         */
        boolean wifiGiven;
        /**
         * Boxed so that an absent value (null) differs from false.
         */
        Boolean charging;
    }

    private Device(int stepSeconds) {
        this.stepSeconds = stepSeconds;
    }

    /** Reads and checks the file; builds the cells and scan results of every step. */
    public static Device load(String file) {
        // Grows as parsing reaches each step, so a failure can name the step it came from.
        String where = file;
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            keys(root, Arrays.asList("comment", "stepSeconds", "steps"), where);
            // stepSeconds defaults to 20 when the file omits it.
            Device device = new Device(root.has("stepSeconds") ? root.getInt("stepSeconds") : 20);
            JSONArray steps = root.getJSONArray("steps");
            // An empty list leaves nothing to apply and is refused; the catch below prefixes the
            // file name.
            if (steps.length() == 0) {
                throw new IllegalArgumentException("\"steps\" is empty");
            }
            for (int i = 0; i < steps.length(); i++) {
                where = file + ": step " + (i + 1);
                device.steps.add(step(steps.getJSONObject(i), where));
            }
            return device;
        } catch (java.io.IOException e) {
            // A file that cannot be read is reported by its name alone.
            throw new IllegalArgumentException(file + ": cannot read (" + e + ")");
        } catch (JSONException | IllegalArgumentException e) {
            String message = e.getMessage();
            throw new IllegalArgumentException(message.startsWith(file) ? message : where + ": " + message);
        }
    }

    private static Step step(JSONObject o, String where) throws JSONException {
        keys(o, STEP_KEYS, where);
        Step step = new Step();
        JSONObject loc = o.has("location") ? o.getJSONObject("location") : null;
        if (loc != null) {
            keys(loc, LOCATION_KEYS, where + ": location");
            // Provider defaults to GPS and accuracy to 10 metres; altitude, speed and bearing are
            // set only when given, so otherwise the Location reports it has none.
            Location l = new Location(loc.has("provider") ? loc.getString("provider") : LocationManager.GPS_PROVIDER);
            l.setLatitude(need(loc, "lat", where + ": location").getDouble("lat"));
            l.setLongitude(need(loc, "lon", where + ": location").getDouble("lon"));
            l.setAccuracy(loc.has("accuracy") ? (float) loc.getDouble("accuracy") : 10f);
            if (loc.has("altitude")) l.setAltitude(loc.getDouble("altitude"));
            if (loc.has("speed")) l.setSpeed((float) loc.getDouble("speed"));
            if (loc.has("bearing")) l.setBearing((float) loc.getDouble("bearing"));
            step.location = l;
        }
        JSONObject op = o.has("operator") ? o.getJSONObject("operator") : null;
        if (op != null) {
            keys(op, OPERATOR_KEYS, where + ": operator");
            // An operator must have a code; a missing name becomes an empty string.
            step.operatorCode = need(op, "code", where + ": operator").getString("code");
            step.operatorName = op.has("name") ? op.getString("name") : "";
        }
        if (o.has("dataNetwork")) {
            String name = o.getString("dataNetwork");
            try {
                // Reflection reads the constant named after the value, so "LTE" gives
                // NETWORK_TYPE_LTE; a name with no such field fails with a list of common names.
                step.dataNetwork = TelephonyManager.class.getField("NETWORK_TYPE_" + name).getInt(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("dataNetwork \"" + name + "\" is no TelephonyManager.NETWORK_TYPE_ name (GSM, EDGE, UMTS, HSPA, LTE, NR, CDMA, ...)");
            }
        }
        if (o.has("charging")) {
            step.charging = o.getBoolean("charging");
        }
        JSONArray cells = o.has("cells") ? o.getJSONArray("cells") : null;
        if (cells != null) {
            step.cells = new ArrayList<>();
            for (int i = 0; i < cells.length(); i++) {
                String at = where + ": cells[" + i + "]";
                // JSON errors inside a cell get the cell's index prefixed here; the
                // IllegalArgumentExceptions cell() throws already carry it.
                try {
                    step.cells.add(cell(cells.getJSONObject(i), at));
                } catch (JSONException e) {
                    throw new IllegalArgumentException(at + ": " + e.getMessage());
                }
            }
        }
        JSONArray wifi = o.has("wifi") ? o.getJSONArray("wifi") : null;
        if (wifi != null) {
            step.wifiGiven = true;
            step.scanResults = new ArrayList<>();
            for (int i = 0; i < wifi.length(); i++) {
                JSONObject ap = wifi.getJSONObject(i);
                String at = where + ": wifi[" + i + "]";
                keys(ap, WIFI_KEYS, at);
                // The SSID is stored wrapped in double quotes; rssi defaults to -70, frequency to
                // 2412 and capabilities to [ESS].
                ScanResult result = new WifiScanResultBuilder()
                        .setSsid("\"" + need(ap, "ssid", at).getString("ssid") + "\"")
                        .setBssid(need(ap, "bssid", at).getString("bssid"))
                        .setRssi(num(ap, "rssi", -70))
                        .setFrequency(num(ap, "frequency", 2412))
                        .setCapabilities(ap.has("capabilities") ? ap.getString("capabilities") : "[ESS]")
                        .build();
                step.scanResults.add(result);
                // When several access points are marked connected, the last one in the array wins.
                if (ap.has("connected") && ap.getBoolean("connected")) {
                    step.connected = ap;
                }
            }
        }
        return step;
    }

    private static CellInfo cell(JSONObject c, String where) throws JSONException {
        // The key line is found by its type name, and its first word is swapped for "type", so the
        // allowed list is exactly what that cell may hold, e.g. type, registered, mcc, mnc, ci, …
        // ta for LTE.
        String type = need(c, "type", where).getString("type");
        String keys = null;
        for (String k : CELL_KEYS) {
            if (k.startsWith(type + " ")) keys = k;
        }
        if (keys == null) {
            throw new IllegalArgumentException(where + ": type \"" + type + "\" is none of GSM, WCDMA, LTE, NR, CDMA");
        }
        List<String> allowed = new ArrayList<>(Arrays.asList(keys.split(" ")));
        allowed.set(0, "type");
        keys(c, allowed, where + " (" + type + ")");
        // registered defaults to false.
        boolean registered = c.has("registered") && c.getBoolean("registered");
        switch (type) {
            case "GSM":
                return CellInfoGsmBuilder.newBuilder().setRegistered(registered)
                        .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setMcc(str(c, "mcc")).setMnc(str(c, "mnc"))
                                .setLac(num(c, "lac")).setCid(num(c, "cid")).setArfcn(num(c, "arfcn")).setBsic(num(c, "bsic")).build())
                        .setCellSignalStrength(CellSignalStrengthGsmBuilder.newBuilder().setRssi(num(c, "rssi"))
                                .setBer(num(c, "ber")).setTimingAdvance(num(c, "ta")).build())
                        .build();
            case "WCDMA":
                return CellInfoWcdmaBuilder.newBuilder().setRegistered(registered)
                        .setCellIdentity(CellIdentityWcdmaBuilder.newBuilder().setMcc(str(c, "mcc")).setMnc(str(c, "mnc"))
                                .setLac(num(c, "lac")).setCid(num(c, "cid")).setPsc(num(c, "psc")).setUarfcn(num(c, "uarfcn")).build())
                        .setCellSignalStrength(CellSignalStrengthWcdmaBuilder.newBuilder().setRssi(num(c, "rssi"))
                                .setBer(num(c, "ber")).setRscp(num(c, "rscp")).setEcno(num(c, "ecno")).build())
                        .build();
            case "LTE":
                return CellInfoLteBuilder.newBuilder().setRegistered(registered)
                        .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc(str(c, "mcc")).setMnc(str(c, "mnc"))
                                .setCi(num(c, "ci")).setPci(num(c, "pci")).setTac(num(c, "tac")).setEarfcn(num(c, "earfcn"))
                                .setBandwidth(num(c, "bandwidth")).build())
                        .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRssi(num(c, "rssi"))
                                .setRsrp(num(c, "rsrp")).setRsrq(num(c, "rsrq")).setRssnr(num(c, "rssnr"))
                                .setCqi(num(c, "cqi")).setTimingAdvance(num(c, "ta")).build())
                        .build();
            case "NR":
                // NR bands come as a JSON array of numbers; with none given the array is empty.
                JSONArray b = c.has("bands") ? c.getJSONArray("bands") : null;
                int[] bands = new int[b == null ? 0 : b.length()];
                for (int i = 0; i < bands.length; i++) bands[i] = b.getInt(i);
                return CellInfoNrBuilder.newBuilder().setRegistered(registered)
                        .setCellIdentity(CellIdentityNrBuilder.newBuilder().setMcc(str(c, "mcc")).setMnc(str(c, "mnc"))
                                .setNci(c.has("nci") ? c.getLong("nci") : CellInfo.UNAVAILABLE_LONG).setPci(num(c, "pci"))
                                .setTac(num(c, "tac")).setNrarfcn(num(c, "nrarfcn")).setBands(bands).build())
                        .setCellSignalStrength(CellSignalStrengthNrBuilder.newBuilder()
                                .setSsRsrp(num(c, "ssRsrp")).setSsRsrq(num(c, "ssRsrq")).setSsSinr(num(c, "ssSinr"))
                                .setCsiRsrp(num(c, "csiRsrp")).setCsiRsrq(num(c, "csiRsrq")).setCsiSinr(num(c, "csiSinr")).build())
                        .build();
            default: // CDMA: Robolectric has no builder, the platform's own constructors serve
                // A registered CDMA cell is marked primary serving and any other as not connected;
                // the timestamp 0 is replaced by apply. The identity takes network, system and
                // base station ids, then longitude and latitude, and the two nulls leave out the
                // operator names.
                return new CellInfoCdma(registered ? CellInfo.CONNECTION_PRIMARY_SERVING : CellInfo.CONNECTION_NONE,
                        registered, 0,
                        new CellIdentityCdma(num(c, "nid"), num(c, "sid"), num(c, "bid"), num(c, "lon"), num(c, "lat"), null, null),
                        new CellSignalStrengthCdma(num(c, "cdmaDbm"), num(c, "cdmaEcio"), num(c, "evdoDbm"), num(c, "evdoEcio"), num(c, "evdoSnr")));
        }
    }

    /**
     * Returns the object itself, so a check and a read chain into one expression; the error names
     * the place and the missing key.
     */
    private static JSONObject need(JSONObject o, String key, String where) {
        if (!o.has(key)) {
            throw new IllegalArgumentException(where + " has no \"" + key + "\"");
        }
        return o;
    }

    /**
     * Rejects the first key not in allowed and lists the known ones in its message; an empty
     * object passes.
     */
    private static void keys(JSONObject o, List<String> allowed, String where) {
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!allowed.contains(key)) {
                throw new IllegalArgumentException(where + ": unknown key \"" + key + "\" (known: " + String.join(", ", allowed) + ")");
            }
        }
    }

    private static int num(JSONObject c, String key) throws JSONException {
        return num(c, key, NONE);
    }

    /**
     * Missing numbers fall back to the given default.
     */
    private static int num(JSONObject o, String key, int otherwise) throws JSONException {
        return o.has(key) ? o.getInt(key) : otherwise;
    }

    /**
     * Missing strings become null.
     */
    private static String str(JSONObject c, String key) throws JSONException {
        return c.has(key) ? c.getString(key) : null;
    }

    /** Switches the radios and location on, as a phone in use has them; the phone runs on its battery. */
    public static void begin(Context app) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Location, both providers and Wi-Fi are enabled before any step, so the app can start
        // listening at once; the battery then reads as discharging.
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        battery(app, false);
    }

    /**
     * The battery's sticky ACTION_BATTERY_CHANGED (status, plugged, level), BatteryManager.isCharging and, when the
     * state changes, the ACTION_CHARGING/DISCHARGING and ACTION_POWER_CONNECTED/DISCONNECTED broadcasts.
     */
    private static void battery(Context app, boolean charging) {
        // The sticky broadcast is sent on every call, so a receiver registered later still reads
        // the current state; the level is always 50 of 100, and plugged shows AC only while
        // charging.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_STATUS, charging ? BatteryManager.BATTERY_STATUS_CHARGING : BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, charging ? BatteryManager.BATTERY_PLUGGED_AC : 0)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        BatteryManager bm = (BatteryManager) app.getSystemService(Context.BATTERY_SERVICE);
        // The transition broadcasts go out only when the shadowed isCharging differs from the
        // wanted state, so two steps in a row with the same charging value send them once.
        if (bm.isCharging() != charging) {
            shadowOf(bm).setIsCharging(charging);
            app.sendBroadcast(new Intent(charging ? BatteryManager.ACTION_CHARGING : BatteryManager.ACTION_DISCHARGING));
            app.sendBroadcast(new Intent(charging ? Intent.ACTION_POWER_CONNECTED : Intent.ACTION_POWER_DISCONNECTED));
        }
    }

    /** Puts one step's state into the shadows and delivers its location fix. */
    public void apply(Context app, Step step) throws Exception {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        if (step.operatorCode != null) {
            // Code and name are set together, so a step with a code but no name clears the name to
            // an empty string.
            shadowOf(tm).setNetworkOperator(step.operatorCode);
            shadowOf(tm).setNetworkOperatorName(step.operatorName);
        }
        if (step.dataNetwork != null) {
            // The same type serves as both data and voice network type.
            shadowOf(tm).setDataNetworkType(step.dataNetwork);
            shadowOf(tm).setNetworkType(step.dataNetwork);
        }
        if (step.cells != null) {
            // Timestamps and levels are refreshed on every apply, because load builds the CellInfo
            // objects once and they would otherwise keep stale values.
            for (CellInfo cell : step.cells) {
                // Seen now.
                cell.setTimeStamp(SystemClock.elapsedRealtimeNanos());
                // The modem rates each signal into a level with the platform's default thresholds.
                cell.getCellSignalStrength().updateLevel(null, null);
            }
            shadowOf(tm).setAllCellInfo(step.cells);
            List<CellSignalStrength> strengths = new ArrayList<>();
            // Every registered cell's strength goes into the SignalStrength. The first registered
            // cell that yields a location becomes the serving CellLocation, and an empty
            // GsmCellLocation is set when none does.
            CellLocation serving = null;
            for (CellInfo cell : step.cells) {
                if (cell.isRegistered()) {
                    strengths.add(cell.getCellSignalStrength());
                    // The legacy serving cell location, as the platform derives it (none for NR).
                    serving = serving != null ? serving : cell.getCellIdentity().asCellLocation();
                }
            }
            shadowOf(tm).setCellLocation(serving != null ? serving : new GsmCellLocation());
            shadowOf(tm).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(strengths).build());
        }
        if (step.wifiGiven) {
            WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
            shadowOf(wm).setScanResults(step.scanResults);
            // Robolectric announces a finished scan only when it found something; a scan that finds
            // nothing is reported as not started, so the app reads the (empty) results at once.
            shadowOf(wm).setStartScanSucceeds(!step.scanResults.isEmpty());
            // A fresh WifiInfo for each Wi-Fi step; without a connected access point it keeps the
            // shadow's defaults.
            WifiInfo info = ShadowWifiInfo.newInstance();
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (step.connected != null) {
                ShadowWifiInfo s = shadowOf(info);
                s.setSSID(step.connected.getString("ssid"));
                s.setBSSID(step.connected.getString("bssid"));
                // Missing rssi, frequency and link speed of the connected access point default to
                // -70, 2412 and 54; the COMPLETED supplicant state marks the association as
                // finished.
                s.setRssi(num(step.connected, "rssi", -70));
                s.setFrequency(num(step.connected, "frequency", 2412));
                s.setLinkSpeed(num(step.connected, "linkSpeed", 54));
                s.setSupplicantState(SupplicantState.COMPLETED);
                // The connection's own address is this machine's loopback: local-network discovery stays here.
                s.setInetAddress(InetAddress.getByName("127.0.0.1"));
                // The active network is Wi-Fi when an access point is connected and mobile
                // otherwise, and both are reported as connected.
                shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            } else {
                shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
            }
            // The default network reaches the internet (validated); Wi-Fi is unmetered, mobile data metered (Robolectric's
            // isActiveNetworkMetered goes by the type above). The default-network callbacks hear of it on the main looper.
            NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addTransportType(step.connected != null ? NetworkCapabilities.TRANSPORT_WIFI : NetworkCapabilities.TRANSPORT_CELLULAR);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            if (step.connected != null) {
                shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
            }
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
            shadowOf(wm).setConnectionInfo(info);
        }
        if (step.charging != null) {
            // The battery changes only when the step names a charging state.
            battery(app, step.charging);
        }
        if (step.location != null) {
            // A step without a location keeps the earlier one.
            position = step.location;
        }
        // Every apply ends with a fix, so a step without a new location still reports the old one.
        tick(app);
    }

    /** The GPS reports the current position (once a second, as a receiver does). */
    public void tick(Context app) {
        // Nothing is reported until some step has given a location.
        if (position != null) {
            // A copy is stamped with the current wall-clock and elapsed time, so each fix looks
            // new while position itself stays unchanged.
            Location fix = new Location(position);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            // The shadow LocationManager passes the fix on to the app's registered location
            // listeners.
            shadowOf(lm).simulateLocation(fix);
        }
    }
}
