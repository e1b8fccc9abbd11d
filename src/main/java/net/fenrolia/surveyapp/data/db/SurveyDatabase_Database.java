/*
 * Tells DBFlow everything about SurveyDatabase and registers it all with the holder passed in.
 * That covers each upgrade step, keyed by the schema version it brings the database to, a model
 * adapter for each table, and a query-model adapter for each query result. DBFlow reads the name
 * and version back through the three overrides, compares the version with the one stored on the
 * device, and runs the steps needed to catch up.
 */
package net.fenrolia.surveyapp.data.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import app.cell.CdmaCellAdapter;
import app.cell.DeviceInfoAdapter;
import app.cell.GsmCellAdapter;
import app.cell.LteCellAdapter;
import app.cell.NrCellAdapter;
import app.cell.Sample;
import app.cell.SampleAdapter;
import app.cell.SampleLocation;
import app.cell.SampleLocationAdapter;
import app.cell.WcdmaCellAdapter;
import app.cell.WifiNetworkAdapter;
import net.fenrolia.surveyapp.data.models.events.CellSignalStrengthEvent;
import net.fenrolia.surveyapp.data.models.events.CellSignalStrengthEvent_Table;
import net.fenrolia.surveyapp.data.models.events.WifiSignalStrengthEvent;
import net.fenrolia.surveyapp.data.models.events.WifiSignalStrengthEvent_Table;
import net.fenrolia.surveyapp.data.models.queries.CellGeohashCount_QueryTable;
import net.fenrolia.surveyapp.data.models.queries.UniqueCount_QueryTable;
import net.fenrolia.surveyapp.data.models.queries.WifiGeohashCount_QueryTable;
import net.fenrolia.surveyapp.data.models.serialized.SerializedData_Table;
import net.fenrolia.surveyapp.data.models.stats.DailyStats;
import net.fenrolia.surveyapp.data.models.stats.DailyStats_Table;
import net.fenrolia.surveyapp.data.models.stats.TotalStats;
import net.fenrolia.surveyapp.data.models.stats.TotalStats_Table;
import net.fenrolia.surveyapp.data.models.stats.UniqueCdmaCell;
import net.fenrolia.surveyapp.data.models.stats.UniqueCdmaCell_Table;
import net.fenrolia.surveyapp.data.models.stats.UniqueCellCarrier;
import net.fenrolia.surveyapp.data.models.stats.UniqueCellCarrier_Table;
import net.fenrolia.surveyapp.data.models.stats.UniqueGsmCell;
import net.fenrolia.surveyapp.data.models.stats.UniqueGsmCell_Table;
import net.fenrolia.surveyapp.data.models.stats.UniqueLteCell;
import net.fenrolia.surveyapp.data.models.stats.UniqueLteCell_Table;
import net.fenrolia.surveyapp.data.models.stats.UniqueNrCell_Table;
import net.fenrolia.surveyapp.data.models.stats.UniqueWcdmaCell;
import net.fenrolia.surveyapp.data.models.stats.UniqueWcdmaCell_Table;
import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP;
import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP_Table;

/**
 * The definition of SurveyDatabase that the annotation processor generates: its tables, query models and
 * migrations. Migrations of one version run in the order they are added here: columns are added before the data
 * migration of the same version fills them.
 */
public final class SurveyDatabase_Database extends DatabaseDefinition {

