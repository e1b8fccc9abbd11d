package app.coverage;

import android.content.Context;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.telephony.CellInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.cell.Sample;
import app.scan.SignalScanner;
import net.fenrolia.surveyapp.data.models.events.LocationEvent;
import net.fenrolia.surveyapp.data.models.stats.DailyStats;
import net.fenrolia.surveyapp.data.models.stats.TotalStats;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellIdentityNrBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellInfoNrBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.WifiScanResultBuilder;
import sensors.CellSnapshot;
import sensors.LocationFix;
import sensors.StatsListener;
import sensors.WifiSnapshot;

/** What a survey's monitors report, handed to the app's SignalScanner as they hand it on. */
public final class SurveySamples {

    private SurveySamples() {
    }

    public static Location at(double lat, double lon) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(5);
        return l;
    }

    /** A place the given number of metres north of another (1e-5 degrees of latitude are about 1.11 m). */
    public static Location north(Location from, double metres) {
        return at(from.getLatitude() + metres / 111195.0, from.getLongitude());
    }

    public static ScanResult ap(String bssid) {
        return new WifiScanResultBuilder().setBssid(bssid).setSsid("\"net\"").setRssi(-60).setFrequency(2412).build();
    }

    public static CellInfo lte(int ci) {
        return CellInfoLteBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(ci).setPci(1).setTac(7).setMcc("262").setMnc("01").build()).build();
    }

    public static CellInfo nr(long nci) {
        return CellInfoNrBuilder.newBuilder().setRegistered(false)
                .setCellIdentity(CellIdentityNrBuilder.newBuilder().setNci(nci).setPci(2).setTac(7).setMcc("262").setMnc("01").build()).build();
    }

    public static List<CellInfo> cells(CellInfo... cells) {
        return new ArrayList<>(Arrays.asList(cells));
    }

    /**
     * One sample: the location, cells and access points go to the scanner under its lock and notifyListeners queues
     * the ScanTask on the data thread (here the main looper, run at once); returns the sample the listeners got.
     */
    public static Sample survey(Context app, Location loc, List<CellInfo> cells, ScanResult... aps) {
        SignalScanner scanner = SignalScanner.getInstance(app);
        Sample[] seen = new Sample[1];
        StatsListener listener = new StatsListener() {
            @Override public void newState(Sample sample) { seen[0] = sample; }
            @Override public void newStats(DailyStats day, TotalStats total) { }
            @Override public void newEvents(List<LocationEvent> events) { }
        };
        synchronized (scanner.listeners) {
            scanner.listeners.add(listener);
        }
        scanner.dataHandler = new Handler(Looper.getMainLooper());
        CellSnapshot snapshot = new CellSnapshot();
        snapshot.allCellInfo = cells;
        scanner.put(loc == null ? null : new LocationFix(loc, true));
        synchronized (scanner.lock) {
            scanner.cellResult = snapshot;
            scanner.wifiResult = new WifiSnapshot(new ArrayList<>(Arrays.asList(aps)), null);
            scanner.notifyListeners();
        }
        ShadowLooper.idleMainLooper();
        synchronized (scanner.lock) {
            // What the app's own foreground survey reports next is its own, not this sample's.
            scanner.locationFix = null;
            scanner.cellResult = null;
            scanner.wifiResult = null;
        }
        synchronized (scanner.listeners) {
            scanner.listeners.remove(listener);
        }
        if (seen[0] == null) {
            throw new AssertionError("the sample did not reach the listeners");
        }
        return seen[0];
    }

    /** Waits up to two seconds for a background thread of the app (e.g. a reverse-geocode lookup) to finish. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
    }
}
