/*
 * Runs whole surveys on Robolectric and checks what they report, what they store and when they
 * stop. Each test starts the host and sets up the device's radios through Device. It registers a
 * Heard listener on SurveyLocationManager, and starts a survey with
 * SurveyScheduler.dispatchLocation given a tag, a mode and either a fix or null. The helpers until
 * and later step the main looper and the survey threads: until polls a condition, while later
 * first moves the clock forward so delayed work comes due. ActivityRecognitionTest and
 * ScheduleTest reuse Heard, until and later.
 */
package net.fenrolia.surveyapp.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.raizlabs.android.dbflow.sql.language.Select;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowPowerManager;

import app.cell.Sample;
import app.scan.SignalScanner;
import app.survey.scheduling.SurveyLocationManager;
import app.survey.scheduling.SurveyMode;
import app.survey.scheduling.SurveyScheduler;
import net.fenrolia.surveyapp.data.models.events.CellSignalStrengthEvent;
import net.fenrolia.surveyapp.data.models.events.LocationEvent;
import net.fenrolia.surveyapp.data.models.events.WifiSignalStrengthEvent;
import net.fenrolia.surveyapp.data.models.stats.DailyStats;
import net.fenrolia.surveyapp.data.models.stats.TotalStats;
import net.fenrolia.surveyapp.data.models.stats.UniqueCellCarrier;
import net.fenrolia.surveyapp.data.models.stats.UniqueLteCell;
import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP;
import net.fenrolia.surveyapp.host.Host;
import sensors.CellSnapshot;
import sensors.StatsListener;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SurveyTest {

    /** What the survey's StatsListeners receive. */
    static final class Heard implements StatsListener {
        /**
         * The lists are synchronized because other threads may add to them while the test thread
         * reads.
         */
        final List<Sample> samples = Collections.synchronizedList(new ArrayList<>());
        final List<DailyStats> stats = Collections.synchronizedList(new ArrayList<>());
        final List<Object> events = Collections.synchronizedList(new ArrayList<>());

        @Override public void newState(Sample sample) { samples.add(sample); }
        @Override public void newStats(DailyStats dailyStats, TotalStats totalStats) { stats.add(dailyStats); }
        @Override public void newEvents(List<LocationEvent> list) { events.addAll(list); }

        /**
         * This throws IndexOutOfBoundsException if nothing has been heard yet.
         */
        Sample last() { return samples.get(samples.size() - 1); }
    }

    /**
     * The listener is attached before the survey starts, so no early report is missed.
     */
    private static Heard listen(SurveyLocationManager manager) {
        Heard heard = new Heard();
        manager.addListener(heard);
        return heard;
    }

    /** Runs the main looper and the survey threads until the condition holds (at most ~10 s). */
    static void until(java.util.function.BooleanSupplier done) throws Exception {
        // The loop makes at most 500 rounds of 20 ms each, which is about 10 s. It returns as soon
        // as the condition holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Host.run(20);
        }
        // The condition is checked again, so a timeout fails with a message.
        assertTrue("condition not reached", done.getAsBoolean());
    }

    /** Advances the device clock (delayed tasks of every looper come due) and lets the threads run. */
    static void later(long millis) throws Exception {
        // idleFor moves the clock forward and runs tasks that come due. Host.run then gives the
        // other threads time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Host.run(200);
    }

    /** A survey from a given fix: both monitors report once, their samples are stored and heard, then it stops. */
    @Test
    public void surveyFromAFixStoresItsSamplesAndStopsWhenBothMonitorsReported() throws Exception {
        Application app = Host.start();
        Device.lte(app, 1001, -95);
        Device.wifi(app);
        SurveyLocationManager manager = SurveyLocationManager.getInstance(app);
        Heard heard = listen(manager);

        // The fix goes in with the PERIODIC mode and the TAG5 tag, so the survey starts without
        // tracking.
        SurveyScheduler.dispatchLocation(app, Collections.singleton("TAG5"), SurveyMode.PERIODIC, Device.location(52.52, 13.405, 10f));
        // Both conditions are needed: stopped alone could happen before the second sample is
        // delivered.
        until(() -> !manager.running.get() && heard.samples.size() == 2);

        Sample sample = heard.last();
        assertEquals(52.52, sample.location.latitude, 1e-9);
        assertTrue(sample.location.isPassive);
        assertEquals(2, sample.lteCells.size());
        // The comparison is by identity: the serving cell must be the first LTE cell, and that
        // cell must be registered.
        assertTrue(sample.servingCell == sample.lteCells.get(0) && sample.lteCells.get(0).registered);
        assertEquals(2, sample.wifiNetworks.size());
        assertEquals("02:00:00:00:00:01", sample.getConnectedWifi().bssid);
        assertTrue("local-network discovery handed on", sample.hasMdnsData);
        // The second stats report is the one that counts both samples.
        assertEquals(2, heard.stats.get(1).samplesCollected);
        assertEquals(3, heard.events.size());

        List<DailyStats> days = new Select().from(DailyStats.class).queryList();
        assertEquals(1, days.size());
        assertEquals(2, days.get(0).samplesCollected);
        // Of the two samples collected, only one was queued.
        assertEquals(1, days.get(0).samplesQueued);
        assertEquals(2, new Select().from(UniqueLteCell.class).queryList().size());
        assertEquals(2, new Select().from(UniqueWifiAP.class).queryList().size());
        assertEquals(1, new Select().from(UniqueCellCarrier.class).queryList().size());
        // The stored events of both kinds add up to the 3 events heard.
        assertEquals(3, new Select().from(CellSignalStrengthEvent.class).queryList().size()
                + new Select().from(WifiSignalStrengthEvent.class).queryList().size());

        // Stopping must also release the Wi-Fi receiver and the wake lock.
        assertFalse(manager.wifiReceiver.receiverRegistered);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /** Without a fix the survey tracks the position and keeps reporting (Wi-Fi 2 s after each result, cells every 15 s) until it is stopped. */
    @Test
    public void surveyWithoutAFixTracksAndRunsUntilStopped() throws Exception {
        Application app = Host.start();
        Device.offline(app);
        Device.lte(app, 2001, -100);
        Device.wifi(app);
        // With scans refused, each Wi-Fi result comes from results already present, so results
        // keep arriving without a real scan.
        Device.throttleScans(app);
        SurveyLocationManager manager = SurveyLocationManager.getInstance(app);
        SignalScanner scanner = SignalScanner.getInstance(app);
        Heard heard = listen(manager);

        SurveyScheduler.dispatchLocation(app, Collections.singleton("TAG8"), SurveyMode.FOREGROUND, null);
        until(() -> heard.samples.size() >= 2);
        // No fix was given, so the early samples carry no location.
        assertEquals(null, heard.last().location);

        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(Device.location(48.137, 11.575, 5f));
        // The 2 s matches the Wi-Fi interval after each result, so a new sample can pick up the
        // location.
        later(2000);
        until(() -> heard.last().location != null);
        assertEquals(48.137, heard.last().location.latitude, 1e-9);
        assertFalse("tracked, not handed over", heard.last().location.isPassive);
        // The current snapshot is kept so that a change of identity after 15 s shows the cell scan
        // ran again.
        CellSnapshot cells = scanner.cellResult;
        later(15000);
        until(() -> scanner.cellResult != cells);
        assertTrue(manager.running.get());

        manager.stopSurvey();
        // Lets the stop take effect before the last scan time is read.
        Host.run(200);
        long lastScan = scanner.currentScanTime.get();
        // 30 s covers at least one Wi-Fi interval of 2 s and one cell interval of 15 s that would
        // fall due if scanning went on.
        later(30000);
        assertFalse(manager.running.get());
        assertEquals("nothing scanned after the stop", lastScan, scanner.currentScanTime.get());
    }

    /** A survey from a fix whose Wi-Fi scan never answers ends when the Wi-Fi monitor times out (30 s), not before. */
    @Test
    public void surveyFromAFixStopsAfterTheSilentMonitorTimesOut() throws Exception {
        Application app = Host.start();
        Device.offline(app);
        // No Device.wifi setup here, so the Wi-Fi monitor has no results to report.
        Device.lte(app, 3001, -90);
        SurveyLocationManager manager = SurveyLocationManager.getInstance(app);
        Heard heard = listen(manager);

        SurveyScheduler.dispatchLocation(app, Collections.singleton("TAG2"), SurveyMode.DAY_END, Device.location(50.0, 8.0, 20f));
        // The single sample comes from the cell side, and the Wi-Fi side stays silent.
        until(() -> heard.samples.size() == 1);
        // 29 s and then 1 s make exactly 30 s, so the survey must still run just before the
        // timeout and be stopped at it.
        later(29000);
        assertTrue("still waiting for Wi-Fi", manager.running.get());
        later(1000);
        assertFalse(manager.running.get());
        assertEquals(1, heard.samples.size());
    }
}
