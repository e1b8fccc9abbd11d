package net.fenrolia.surveyapp.data;

import static net.fenrolia.surveyapp.data.Scans.ap;
import static net.fenrolia.surveyapp.data.Scans.lte;
import static net.fenrolia.surveyapp.data.Scans.rows;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.wifi.ScanResult;
import android.preference.PreferenceManager;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import net.fenrolia.surveyapp.host.Host;
import net.fenrolia.surveyapp.service.DataJobService;

/** The optimize job: per day and short geohash, repeated events of one network fold into the first. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CompactionTest {

    private static final String HOME = "0a:00:00:00:00:01";

    @Test
    public void optimizeJobFoldsRepeatedEventsOfOldDaysIntoOne() throws Exception {
        Application app = Host.start();
        Scans scans = new Scans(app);
        ScanResult[] aps = {ap(HOME, "home", -50)};
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -5);
        day.set(Calendar.HOUR_OF_DAY, 10);
        long old = day.getTimeInMillis();
        long recent = old + 4 * 86_400_000L;
        // Three scans at one spot five days ago, one 2 km away, and two at the spot yesterday.
        scans.scan(old, 52.52, 13.40, HOME, -50, aps, lte(1001, -100, true));
        scans.scan(old + 60_000, 52.52, 13.40, HOME, -60, aps, lte(1001, -90, true));
        scans.scan(old + 120_000, 52.52, 13.40, HOME, -70, aps, lte(1001, -80, true));
        scans.scan(old + 180_000, 52.54, 13.40, HOME, -40, aps, lte(1001, -70, true));
        scans.scan(recent, 52.52, 13.40, HOME, -50, aps, lte(1001, -100, true));
        scans.scan(recent + 60_000, 52.52, 13.40, HOME, -50, aps, lte(1001, -100, true));

        DataJobService.runOptimizeJobNow(app);
        for (int i = 0; i < 250 && !PreferenceManager.getDefaultSharedPreferences(app).contains("latest_optimized_time"); i++) {
            Host.run(20);
        }

        // The first event of the spot keeps the average strength, its level and the weight of all three.
        assertEquals("1|3|-90|3|0.75,4|1|-70|4|1.0,5|1|-100|2|0.5,6|1|-100|2|0.5", rows("SELECT id||'|'||weight||'|'||signalStrength"
                + "||'|'||level||'|'||levelPercentage FROM CellSignalStrengthEvent ORDER BY id"));
        assertEquals("1|3|-60,4|1|-40,5|1|-50,6|1|-50", rows("SELECT id||'|'||weight||'|'||signalStrength FROM WifiSignalStrengthEvent ORDER BY id"));
    }
}
