/*
 * Builds the events of the optimisation, upload and speed-test jobs as property maps and hands
 * them to Analytics.capture, which supplies the Context. Two helpers describe the device at send
 * time, the active network type and the charging source, each returned as a short string that fits
 * the Send event's Network Type and Charging State properties.
 */
package net.fenrolia.surveyapp.analytics;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;

import androidx.fragment.app.Fragment;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Analytics of the background jobs (upload, optimisation) and the speed test, captured through Analytics.
 */
public final class AnalyticsHelper {
    /**
     * Shares code 0 with Analytics.REASON_DEFAULT; the other codes here start at 5 so that they do
     * not clash with Analytics's 1 to 4.
     */
    public static final int REASON_DEFAULT = Analytics.REASON_DEFAULT;
    public static final int REASON_DAY_END = 5;
    public static final int SOURCE_SURVEY_JOB = 6;
    public static final int SOURCE_DAY_CHANGE = 7;

    private AnalyticsHelper() {
    }

    /**
     * Counts from one optimised day, split into cell and Wi-Fi events, unlike trackOptimization,
     * which sums a whole run across days.
     */
    public static void trackOptimizedDay(long deletedCellData, long deletedWifiData, long elapsedMillis) {
        Analytics.capture("Optimized Day", MapsKt.hashMapOf(new Pair("Deleted Cell Events", deletedCellData),
                new Pair("Deleted Wifi Events", deletedWifiData), new Pair("Elapsed Millis", elapsedMillis)));
    }

    public static void trackOptimization(int totalDeleted, int daysOptimized, long elapsedMillis) {
        Analytics.capture("Optimization", MapsKt.hashMapOf(new Pair("Deleted Events", totalDeleted),
                new Pair("Days", daysOptimized), new Pair("Elapsed Millis", elapsedMillis)));
    }

    public static void logDataNoticeNotAccepted() {
        Analytics.capture("Data Notice Not Accepted", new java.util.HashMap());
    }

    /**
     * Records one upload attempt: its success flag and code, the payload size in bytes and
     * entries, the duration, and the network, charging state and job tag it ran under.
     */
    public static void logSendEvent(String url, boolean success, int code, int bytes, int entries, long elapsedMillis,
                                    String networkType, String chargingState, String jobTag) {
        Analytics.capture("Send", MapsKt.hashMapOf(new Pair("URL", url), new Pair("Success", success), new Pair("Code", code),
                new Pair("Bytes", bytes), new Pair("Entries", entries), new Pair("Elapsed Millis", elapsedMillis),
                new Pair("Network Type", networkType), new Pair("Charging State", chargingState), new Pair("Job Tag", jobTag)));
    }

    /** The active network's type name, or "none". */
    public static String getNetworkType(Context context) {
        // getActiveNetworkInfo returns null when no network is active. That case, and a network
        // that is not yet connected, both give "none"; otherwise the result is the type name, such
        // as WIFI or MOBILE.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected() ? network.getTypeName() : "none";
    }

    /** "ac", "usb", "wireless" or "unplugged", from the last battery broadcast. */
    public static String getChargingState(Context context) {
        // Registering a null receiver for the sticky battery broadcast returns its last Intent
        // without subscribing, so nothing has to be unregistered. With no such broadcast the
        // Intent is null and plugged stays 0.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int plugged = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        // 0 (on battery) and any unknown plug value map to "unplugged"; for example, EXTRA_PLUGGED
        // equal to BATTERY_PLUGGED_USB gives "usb".
        return plugged == BatteryManager.BATTERY_PLUGGED_AC ? "ac" : plugged == BatteryManager.BATTERY_PLUGGED_USB ? "usb"
                : plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS ? "wireless" : "unplugged";
    }

    public static void trackSpeedTestScreen(Fragment fragment) {
        Analytics.capture("Speed Test Screen", new java.util.HashMap());
    }

    public static void trackSpeedTestError(int errorCode, String failureText, String server, String networkType) {
        Analytics.capture("Speed Test Error", MapsKt.hashMapOf(new Pair("Error Code", errorCode), new Pair("Failure", failureText),
                new Pair("Server", server), new Pair("Network Type", networkType)));
    }

    public static void trackSpeedTestResult(String server, String networkType, double uploadSpeed, double downloadSpeed) {
        Analytics.capture("Speed Test Result", MapsKt.hashMapOf(new Pair("Server", server), new Pair("Network Type", networkType),
                new Pair("Upload Speed", uploadSpeed), new Pair("Download Speed", downloadSpeed)));
    }
}