    /**
     * Migrations are only queued here. DBFlow runs them when it opens a database whose stored
     * version is older than VERSION, taking those numbered above the stored version and up to
     * VERSION in ascending order. For example, a database at version 20 gets the steps of 21, 23,
     * 25, 26, 27 and 28 and skips 9 to 20.
     */
    public SurveyDatabase_Database(DatabaseHolder holder) {
        addMigration(9, new SurveyDatabase.Migration9SampleAlterTable(Sample.class));
        addMigration(9, new SurveyDatabase.Migration9SampleUpdate());
        addMigration(12, new SurveyDatabase.Migration12());
        addMigration(16, new SurveyDatabase.Migration16DeviceInfoAlterTable(Sample.class));
        addMigration(17, new SurveyDatabase.Migration17DeviceInfoAlterTable(DailyStats.class));
        // Version 18 changes the columns of three tables: the cell and Wi-Fi signal-strength event
        // tables and SampleLocation.
        addMigration(18, new SurveyDatabase.Migration18CellSignalStrengthAlterTable(CellSignalStrengthEvent.class));
        addMigration(18, new SurveyDatabase.Migration18SampleLocationAlterTable(SampleLocation.class));
        addMigration(18, new SurveyDatabase.Migration18WifiSignalStrengthAlterTable(WifiSignalStrengthEvent.class));
        addMigration(20, new SurveyDatabase.Migration20());
        // Version 21 pairs each of the six unique-network tables' column change with its index
        // step, table by table. It ends with Migration21, so that step runs after all twelve.
        addMigration(21, new SurveyDatabase.Migration21UniqueCdmaCellAlterTable(UniqueCdmaCell.class));
        addMigration(21, new SurveyDatabase.Migration21UniqueCdmaCellIndexProperty());
        addMigration(21, new SurveyDatabase.Migration21UniqueCellCarrierAlterTable(UniqueCellCarrier.class));
        addMigration(21, new SurveyDatabase.Migration21UniqueCellCarrierIndexProperty());
        addMigration(21, new SurveyDatabase.Migration21UniqueGsmCellAlterTable(UniqueGsmCell.class));
        addMigration(21, new SurveyDatabase.Migration21UniqueGsmCellIndexProperty());
        addMigration(21, new SurveyDatabase.Migration21UniqueLteCellAlterTable(UniqueLteCell.class));
        addMigration(21, new SurveyDatabase.Migration21UniqueLteCellIndexProperty());
        addMigration(21, new SurveyDatabase.Migration21UniqueWcdmaCellAlterTable(UniqueWcdmaCell.class));
        addMigration(21, new SurveyDatabase.Migration21UniqueWcdmaCellIndexProperty());
        addMigration(21, new SurveyDatabase.Migration21UniqueWifiAlterTable(UniqueWifiAP.class));
        addMigration(21, new SurveyDatabase.Migration21UniqueWifiAPIndexProperty());
        addMigration(21, new SurveyDatabase.Migration21());
        // Versions 23, 26 and 28 each alter both DailyStats and TotalStats, so the two stats
        // tables gain their columns at the same version.
        addMigration(23, new SurveyDatabase.Migration23DailyStatsAlterTable(DailyStats.class));
        addMigration(23, new SurveyDatabase.Migration23TotalStatsAlterTable(TotalStats.class));
        addMigration(23, new SurveyDatabase.Migration23StatsUpdateTimes());
        // Versions 25 and 27 each queue a single migration and no table change.
        addMigration(25, new SurveyDatabase.Migration25EventsRecalculateSignalLevel());
        addMigration(26, new SurveyDatabase.Migration26DailyStatsAlterTable(DailyStats.class));
        addMigration(26, new SurveyDatabase.Migration26TotalStatsAlterTable(TotalStats.class));
        addMigration(26, new SurveyDatabase.Migration26StatsTimeFix());
        addMigration(27, new SurveyDatabase.Migration27EventsRecalculateSignalLevel());
        // A migration numbered above SurveyDatabase.VERSION never runs, so adding a step for a new
        // version only takes effect once VERSION is raised to at least that number.
        addMigration(28, new SurveyDatabase.Migration28NrTowersDailyStats(DailyStats.class));
        addMigration(28, new SurveyDatabase.Migration28NrTowersTotalStats(TotalStats.class));
        // Each adapter is stored in the holder under its model class, which is how FlowManager
        // later finds the table for a model. A table without an adapter here cannot be read or
        // written through DBFlow.
        addModelAdapter(new SampleAdapter(this), holder);
        addModelAdapter(new SampleLocationAdapter(this), holder);
        addModelAdapter(new DeviceInfoAdapter(this), holder);
        addModelAdapter(new WifiNetworkAdapter(this), holder);
        addModelAdapter(new GsmCellAdapter(this), holder);
        addModelAdapter(new CdmaCellAdapter(this), holder);
        addModelAdapter(new WcdmaCellAdapter(this), holder);
        addModelAdapter(new LteCellAdapter(this), holder);
        addModelAdapter(new NrCellAdapter(this), holder);
        // The unique-network, event, stats and serialized-data tables use generated _Table
        // adapters, while the sample and cell tables above use the app's own adapters.
        addModelAdapter(new UniqueCellCarrier_Table(this), holder);
        addModelAdapter(new UniqueWifiAP_Table(this), holder);
        addModelAdapter(new UniqueGsmCell_Table(this), holder);
        addModelAdapter(new UniqueCdmaCell_Table(this), holder);
        addModelAdapter(new UniqueWcdmaCell_Table(this), holder);
        addModelAdapter(new UniqueLteCell_Table(this), holder);
        addModelAdapter(new UniqueNrCell_Table(this), holder);
        addModelAdapter(new CellSignalStrengthEvent_Table(this), holder);
        addModelAdapter(new WifiSignalStrengthEvent_Table(this), holder);
        addModelAdapter(new DailyStats_Table(this), holder);
        addModelAdapter(new TotalStats_Table(this), holder);
        addModelAdapter(new SerializedData_Table(this), holder);
        // Query-model adapters map the rows of a query result onto a class and have no table of
        // their own, so no migration concerns them.
        addQueryModelAdapter(new UniqueCount_QueryTable(this), holder);
        addQueryModelAdapter(new CellGeohashCount_QueryTable(this), holder);
        addQueryModelAdapter(new WifiGeohashCount_QueryTable(this), holder);
    }

    /**
     * Links this definition to the annotated SurveyDatabase class, which is how a lookup by
     * SurveyDatabase.class finds it.
     */
    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return SurveyDatabase.class;
    }

    @Override
    public String getDatabaseName() {
        // This is the name under which DBFlow opens the database file.
        return SurveyDatabase.NAME;
    }

    @Override
    public int getDatabaseVersion() {
        // Compared with the version stored on the device to decide which of the queued migrations
        // run.
        return SurveyDatabase.VERSION;
    }
}
