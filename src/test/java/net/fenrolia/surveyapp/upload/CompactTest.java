/*
 * Seeds cell and Wi-Fi signal events on one short geohash: five days back, on the day after that,
 * and today. It then runs WorkerE through Jobs.run and reads back the remaining rows and the
 * latest_optimized_time preference. cell and wifi fix the network fields. place sets the shared
 * time, both geohashes and a level of 3 of 4, so each merged row can be recognised by its weight,
 * averaged signal and level.
 */
package net.fenrolia.surveyapp.upload;

import android.app.Application;
import android.preference.PreferenceManager;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Date;
import java.util.List;

import net.fenrolia.surveyapp.data.models.events.CellSignalStrengthEvent;
import net.fenrolia.surveyapp.data.models.events.SignalStrengthEvent;
import net.fenrolia.surveyapp.data.models.events.WifiSignalStrengthEvent;
import net.fenrolia.surveyapp.data.signal.LteSignalLevel;
import net.fenrolia.surveyapp.data.signal.WifiSignalLevel;
import net.fenrolia.surveyapp.host.Host;
import net.fenrolia.surveyapp.util.DateUtil;
import net.fenrolia.surveyapp.workers.WorkerE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;

/**
 * Compact: WorkerE runs DataService.optimize, which merges, day by day up to three days ago, the signal events of one
 * short geohash and network into one row with the summed weight and the averaged signal.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CompactTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86400000L;

    @Test
    public void keepsOneRowPerGroupWithSummedWeightAndAveragedSignal() throws Exception {
        Application app = Host.start();
        long today = DateUtil.startOfDay(new Date()).getTime();
        // Half a day after the start of the day five days back, which is today − 388,800,000 ms.
        // The offsets of a few seconds below therefore stay within one calendar day.
        long old = today - 5 * DAY + DAY / 2;
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("oldest_time", old).commit();
        // The three events of cell 1 form one group, which gives weight 3 and signal (−80 − 90 −
        // 100) / 3 = −90.
        cell(old, "1", -80);
        cell(old + 1000, "1", -90);
        cell(old + 2000, "1", -100);
        cell(old + 3000, "2", -70);          // another cell: a group of its own
        cell(today + 1000, "1", -80);        // today: not compacted yet
        cell(today + 2000, "1", -80);
        // Both Wi-Fi events share one network and one day, which gives weight 2 and signal (−50 −
        // 60) / 2 = −55.
        wifi(old + DAY, -50);                // the next day
        wifi(old + DAY + 1000, -60);

        Jobs.run(app, WorkerE.class, "db-optimize-now");
        // the next run goes on with the day after the last one compacted (four days ago)
        long latest = PreferenceManager.getDefaultSharedPreferences(app).getLong("latest_optimized_time", 0);
        assertEquals(DateUtil.startOfDay(new Date(old + DAY)), DateUtil.startOfDay(new Date(latest)));

        List<CellSignalStrengthEvent> cells = SQLite.select().from(CellSignalStrengthEvent.class).queryList();
        // Four rows remain: the merged cell 1 group, the single cell 2 row and the two rows from
        // today.
        assertEquals(4, cells.size());
        assertEvent(cells.get(0), 3, -90, LteSignalLevel.getLevel(-90));
        // A group of one keeps the level 3 set by place rather than a level recomputed from its
        // signal.
        assertEvent(cells.get(1), 1, -70, 3);
        assertEvent(cells.get(2), 1, -80, 3);
        List<WifiSignalStrengthEvent> wifis = SQLite.select().from(WifiSignalStrengthEvent.class).queryList();
        assertEquals(1, wifis.size());
        assertEvent(wifis.get(0), 2, -55, WifiSignalLevel.getLevel(-55));
    }

    /**
     * levelPercentage must equal level divided by 4, the maxLevel that place sets. Level 3 gives
     * 0.75, checked within 1e-6.
     */
    private static void assertEvent(SignalStrengthEvent event, int weight, int signal, int level) {
        assertEquals(weight, event.weight);
        assertEquals(signal, event.signalStrength);
        assertEquals(level, event.level);
        assertEquals(level / 4f, event.levelPercentage, 1e-6);
    }

    /**
     * Only cgi differs between cells, because network type and lac are fixed, so in this test the
     * groups split on cgi alone.
     */
    private static void cell(long time, String cgi, int dbm) {
        CellSignalStrengthEvent event = new CellSignalStrengthEvent();
        event.generalNetworkType = 4;
        event.cgi = cgi;
        event.lac = 77;
        place(event, time, dbm);
    }

    private static void wifi(long time, int dbm) {
        WifiSignalStrengthEvent event = new WifiSignalStrengthEvent();
        event.BSSID = "02:00:00:00:00:01";
        event.SSID = "cafe";
        place(event, time, dbm);
    }

    /**
     * Every event gets the same geohash and short geohash, and save stores it before WorkerE runs.
     */
    private static void place(SignalStrengthEvent event, long time, int dbm) {
        event.timestamp = time;
        event.location_geoHash = "u281z7j5k";
        event.location_geoHashShort = "u281z7";
        event.signalStrength = dbm;
        event.level = 3;
        event.maxLevel = 4;
        event.levelPercentage = 0.75f;
        event.save();
    }
}
