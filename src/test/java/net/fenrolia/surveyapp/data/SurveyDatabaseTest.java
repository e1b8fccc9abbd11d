/*
 * Checks the SQLite database the app opens through DBFlow. A fresh start must reach schema version
 * 28 with the listed tables and query models. A version 8 install, written from an SQL resource,
 * must be upgraded on its first read, with its rows carried over or rewritten as the later
 * migrations require. A requested delete must empty the database once and leave it usable.
 * installVersion8 has to run before Host.start so the app finds the old file at its database path.
 * assertCurrentSchema, shared by the tests, compiles every adapter's statements against the opened
 * database.
 */
package net.fenrolia.surveyapp.data;

import static net.fenrolia.surveyapp.data.Scans.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.ScanResult;
import android.preference.PreferenceManager;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import net.fenrolia.surveyapp.data.db.SurveyDatabase;
import net.fenrolia.surveyapp.data.models.queries.CellGeohashCount;
import net.fenrolia.surveyapp.data.models.queries.UniqueCount;
import net.fenrolia.surveyapp.data.models.queries.WifiGeohashCount;
import net.fenrolia.surveyapp.data.models.stats.DailyStats;
import net.fenrolia.surveyapp.data.models.stats.UniqueCellCarrier;
import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP;
import net.fenrolia.surveyapp.host.Host;
import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP_Table;

