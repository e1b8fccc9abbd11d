package net.fenrolia.surveyapp.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.location.Location;
import android.os.SystemClock;

import com.raizlabs.android.dbflow.sql.language.Select;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowSystemClock;

import app.cell.DeviceInfo;
import app.scan.ScanTask;
import app.scan.SignalScanner;
import net.fenrolia.surveyapp.host.Host;
import net.fenrolia.surveyapp.data.models.stats.DailyStats;
import sensors.LocationFix;
import sensors.WifiSnapshot;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ScanTaskTest {

    private SignalScanner scanner;
    private SurveyTest.Heard heard;

    private SignalScanner start() throws Exception {
        Application app = Host.start();
        scanner = SignalScanner.getInstance(app);
        heard = new SurveyTest.Heard();
        scanner.listeners.add(heard);
        return scanner;
    }

    /** Runs one ScanTask, as the data thread would, for a scan taken ageMillis before the newest one. */
    private void scan(Location location, long ageMillis) {
        long now = SystemClock.elapsedRealtime();
        scanner.currentScanTime.set(now);
        new ScanTask(scanner, location == null ? null : new LocationFix(location, false), new WifiSnapshot(new ArrayList<>(), null),
                null, null, null, new DeviceInfo(), now - ageMillis, System.currentTimeMillis()).run();
    }

    /** Backed up (more than one task pending), scans older than 5 s are skipped, then older than 1 s while skipping; the next processed sample carries the count. */
    @Test
    public void scansAreSkippedWhileBackedUp() throws Exception {
        start();
        scanner.pendingTasks.set(4);
        scan(null, 4000);
        assertEquals("not old enough to skip", 1, heard.samples.size());
        scan(null, 6000);
        scan(null, 2000);
        assertEquals(1, heard.samples.size());
        assertEquals(2, scanner.skipCount);
        assertEquals(1, scanner.pendingTasks.get());
        scan(null, 2000);
        assertEquals(2, heard.samples.size());
        assertEquals(2, heard.last().referenceCount);
        assertEquals(0, scanner.skipCount);
        assertEquals(0, scanner.pendingTasks.get());
        DailyStats day = new Select().from(DailyStats.class).querySingle();
        assertEquals(2, day.samplesCollected);
        assertEquals(2, day.samplesSkipped);
    }

    /** A sample is queued (willSend) without a recent queued one, when only it has a position, when more accurate, or moved more than 15 m. */
    @Test
    public void samplesAreQueuedOnlyWhenTheyAddSomething() throws Exception {
        start();
        boolean[] expected = {true, true, false, true, true, false, false, true};
        Location[] at = {
                null,                                    // nothing queued yet
                Device.location(52.5, 13.4, 20f),        // only this one has a position
                Device.location(52.5, 13.4, 20f),        // same place and accuracy
                Device.location(52.5, 13.4, 12f),        // more accurate
                Device.location(52.500144, 13.4, 12f),   // 16 m north
                Device.location(52.500234, 13.4, 25f),   // 10 m further, less accurate
                null,                                    // no position after one with a position
                Device.location(52.500144, 13.4, 12f),   // same as the last queued, 46 s later
        };
        for (int i = 0; i < at.length; i++) {
            if (i == at.length - 1) {
                ShadowSystemClock.advanceBy(Duration.ofSeconds(46));
            }
            scan(at[i], 0);
            assertEquals("sample " + i, expected[i], heard.last().willSend);
        }
        assertEquals(5, new Select().from(DailyStats.class).querySingle().samplesQueued);
    }
}