/** The survey database that MainApplication opens: its tables, the upgrade of an old install, the reset. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SurveyDatabaseTest {

    /**
     * Table names sorted by name and comma-joined, as the group_concat query in
     * assertCurrentSchema returns them; android_metadata and sqlite_sequence are filtered out
     * there, so adding or renaming a table means editing this list.
     */
    private static final String TABLES = "CdmaCell,CellSignalStrengthEvent,DailyStats,DeviceInfo,GsmCell,LteCell,NrCell,Sample,"
            + "SampleLocation,SerializedData,TotalStats,UniqueCdmaCell,UniqueCellCarrier,UniqueGsmCell,UniqueLteCell,UniqueNrCell,"
            + "UniqueWcdmaCell,UniqueWifiAP,WcdmaCell,WifiNetwork,WifiSignalStrengthEvent";

    @Test
    public void appOpensTheSurveyDatabaseWithEveryTable() throws Exception {
        // A plain start is enough here, because assertCurrentSchema fetches the writable database
        // itself and so opens and creates it.
        Host.start();
        assertCurrentSchema();
        // These query models map SELECT results rather than tables, so they appear nowhere in
        // TABLES; only the registration of their adapters is checked.
        for (Class<?> queryModel : new Class<?>[]{UniqueCount.class, CellGeohashCount.class, WifiGeohashCount.class}) {
            assertNotNull(FlowManager.getQueryModelAdapter(queryModel));
        }
    }

    @Test
    public void installOfVersion8IsUpgradedByMigrations9To28InTheirOrder() throws Exception {
        // The old file must exist before the app starts, at the very path getDatabasePath resolves
        // to, which the next assertion pins down.
        File file = installVersion8();
        Application app = Host.start();
        assertEquals(file, app.getDatabasePath("survey.db"));

        // The first read opens the database and so upgrades it.
        UniqueWifiAP home = SQLite.select().from(UniqueWifiAP.class).orderBy(UniqueWifiAP_Table.uniqueId, true).queryList().get(0);
        assertCurrentSchema();
        assertEquals("1", rows("SELECT count(*) FROM pragma_table_info('Sample') WHERE name = 'reason'"));
        // 12 emptied the sample tables.
        assertEquals("0", rows("SELECT (SELECT count(*) FROM Sample) + (SELECT count(*) FROM SampleLocation) + (SELECT count(*) FROM DeviceInfo)"
                + " + (SELECT count(*) FROM LteCell) + (SELECT count(*) FROM WifiNetwork)"));
        // 20 gave each event its geohashes and weight 1, after 18 added the columns.
        assertEquals("1|u33dbbvx4ts5|u33dbbvx4,1|u09tvkz5yup0|u09tvkz5y", rows("SELECT weight||'|'||location_geoHash||'|'"
                + "||location_geoHashShort FROM CellSignalStrengthEvent ORDER BY id"));
        // The short geohash is the first 9 characters of the full one, as the cell rows above
        // show; three Wi-Fi events taken at one place share it.
        assertEquals("u33dbbvx4,u33dbbvx4,u33dbbvx4,u09tvkz5y", rows("SELECT location_geoHashShort FROM WifiSignalStrengthEvent ORDER BY id"));
        // 21 counted the weighted events of each access point and carrier as connections.
        assertEquals("home 3 true", home.SSID + " " + home.connectedCount + " " + home.hasBeenConnected);
        // Rows are ordered by uniqueId; ifnull turns counters left NULL into 0, so an access point
        // with no weighted events reads 0|0.
        assertEquals("3|1,1|1,0|0", rows("SELECT ifnull(connectedCount, 0)||'|'||ifnull(hasBeenConnected, 0) FROM UniqueWifiAP ORDER BY uniqueId"));
        // querySingle reads the one carrier row the version 8 data holds.
        UniqueCellCarrier carrier = SQLite.select().from(UniqueCellCarrier.class).querySingle();
        assertEquals("Fenrolia Mobile 2 true", carrier.carrierName + " " + carrier.connectedCount + " " + carrier.hasBeenConnected);
        // 25 took the LTE level from the signal, 27 then lowered every maximum level to 4.
        assertEquals("2|4|0.5,3|4|0.75", rows("SELECT level||'|'||maxLevel||'|'||levelPercentage FROM CellSignalStrengthEvent ORDER BY id"));
        // Every Wi-Fi event also ends with maximum 4, the same ceiling as the cell events.
        assertEquals("4|1.0,4|1.0,4|1.0,4|0.5", rows("SELECT maxLevel||'|'||levelPercentage FROM WifiSignalStrengthEvent ORDER BY id"));
        // The statistics kept their rows through 17, 23, 26 and 28.
        DailyStats day = SQLite.select().from(DailyStats.class).querySingle();
        // Values carried unchanged from the version 8 row: 1490000000000 as the first sample time,
        // 3600000 as time on LTE, which is one hour if counted in milliseconds, and -95 as the
        // average connected LTE signal.
        assertEquals("1490000000000 3600000 -95 1", day.firstSampleTime + " " + day.timeOnLte + " " + day.avgLteConnectedDbm + " " + day.newLteCells);
        // TotalStats must still hold exactly one row, with the same time and signal as the daily
        // row.
        assertEquals("1|3600000|-95", rows("SELECT count(*)||'|'||timeOnLte||'|'||avgLteConnectedDbm FROM TotalStats"));
        assertEquals("1", rows("SELECT count(*) FROM UniqueLteCell"));
    }

    @Test
    public void requestedDeleteResetsTheDatabaseOnce() throws Exception {
        Application app = Host.start();
        // Scans records one scan at 52.52, 13.40 with an empty Wi-Fi list and the single cell
        // built by Scans.lte.
        Scans scans = new Scans(app);
        scans.scan(Scans.at(5, 10, 0), 52.52, 13.40, null, 0, new ScanResult[0], Scans.lte(1001, -100, true));
        // Three counts joined by | give one string, so a single comparison shows whether daily
        // stats, cell events and unique LTE cells were written or cleared.
        String counts = "SELECT (SELECT count(*) FROM DailyStats)||'|'||(SELECT count(*) FROM CellSignalStrengthEvent)||'|'"
                + "||(SELECT count(*) FROM UniqueLteCell)";
        // One scan writes one row into each of the three tables.
        assertEquals("1|1|1", rows(counts));

        // The Settings screen's delete button raises the flag, then asks for the delete.
        SurveyDatabase.DELETE = true;
        assertTrue(SurveyDatabase.deleteIfNeeded(app));
        // The tables are emptied, and the next call shows they still exist with the current
        // schema.
        assertEquals("0|0|0", rows(counts));
        assertCurrentSchema();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).contains("map_options_stop"));
        // The new file takes the next scan; without a new request nothing more is deleted.
        scans.scan(Scans.at(5, 10, 1), 52.52, 13.40, null, 0, new ScanResult[0], Scans.lte(1001, -100, true));
        // Without DELETE raised again, a second call must return false and keep the row that the
        // new scan wrote in each table.
        assertFalse(SurveyDatabase.deleteIfNeeded(app));
        assertEquals("1|1|1", rows(counts));
    }

    /** The level migrations walk the events in batches of 20000 and reach the first event of the next batch too. */
    @Test
    public void levelMigrationsReachEveryEventPastABatch() throws Exception {
        // The platform's SQLite reopens the version 8 file to add rows directly, before the app
        // ever opens it.
        SQLiteDatabase v8 = SQLiteDatabase.openDatabase(installVersion8().getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Ids 3 to 20002 add 20000 cell events; together with the two already in the version 8
        // data that makes 20002, so the last events lie past the first batch of 20000.
        v8.execSQL("WITH RECURSIVE n(i) AS (SELECT 3 UNION ALL SELECT i + 1 FROM n WHERE i < 20002) INSERT INTO CellSignalStrengthEvent(id,"
                + " location_latitude, location_longitude, timestamp, level, maxLevel, levelPercentage, signalStrength, generalNetworkType)"
                + " SELECT i, 52.52, 13.40, 1490000000000, 0, 5, 0.0, -100, 4 FROM n");
        // Ids 5 to 20004 add 20000 Wi-Fi events to the four already present, giving 20004.
        v8.execSQL("WITH RECURSIVE n(i) AS (SELECT 5 UNION ALL SELECT i + 1 FROM n WHERE i < 20004) INSERT INTO WifiSignalStrengthEvent(id,"
                + " location_latitude, location_longitude, timestamp, level, maxLevel, levelPercentage, signalStrength, wifiAP_uniqueId)"
                + " SELECT i, 52.52, 13.40, 1490000000000, 4, 5, 0.8, -50, 10 FROM n");
        // The file is closed so the app opens it alone and runs the upgrade.
        v8.close();
        Host.start();

        // sum counts the rows that break a rule: a maximum other than 4, or an event of
        // generalNetworkType 4 (as inserted above with signalStrength -100) whose level is not 2.
        // The result 0 means the events after the first batch were migrated too.
        assertEquals("20002|0", rows("SELECT count(*)||'|'||sum(maxLevel != 4 OR (generalNetworkType = 4 AND level != 2))"
                + " FROM CellSignalStrengthEvent"));
        // Every Wi-Fi event, the 20004th included, must end with maximum 4.
        assertEquals("20004|0", rows("SELECT count(*)||'|'||sum(maxLevel != 4) FROM WifiSignalStrengthEvent"));
    }

    /** The database file of an install of version 8, with the rows of survey-v8.sql. */
    private File installVersion8() throws Exception {
        // The file sits under Robolectric's temp directory in the layout of the app's data
        // directory, so the app's getDatabasePath resolves to it, as the upgrade test asserts.
        File file = RuntimeEnvironment.getTempDirectory().createIfNotExists("net.fenrolia.surveyapp-dataDir").resolve("databases/survey.db").toFile();
        file.getParentFile().mkdirs();
        SQLiteDatabase v8 = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The resource is read line by line, so each SQL statement must fit on one line; lines
        // beginning with -- are skipped as comments.
        try (BufferedReader sql = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/db/survey-v8.sql"), StandardCharsets.UTF_8))) {
            for (String line = sql.readLine(); line != null; line = sql.readLine()) {
                if (!line.startsWith("--")) {
                    v8.execSQL(line);
                }
            }
        }
        // Setting the file's version to 8 makes the app treat it as an old install and upgrade it
        // rather than create the tables afresh.
        v8.setVersion(8);
        v8.close();
        return file;
    }

    /** Version 28 with every table, each with the columns its adapter writes. */
    private static void assertCurrentSchema() {
        DatabaseDefinition definition = FlowManager.getDatabase(SurveyDatabase.class);
        DatabaseWrapper database = definition.getWritableDatabase();
        // Fetching the writable database opens it, so any pending migrations have run before the
        // version is read.
        assertEquals(28, database.getVersion());
        assertEquals(TABLES, rows("SELECT group_concat(name) FROM (SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT IN ('android_metadata', 'sqlite_sequence') ORDER BY name)"));
        // Compiling each adapter's insert, update and delete statements fails if a column the
        // adapter names is missing. This checks the columns without writing rows, and each
        // statement is closed at once.
        for (ModelAdapter<?> adapter : definition.getModelAdapters()) {
            for (String statement : new String[]{adapter.getCompiledStatementQuery(), adapter.getUpdateStatementQuery(), adapter.getDeleteStatementQuery()}) {
                database.compileStatement(statement).close();
            }
        }
    }
}
