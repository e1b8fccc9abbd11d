/*
 * Declares the survey database's name and schema version, and the migrations that move an older
 * on-device store forward. Alter-table migrations queue new columns in onPreMigrate, and data
 * migrations then read or rewrite rows. Several data steps work only after a matching alter step
 * has added the columns they touch: the geohash fill, the connected counts, and the stats time
 * backfills. DeleteMigration and deleteIfNeeded share one static flag. deleteIfNeeded opens the
 * database so pending migrations run, then consumes the flag and, when it is set, tears down and
 * recreates the store.
 */
package net.fenrolia.surveyapp.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.cell.CdmaCellAdapter;
import app.cell.CdmaCellSignal;
import app.cell.CellSignal;
import app.cell.DeviceInfo;
import app.cell.GsmCellAdapter;
import app.cell.GsmCellInfo;
import app.cell.LteCell;
import app.cell.LteCellAdapter;
import app.cell.Sample;
import app.cell.SampleAdapter;
import app.cell.SampleLocation;
import app.cell.WcdmaCell;
import app.cell.WcdmaCellAdapter;
import app.cell.WifiNetwork;
import app.cell.WifiNetworkAdapter;

import database.SqlType;

import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.Set;
import com.raizlabs.android.dbflow.sql.language.Update;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IndexProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.sql.migration.IndexPropertyMigration;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.InvalidDBConfiguration;
import com.raizlabs.android.dbflow.structure.RetrievalAdapter;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.database.transaction.DefaultTransactionManager;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

import net.fenrolia.surveyapp.data.models.events.CellSignalStrengthEvent;
import net.fenrolia.surveyapp.data.models.events.CellSignalStrengthEvent_Table;
import net.fenrolia.surveyapp.data.models.events.WifiSignalStrengthEvent;
import net.fenrolia.surveyapp.data.models.events.WifiSignalStrengthEvent_Table;
import net.fenrolia.surveyapp.data.models.queries.UniqueCount;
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
import net.fenrolia.surveyapp.data.models.stats.UniqueWcdmaCell;
import net.fenrolia.surveyapp.data.models.stats.UniqueWcdmaCell_Table;
import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP;
import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP_Table;
import net.fenrolia.surveyapp.ui.MapOptions;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import geo.GeoHash;
import android.util.LongSparseArray;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.transaction.DefaultTransactionQueue;
import app.coverage.AppUtils;

/**
 * Holds only constants and static members, and is used as the class key passed to
 * FlowManager.getDatabase to reach the framework's definition for this database.
 */
public class SurveyDatabase {
    /**
     * Target schema version that the framework compares against the version stored in the database
     * file when it opens it.
     */
    public static final int VERSION = 28;
    /**
     * Raised by DeleteMigration while migrations run and cleared by deleteIfNeeded on its next
     * call. Nothing else in this class resets it.
     */
    public static boolean DELETE = false;
    public static final String NAME = "survey";

    /**
     * Returns true only when a migration has asked for a wipe since the last call. The context is
     * used to delete the database file and to save map options afterwards. If the flag is set but
     * a reset is already under way, the teardown is skipped, yet MapOptions is still saved and
     * true is returned.
     */
    public static boolean deleteIfNeeded(Context context) {
        // Opening the writable database first lets the framework run any pending upgrade, and that
        // upgrade is where DeleteMigration can set DELETE. Reading the flag before this point
        // would miss a wipe requested by the current upgrade.
        FlowManager.getDatabase(SurveyDatabase.class).getWritableDatabase();
        // The flag is copied and cleared before anything else, so a second call returns false
        // unless another migration raises it again.
        boolean needDelete = DELETE;
        DELETE = false;
        if (!needDelete) {
            return false;
        }
        DatabaseDefinition manager = FlowManager.getDatabase(SurveyDatabase.class);
        // isResetting guards the shared definition against a second teardown while one is in
        // progress. It is lowered only after the helper has been cleared.
        if (!manager.isResetting) {
            manager.isResetting = true;
            DefaultTransactionQueue queue = manager.transactionManager.getQueue();
            // isQuitting is set under the queue's own lock, so the queue thread sees it when it
            // next checks. The interrupt that follows wakes that thread if it is blocked waiting
            // for work.
            synchronized (queue) {
                queue.isQuitting = true;
            }
            queue.interrupt();
            // The cast needs the configured helper to be a FlowSQLiteOpenHelper; any other helper
            // type throws ClassCastException here.
            FlowSQLiteOpenHelper db = (FlowSQLiteOpenHelper) manager.getHelper();
            // getDatabase() fills androidDatabase, which the next line reads and closes.
            db.getDatabase();
            db.androidDatabase.getDatabase().close();
            // Each model adapter caches compiled statements bound to the old connection. They are
            // closed here so that none still refer to it once the file is gone.
            Iterator<ModelAdapter> it = manager.modelAdapters.values().iterator();
            while (it.hasNext()) {
                ModelAdapter adapter = it.next();
                adapter.closeInsertStatement();
                adapter.closeCompiledStatement();
            }
            // Deletion comes after the connection and every cached statement are closed, so
            // nothing still holds the old file when it is removed.
            context.deleteDatabase(manager.getDatabaseFileName());
            // The old queue has quit and is not reused. The transaction manager is replaced with a new
            // one built from the manager, and the open helper is cleared.
            manager.transactionManager = new DefaultTransactionManager(manager);
            manager.openHelper = null;
            manager.isResetting = false;
            ((FlowSQLiteOpenHelper) manager.getHelper()).getDatabase();
        }
        // Map options are written after any wipe, including when the teardown was skipped because
        // a reset was already running.
        new MapOptions(context).save();
        // needDelete is true at this point, since the false case returned earlier.
        return needDelete;
    }

    /**
     * Runs no SQL itself. It only raises DELETE, so that deleteIfNeeded, called once the database
     * is open, deletes and recreates the file instead of altering it in place.
     */
    public static class DeleteMigration extends BaseMigration {
        @Override
        public void migrate(@NonNull DatabaseWrapper database) {
            SurveyDatabase.DELETE = true;
        }
    }

    /**
     * Adds three INTEGER columns to the Sample table. Migration9SampleUpdate names these columns,
     * so it can only succeed after they exist.
     */
    public static class Migration9SampleAlterTable extends AlterTableMigration {
        public Migration9SampleAlterTable(Class<Sample> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            // Columns are queued in onPreMigrate, which runs before migrate; the base class then
            // issues one ADD COLUMN per queued column.
            addColumn(SqlType.INTEGER, "referenceCount");
            addColumn(SqlType.INTEGER, "sent");
            addColumn(SqlType.INTEGER, "willSend");
        }
    }

    /**
     * Gives the three new Sample columns a starting value on existing rows: referenceCount 0, and
     * sent and willSend false.
     */
    public static class Migration9SampleUpdate extends BaseMigration {
        @Override
        public void migrate(@NonNull DatabaseWrapper database) {
            // The operators added to the Set's conditions form its SET list, and no Where is
            // attached, so each statement updates every Sample row. Three separate statements are
            // issued, one per column.
            Set referenceCountUpdate = new Set(new Update(Sample.class));
            referenceCountUpdate.conditions.and(SampleAdapter.referenceCountProperty.eq(0));
            referenceCountUpdate.execute(database);
            Set sentUpdate = new Set(new Update(Sample.class));
            sentUpdate.conditions.and(SampleAdapter.sentProperty.eq(Boolean.FALSE));
            sentUpdate.execute(database);
            Set willSendUpdate = new Set(new Update(Sample.class));
            willSendUpdate.conditions.and(SampleAdapter.willSendProperty.eq(Boolean.FALSE));
            willSendUpdate.execute(database);
        }
    }

    /**
     * Empties eight sample-related tables while keeping their schema. Each Delete has no Where, so
     * every row in those tables goes; the stats and signal event tables are not touched here.
     */
    public static class Migration12 extends BaseMigration {
        @Override
        public void migrate(@NonNull DatabaseWrapper database) {
            new From(new Delete(), (Class<?>) Sample.class).execute(database);
            new From(new Delete(), (Class<?>) DeviceInfo.class).execute(database);
            new From(new Delete(), (Class<?>) SampleLocation.class).execute(database);
            new From(new Delete(), (Class<?>) WifiNetwork.class).execute(database);
            new From(new Delete(), (Class<?>) GsmCellInfo.class).execute(database);
            new From(new Delete(), (Class<?>) CdmaCellSignal.class).execute(database);
            new From(new Delete(), (Class<?>) WcdmaCell.class).execute(database);
            new From(new Delete(), (Class<?>) LteCell.class).execute(database);
        }
    }

    /**
     * Adds an INTEGER reason column to the table of the class passed in. Existing rows get NULL in
     * the new column.
     */
    public static class Migration16DeviceInfoAlterTable extends AlterTableMigration {
        public Migration16DeviceInfoAlterTable(Class<Sample> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SqlType.INTEGER, "reason");
        }
    }

    /**
     * Adds three INTEGER sample counters to the table of the class passed in. Existing rows get
     * NULL in each.
     */
    public static class Migration17DeviceInfoAlterTable extends AlterTableMigration {
        public Migration17DeviceInfoAlterTable(Class<DailyStats> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SqlType.INTEGER, "samplesCollected");
            addColumn(SqlType.INTEGER, "samplesQueued");
            addColumn(SqlType.INTEGER, "samplesSkipped");
        }
    }

    /**
     * Adds the full geohash, short geohash and weight columns to the cell signal event table.
     * Migration20 later fills them for rows whose geohash is still NULL.
     */
    public static class Migration18CellSignalStrengthAlterTable extends AlterTableMigration {
        public Migration18CellSignalStrengthAlterTable(Class<CellSignalStrengthEvent> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SqlType.TEXT, "location_geoHash");
            addColumn(SqlType.TEXT, "location_geoHashShort");
            addColumn(SqlType.TEXT, "weight");
        }
    }

    /**
     * Adds full and short geohash TEXT columns to the sample location table.
     */
    public static class Migration18SampleLocationAlterTable extends AlterTableMigration {
        public Migration18SampleLocationAlterTable(Class<SampleLocation> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SqlType.TEXT, "geoHash");
            addColumn(SqlType.TEXT, "geoHashShort");
        }
    }

    /**
     * Adds the same three columns as the cell event step, this time to the Wi-Fi signal event
     * table; Migration20 fills them too.
     */
    public static class Migration18WifiSignalStrengthAlterTable extends AlterTableMigration {
        public Migration18WifiSignalStrengthAlterTable(Class<WifiSignalStrengthEvent> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SqlType.TEXT, "location_geoHash");
            addColumn(SqlType.TEXT, "location_geoHashShort");
            addColumn(SqlType.TEXT, "weight");
        }
    }

    /**
     * Backfills events that predate the geohash columns. Each one gets weight 1 and hashes
     * computed from its stored latitude and longitude. The cell list is then written back,
     * followed by the Wi-Fi list.
     */
    public static class Migration20 extends BaseMigration {
        @Override
        public void migrate(@NonNull DatabaseWrapper database) {
            // Only rows whose geohash is still NULL are selected, which covers every row that
            // existed before Migration18 added the column. IS NULL has no value to bind.
            Operator cellGeoHashMissing = CellSignalStrengthEvent_Table.location_geoHash.isNull();
            // The whole matching set is loaded into memory at once. With an empty result, the loop
            // and the store below do nothing.
            List<CellSignalStrengthEvent> cellSignalStrengthEvents = new Where(new From(new Select(new IProperty[0]), (Class<?>) CellSignalStrengthEvent.class), new Operator[]{cellGeoHashMissing}).queryList(database);
            for (CellSignalStrengthEvent item : cellSignalStrengthEvents) {
                // Weight 1 makes each older event count once when Migration21 sums weights per
                // access point or carrier.
                item.weight = 1;
                item.location_geoHash = GeoHash.encode(item.location_latitude, item.location_longitude);
                // The short hash is the first nine characters of the full one, so substring throws
                // unless encode returns at least nine characters.
                item.location_geoHashShort = item.location_geoHash.substring(0, 9);
            }
            // The builder from AppUtils supplies the adapter and a list processor. processList is
            // then called directly with the migration's own database wrapper, so the rows are
            // stored inside the running upgrade rather than through the transaction queue.
            FastStoreModelTransaction.Builder holder = AppUtils.createRetryConfig((ModelAdapter) FlowManager.getModelAdapter(CellSignalStrengthEvent.class));
            holder.setModels((List) cellSignalStrengthEvents);
            ArrayList cellModels = (ArrayList) holder.models;
            if (cellModels != null) {
                ((FastStoreModelTransaction.ProcessModelList) holder.processor).processList(cellModels, (ModelAdapter) holder.adapter, database);
            }

            // Wi-Fi events go through the same NULL-geohash selection, weighting and hashing as
            // the cell events above, and are stored the same way.
            Operator wifiGeoHashMissing = WifiSignalStrengthEvent_Table.location_geoHash.isNull();
            List<WifiSignalStrengthEvent> wifiSignalStrengthEvents = new Where(new From(new Select(new IProperty[0]), (Class<?>) WifiSignalStrengthEvent.class), new Operator[]{wifiGeoHashMissing}).queryList(database);
            for (WifiSignalStrengthEvent item2 : wifiSignalStrengthEvents) {
                item2.weight = 1;
                item2.location_geoHash = GeoHash.encode(item2.location_latitude, item2.location_longitude);
                item2.location_geoHashShort = item2.location_geoHash.substring(0, 9);
            }
            FastStoreModelTransaction.Builder holder2 = AppUtils.createRetryConfig((ModelAdapter) FlowManager.getModelAdapter(WifiSignalStrengthEvent.class));
            holder2.setModels((List) wifiSignalStrengthEvents);
            ArrayList wifiModels = (ArrayList) holder2.models;
            if (wifiModels != null) {
                ((FastStoreModelTransaction.ProcessModelList) holder2.processor).processList(wifiModels, (ModelAdapter) holder2.adapter, database);
            }
        }
    }

    /**
     * Adds connectedCount and hasBeenConnected to the unique CDMA cell table. Migration21 seeds
     * these only for Wi-Fi access points and cell carriers, so this table keeps the values the
     * alter leaves.
     */
    public static class Migration21UniqueCdmaCellAlterTable extends AlterTableMigration {
        public Migration21UniqueCdmaCellAlterTable(Class<UniqueCdmaCell> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SqlType.INTEGER, "connectedCount");
            addColumn(SqlType.INTEGER, "hasBeenConnected");
        }
    }

    /**
     * Returns the connectedIndex defined for the unique CDMA cell table; the index-property base
     * class creates the index from it when the migration runs.
     */
    public static class Migration21UniqueCdmaCellIndexProperty extends IndexPropertyMigration {
        @Override
        @NonNull
        public IndexProperty getIndexProperty() {
            return UniqueCdmaCell_Table.index_connectedIndex;
        }

        /**
         * Overridden only to call the base method; it adds no work of its own.
         */
        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
        }
    }

    /**
     * Adds the same two columns to the unique cell carrier table. Migration21 later adds each
     * carrier's summed event weight into connectedCount.
     */
    public static class Migration21UniqueCellCarrierAlterTable extends AlterTableMigration {
        public Migration21UniqueCellCarrierAlterTable(Class<UniqueCellCarrier> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SqlType.INTEGER, "connectedCount");
            addColumn(SqlType.INTEGER, "hasBeenConnected");
        }
    }

    /**
     * Index step for the carrier table's connectedIndex, built the same way as the CDMA one.
     */
    public static class Migration21UniqueCellCarrierIndexProperty extends IndexPropertyMigration {
        @Override
        @NonNull
        public IndexProperty getIndexProperty() {
            return UniqueCellCarrier_Table.index_connectedIndex;
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
        }
    }

    /**
     * Adds the two connected columns to the unique GSM cell table, which Migration21 does not
     * seed.
     */
    public static class Migration21UniqueGsmCellAlterTable extends AlterTableMigration {
        public Migration21UniqueGsmCellAlterTable(Class<UniqueGsmCell> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SqlType.INTEGER, "connectedCount");
            addColumn(SqlType.INTEGER, "hasBeenConnected");
        }
    }

    /**
     * Index step for the GSM table's connectedIndex.
     */
    public static class Migration21UniqueGsmCellIndexProperty extends IndexPropertyMigration {
        @Override
        @NonNull
        public IndexProperty getIndexProperty() {
            return UniqueGsmCell_Table.index_connectedIndex;
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
        }
    }

    /**
     * Adds the two connected columns to the unique LTE cell table.
     */
    public static class Migration21UniqueLteCellAlterTable extends AlterTableMigration {
        public Migration21UniqueLteCellAlterTable(Class<UniqueLteCell> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SqlType.INTEGER, "connectedCount");
            addColumn(SqlType.INTEGER, "hasBeenConnected");
        }
    }

    /**
     * Index step for the LTE table's connectedIndex.
     */
    public static class Migration21UniqueLteCellIndexProperty extends IndexPropertyMigration {
        @Override
        @NonNull
        public IndexProperty getIndexProperty() {
            return UniqueLteCell_Table.index_connectedIndex;
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
        }
    }

    /**
     * Adds the two connected columns to the unique WCDMA cell table.
     */
    public static class Migration21UniqueWcdmaCellAlterTable extends AlterTableMigration {
        public Migration21UniqueWcdmaCellAlterTable(Class<UniqueWcdmaCell> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SqlType.INTEGER, "connectedCount");
            addColumn(SqlType.INTEGER, "hasBeenConnected");
        }
    }

    /**
     * Index step for the WCDMA table's connectedIndex.
     */
    public static class Migration21UniqueWcdmaCellIndexProperty extends IndexPropertyMigration {
        @Override
        @NonNull
        public IndexProperty getIndexProperty() {
            return UniqueWcdmaCell_Table.index_connectedIndex;
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
        }
    }

    /**
     * Adds the two connected columns to the unique Wi-Fi access point table. Migration21 seeds
     * them from Wi-Fi event weights.
     */
    public static class Migration21UniqueWifiAlterTable extends AlterTableMigration {
        public Migration21UniqueWifiAlterTable(Class<UniqueWifiAP> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SqlType.INTEGER, "connectedCount");
            addColumn(SqlType.INTEGER, "hasBeenConnected");
        }
    }

    /**
     * Index step for the access point table's connectedIndex.
     */
    public static class Migration21UniqueWifiAPIndexProperty extends IndexPropertyMigration {
        @Override
        @NonNull
        public IndexProperty getIndexProperty() {
            return UniqueWifiAP_Table.index_connectedIndex;
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
        }
    }

    /**
     * Seeds the new connected columns from event history. For each Wi-Fi access point and each
     * cell carrier, the summed weight of its events is added to connectedCount and
     * hasBeenConnected is set true. Entities with no events are left untouched, and the elapsed
     * time is reported at the end.
     */
    public static class Migration21 extends BaseMigration {
        @Override
        public void migrate(@NonNull DatabaseWrapper database) {
            // Monotonic start time, unaffected by wall-clock changes, so the reported duration
            // holds even if the clock is adjusted mid-migration.
            long t1 = SystemClock.elapsedRealtime();

            // Every access point is loaded up front, so each group from the count query is matched
            // in memory rather than by a query per group.
            List<UniqueWifiAP> events = new From(new Select(new IProperty[0]), (Class<?>) UniqueWifiAP.class).queryList(database);
            // Sorting by uniqueId before filling the sparse array means each put lands after the
            // previous key, so the array appends instead of shifting entries on every insert.
            Collections.sort(events, new Comparator<UniqueWifiAP>() {
                @Override
                public int compare(UniqueWifiAP wifiAP, UniqueWifiAP wifiAP2) {
                    return Long.compare(wifiAP.uniqueId, wifiAP2.uniqueId);
                }
            });
            // Keyed by uniqueId. If two rows share an id, the later put replaces the earlier one,
            // and only that object is updated.
            LongSparseArray eventMap = new LongSparseArray(events.size());
            for (UniqueWifiAP item : events) {
                eventMap.put(item.uniqueId, item);
            }
            // Sum of event weights per access point
            Property wifiApUniqueId = WifiSignalStrengthEvent_Table.wifiAP_uniqueId;
            // Builds SELECT wifiAP_uniqueId AS uniqueId, SUM(weight) AS count from the Wi-Fi event
            // table, grouped by access point; the aliases match the UniqueCount fields read below.
            // For example, three events for access point 42 with weight 1 each yield one row with
            // uniqueId 42 and count 3.
            Where countQuery = new Where(new From(new Select(new IProperty[]{wifiApUniqueId.as("uniqueId"), new Method("SUM", new IProperty[]{WifiSignalStrengthEvent_Table.weight}).as("count")}), (Class<?>) WifiSignalStrengthEvent.class), new Operator[0]);
            countQuery.groupBy(new IProperty[]{wifiApUniqueId});
            String countSql = countQuery.getQuery();
            FlowLog.log(FlowLog.Level.V, countSql);
            // UniqueCount is read through the query-model map, not as a table. A missing entry is
            // reported as InvalidDBConfiguration instead of failing later on a null adapter.
            RetrievalAdapter countAdapter = FlowManager.getDatabaseForTable(UniqueCount.class).queryModelAdapterMap.get(UniqueCount.class);
            if (countAdapter == null) {
                throw new InvalidDBConfiguration("No QueryModelAdapter for " + UniqueCount.class.getName());
            }
            // The SQL string is run through the query model's list loader with no selection
            // arguments, since the query has no placeholders.
            List<UniqueCount> eventCounts = (List<UniqueCount>) countAdapter.getListModelLoader().load(database, countSql, null);
            List<UniqueWifiAP> updates = new ArrayList<>();
            for (UniqueCount count : eventCounts) {
                // A group whose uniqueId matches no loaded access point gets null here and is
                // skipped, so sums for unknown ids are dropped.
                UniqueWifiAP event = (UniqueWifiAP) eventMap.get(count.uniqueId, null);
                if (event != null) {
                    // The sum is added to the current connectedCount rather than replacing it.
                    // With a prior count of 2 and a sum of 3, the row ends at 5.
                    event.connectedCount += count.count;
                    event.hasBeenConnected = true;
                    updates.add(event);
                }
            }
            // Only the access points that received a sum are written back, in one updateAll on the
            // migration's database.
            FlowManager.getModelAdapter(UniqueWifiAP.class).updateAll(new ArrayList(updates), database);

            // Repeats the same load, sort, sum and update steps for cell carriers, using carrier
            // ids from the cell event table.
            List<UniqueCellCarrier> events2 = new From(new Select(new IProperty[0]), (Class<?>) UniqueCellCarrier.class).queryList(database);
            Collections.sort(events2, new Comparator<UniqueCellCarrier>() {
                @Override
                public int compare(UniqueCellCarrier carrier, UniqueCellCarrier carrier2) {
                    return Long.compare(carrier.uniqueId, carrier2.uniqueId);
                }
            });
            LongSparseArray eventMap2 = new LongSparseArray(events2.size());
            for (UniqueCellCarrier item2 : events2) {
                eventMap2.put(item2.uniqueId, item2);
            }
            // Sum of event weights per carrier
            Property cellCarrierUniqueId = CellSignalStrengthEvent_Table.cellCarrier_uniqueId;
            Where countQuery2 = new Where(new From(new Select(new IProperty[]{cellCarrierUniqueId.as("uniqueId"), new Method("SUM", new IProperty[]{CellSignalStrengthEvent_Table.weight}).as("count")}), (Class<?>) CellSignalStrengthEvent.class), new Operator[0]);
            countQuery2.groupBy(new IProperty[]{cellCarrierUniqueId});
            String countSql2 = countQuery2.getQuery();
            FlowLog.log(FlowLog.Level.V, countSql2);
            RetrievalAdapter countAdapter2 = FlowManager.getDatabaseForTable(UniqueCount.class).queryModelAdapterMap.get(UniqueCount.class);
            if (countAdapter2 == null) {
                throw new InvalidDBConfiguration("No QueryModelAdapter for " + UniqueCount.class.getName());
            }
            List<UniqueCount> eventCounts2 = (List<UniqueCount>) countAdapter2.getListModelLoader().load(database, countSql2, null);
            List<UniqueCellCarrier> updates2 = new ArrayList<>();
            for (UniqueCount count2 : eventCounts2) {
                UniqueCellCarrier event2 = (UniqueCellCarrier) eventMap2.get(count2.uniqueId, null);
                if (event2 != null) {
                    event2.connectedCount += count2.count;
                    event2.hasBeenConnected = true;
                    updates2.add(event2);
                }
            }
            // Writes back only the carriers that received a sum.
            FlowManager.getModelAdapter(UniqueCellCarrier.class).updateAll(new ArrayList(updates2), database);

            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            if (stackTrace != null && stackTrace.length >= 4) {
                StackTraceElement callerStackTrace = stackTrace[3];
                callerStackTrace.getClassName();
                callerStackTrace.getMethodName();
            }

            // Elapsed milliseconds are divided by 1000.0f for the report, so 2500 ms is sent as
            // 2.5 seconds.
            long elapsedMilliseconds = SystemClock.elapsedRealtime() - t1;
            // The analytics call takes the context held by FlowManager, since the migration is
            // given only a database wrapper.
            AppUtils.captureAnalyticsEvent(FlowManager.getContext(), "Database Migration", MapsKt.hashMapOf(new Pair("Elapsed Seconds", elapsedMilliseconds / 1000.0f), new Pair("Name", "Migration21")));
        }
    }

    /**
     * Backfills the last-sample columns added by the two Migration23 alter steps. Each stats row's
     * linked samples are loaded, and their timestamps, connection state and per-type strengths are
     * copied into the new columns. The row is then written back with a raw UPDATE.
     */
    public static class Migration23StatsUpdateTimes extends BaseMigration {
        @Override
        public void migrate(@NonNull DatabaseWrapper database) {
            long t1 = SystemClock.elapsedRealtime();
            List<DailyStats> events = new From(new Select(new IProperty[0]), (Class<?>) DailyStats.class).queryList(database);
            for (DailyStats stats : events) {
                // The derived fields start as not connected with zero strength, so a row without a
                // usable sample ends with these values instead of whatever the columns held.
                stats.lastSampleWithWifiDataConnected = false;
                stats.lastSampleWithWifiDataConnectedSignalStrength = 0;
                stats.lastSampleWithCellDataOnGsm = false;
                stats.lastSampleWithCellDataOnCdma = false;
                stats.lastSampleWithCellDataOnWcdma = false;
                stats.lastSampleWithCellDataOnLte = false;
                stats.lastSampleWithCellDataGsmSignalStrength = 0;
                stats.lastSampleWithCellDataCdmaSignalStrength = 0;
                stats.lastSampleWithCellDataWcdmaSignalStrength = 0;
                stats.lastSampleWithCellDataLteSignalStrength = 0;
                // A linked sample is used only when the reference is set and its row still exists;
                // otherwise lastSampleTime keeps the value loaded with the row. load fills the
                // sample from the database before its timestamp is read.
                if (stats.lastSample != null && stats.lastSample.exists(database)) {
                    stats.lastSample.load(database);
                    stats.lastSampleTime = stats.lastSample.timestamp;
                }
                if (stats.lastSampleWithWifiData != null && stats.lastSampleWithWifiData.exists(database)) {
                    stats.lastSampleWithWifiData.load(database);
                    Sample sample = stats.lastSampleWithWifiData;
                    // Child lists are queried only when the loaded sample has none, so a sample
                    // that already carries cells keeps them. getSelectedCells and getConnectedWifi
                    // below see whichever list ends up set.
                    if (stats.lastSampleWithWifiData.wifiNetworks == null || stats.lastSampleWithWifiData.wifiNetworks.isEmpty()) {
                        // Wi-Fi networks are looked up by the sample's id, so getConnectedWifi has
                        // the sample's own networks to choose from.
                        sample.wifiNetworks = new Where(new From(new Select(new IProperty[0]), (Class<?>) WifiNetwork.class), new Operator[]{WifiNetworkAdapter.sampleIdProperty.eq(sample.id)}).queryList(database);
                    }
                    // getConnectedWifi() is called for its effect, and connectedWifi is read right
                    // after it. No primary cell means not connected, with strength 0.
                    stats.lastSampleWithWifiData.getConnectedWifi();
                    // A null connectedWifi means no connected network was found, so the strength
                    // goes back to 0.
                    if (stats.lastSampleWithWifiData.connectedWifi != null) {
                        stats.lastSampleWithWifiDataConnected = true;
                        stats.lastSampleWithWifiDataConnectedSignalStrength = stats.lastSampleWithWifiData.connectedWifi.rssi;
                    } else {
                        stats.lastSampleWithWifiDataConnected = false;
                        stats.lastSampleWithWifiDataConnectedSignalStrength = 0;
                    }
                    // The Wi-Fi time is taken from the loaded sample whether or not a network was
                    // connected.
                    stats.lastSampleWithWifiDataTime = stats.lastSampleWithWifiData.timestamp;
                }
                if (stats.lastSampleWithCellData != null && stats.lastSampleWithCellData.exists(database)) {
                    stats.lastSampleWithCellData.load(database);
                    Sample sample2 = stats.lastSampleWithCellData;
                    // Each of the four cell lists is refilled by sample id in the same way when it
                    // is empty, before the selected cells are drawn from them.
                    if (stats.lastSampleWithCellData.gsmCells == null || stats.lastSampleWithCellData.gsmCells.isEmpty()) {
                        sample2.gsmCells = new Where(new From(new Select(new IProperty[0]), (Class<?>) GsmCellInfo.class), new Operator[]{GsmCellAdapter.SAMPLE_ID_COLUMN.eq(sample2.id)}).queryList(database);
                    }
                    Sample sample3 = stats.lastSampleWithCellData;
                    if (stats.lastSampleWithCellData.cdmaCells == null || stats.lastSampleWithCellData.cdmaCells.isEmpty()) {
                        sample3.cdmaCells = new Where(new From(new Select(new IProperty[0]), (Class<?>) CdmaCellSignal.class), new Operator[]{CdmaCellAdapter.sampleIdProperty.eq(sample3.id)}).queryList(database);
                    }
                    Sample sample4 = stats.lastSampleWithCellData;
                    if (stats.lastSampleWithCellData.wcdmaCells == null || stats.lastSampleWithCellData.wcdmaCells.isEmpty()) {
                        sample4.wcdmaCells = new Where(new From(new Select(new IProperty[0]), (Class<?>) WcdmaCell.class), new Operator[]{WcdmaCellAdapter.sampleIdProperty.eq(sample4.id)}).queryList(database);
                    }
                    Sample sample5 = stats.lastSampleWithCellData;
                    if (stats.lastSampleWithCellData.lteCells == null || stats.lastSampleWithCellData.lteCells.isEmpty()) {
                        sample5.lteCells = new Where(new From(new Select(new IProperty[0]), (Class<?>) LteCell.class), new Operator[]{LteCellAdapter.SAMPLE_ID_PROPERTY.eq(sample5.id)}).queryList(database);
                    }
                    // Each selected cell marks its radio type as seen. A later cell of the same
                    // type overwrites the strength that an earlier one wrote.
                    Iterator it = stats.lastSampleWithCellData.getSelectedCells().iterator();
                    while (it.hasNext()) {
                        CellSignal next = (CellSignal) it.next();
                        if (next instanceof GsmCellInfo) {
                            stats.lastSampleWithCellDataOnGsm = true;
                            GsmCellInfo gsm = (GsmCellInfo) next;
                            // Strength is copied only when the type's validity check accepts the
                            // dBm value, so an invalid reading leaves 0 while the type flag is
                            // still set.
                            if (GsmCellInfo.isValidDbm(gsm.dbm)) {
                                stats.lastSampleWithCellDataGsmSignalStrength = gsm.dbm;
                            }
                        } else if (next instanceof CdmaCellSignal) {
                            stats.lastSampleWithCellDataOnCdma = true;
                            CdmaCellSignal cdma = (CdmaCellSignal) next;
                            if (CdmaCellSignal.isValidDbm(cdma.dbm)) {
                                stats.lastSampleWithCellDataCdmaSignalStrength = cdma.dbm;
                            }
                        } else if (next instanceof WcdmaCell) {
                            stats.lastSampleWithCellDataOnWcdma = true;
                            WcdmaCell wcdma = (WcdmaCell) next;
                            if (WcdmaCell.isValidDbm(wcdma.dbm)) {
                                stats.lastSampleWithCellDataWcdmaSignalStrength = wcdma.dbm;
                            }
                        } else if (next instanceof LteCell) {
                            stats.lastSampleWithCellDataOnLte = true;
                            LteCell lte = (LteCell) next;
                            if (LteCell.isValidSignal(lte.dbm)) {
                                stats.lastSampleWithCellDataLteSignalStrength = lte.dbm;
                            }
                        }
                    }
                    // The cell time is taken from the loaded sample, like the Wi-Fi time above.
                    stats.lastSampleWithCellDataTime = stats.lastSampleWithCellData.timestamp;
                }
                // Only the listed columns of the row with this id are set, and booleans are
                // written as 1 or 0. For a row whose linked samples are all missing, every flag
                // and strength goes out as 0.
                String sql = String.format(Locale.US, "UPDATE `DailyStats` SET `lastSampleTime`=" + stats.lastSampleTime + ",`lastSampleWithWifiDataTime`=" + stats.lastSampleWithWifiDataTime + ",`lastSampleWithWifiDataConnected`=" + (stats.lastSampleWithWifiDataConnected ? 1 : 0) + ",`lastSampleWithWifiDataConnectedSignalStrength`=" + stats.lastSampleWithWifiDataConnectedSignalStrength + ",`lastSampleWithCellDataTime`=" + stats.lastSampleWithCellDataTime + ",`lastSampleWithCellDataGsmSignalStrength`=" + stats.lastSampleWithCellDataGsmSignalStrength + ",`lastSampleWithCellDataCdmaSignalStrength`=" + stats.lastSampleWithCellDataCdmaSignalStrength + ",`lastSampleWithCellDataWcdmaSignalStrength`=" + stats.lastSampleWithCellDataWcdmaSignalStrength + ",`lastSampleWithCellDataLteSignalStrength`=" + stats.lastSampleWithCellDataLteSignalStrength + ",`lastSampleWithCellDataOnGsm`=" + (stats.lastSampleWithCellDataOnGsm ? 1 : 0) + ",`lastSampleWithCellDataOnCdma`=" + (stats.lastSampleWithCellDataOnCdma ? 1 : 0) + ",`lastSampleWithCellDataOnWcdma`=" + (stats.lastSampleWithCellDataOnWcdma ? 1 : 0) + ",`lastSampleWithCellDataOnLte`=" + (stats.lastSampleWithCellDataOnLte ? 1 : 0) + " WHERE `id`=" + stats.id, new Object[0]);
                ((AndroidDatabase) database).execSQL(sql);
            }
            // TotalStats rows receive only the three timestamp columns, taken the same way from
            // their linked samples.
            for (TotalStats stats2 : (List<TotalStats>) new From(new Select(new IProperty[0]), (Class<?>) TotalStats.class).queryList(database)) {
                if (stats2.lastSample != null && stats2.lastSample.exists(database)) {
                    stats2.lastSample.load(database);
                    stats2.lastSampleTime = stats2.lastSample.timestamp;
                }
                if (stats2.lastSampleWithWifiData != null && stats2.lastSampleWithWifiData.exists(database)) {
                    stats2.lastSampleWithWifiData.load(database);
                    stats2.lastSampleWithWifiDataTime = stats2.lastSampleWithWifiData.timestamp;
                }
                if (stats2.lastSampleWithCellData != null && stats2.lastSampleWithCellData.exists(database)) {
                    stats2.lastSampleWithCellData.load(database);
                    stats2.lastSampleWithCellDataTime = stats2.lastSampleWithCellData.timestamp;
                }
                ((AndroidDatabase) database).execSQL(String.format(Locale.US, "UPDATE `TotalStats` SET `lastSampleTime`=" + stats2.lastSampleTime + ",`lastSampleWithWifiDataTime`=" + stats2.lastSampleWithWifiDataTime + ",`lastSampleWithCellDataTime`=" + stats2.lastSampleWithCellDataTime + " WHERE `id`=" + stats2.id, new Object[0]));
            }
            // Reports this migration's elapsed seconds under its own name, computed the same way
            // as in Migration21.
            AppUtils.captureAnalyticsEvent(FlowManager.getContext(), "Database Migration", MapsKt.hashMapOf(new Pair("Elapsed Seconds", (SystemClock.elapsedRealtime() - t1) / 1000.0f), new Pair("Name", "Migration23")));
        }
    }

    /**
     * Adds the last-sample time, connection and per-type strength columns to DailyStats.
     * Migration23StatsUpdateTimes writes them, so it can only succeed after this step.
     */
    public static class Migration23DailyStatsAlterTable extends AlterTableMigration {
        public Migration23DailyStatsAlterTable(Class<DailyStats> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SqlType.INTEGER, "lastSampleTime");
            addColumn(SqlType.INTEGER, "lastSampleWithWifiDataTime");
            addColumn(SqlType.INTEGER, "lastSampleWithCellDataTime");
            addColumn(SqlType.INTEGER, "lastSampleWithWifiDataConnected");
            addColumn(SqlType.INTEGER, "lastSampleWithWifiDataConnectedSignalStrength");
            addColumn(SqlType.INTEGER, "lastSampleWithCellDataGsmSignalStrength");
            addColumn(SqlType.INTEGER, "lastSampleWithCellDataCdmaSignalStrength");
            addColumn(SqlType.INTEGER, "lastSampleWithCellDataWcdmaSignalStrength");
            addColumn(SqlType.INTEGER, "lastSampleWithCellDataLteSignalStrength");
            addColumn(SqlType.INTEGER, "lastSampleWithCellDataOnGsm");
            addColumn(SqlType.INTEGER, "lastSampleWithCellDataOnCdma");
            addColumn(SqlType.INTEGER, "lastSampleWithCellDataOnWcdma");
            addColumn(SqlType.INTEGER, "lastSampleWithCellDataOnLte");
        }
    }

    /**
     * Adds the three last-sample time columns to TotalStats, which Migration23StatsUpdateTimes
     * fills.
     */
    public static class Migration23TotalStatsAlterTable extends AlterTableMigration {
        public Migration23TotalStatsAlterTable(Class<TotalStats> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SqlType.INTEGER, "lastSampleTime");
            addColumn(SqlType.INTEGER, "lastSampleWithWifiDataTime");
            addColumn(SqlType.INTEGER, "lastSampleWithCellDataTime");
        }
    }

    /**
     * Recomputes level and levelPercentage for cell events whose generalNetworkType is 4, deriving
     * the level from the stored signal strength with LteCell.levelFromRsrp. It works in batches,
     * so the full table is never held in memory at once.
     */
    public static class Migration25EventsRecalculateSignalLevel extends BaseMigration {
        @Override
        public void migrate(@NonNull DatabaseWrapper database) {
            long t1 = SystemClock.elapsedRealtime();
            // Starting after id 0 lets the first batch take in every positive id.
            long lastCellId = 0;
            List<CellSignalStrengthEvent> cellSignalStrengthEvents;
            // Walk the events in batches of 20000, continuing after the last id seen
            do {
                Where query = new Where(new From(new Select(new IProperty[0]), (Class<?>) CellSignalStrengthEvent.class), new Operator[]{CellSignalStrengthEvent_Table.id.greaterThan(lastCellId)});
                // The network type filter is joined with AND to the id condition, so both must
                // hold.
                query.conditions.and(CellSignalStrengthEvent_Table.generalNetworkType.eq(4));
                query.limit = 20000;
                cellSignalStrengthEvents = query.queryList(database);
                if (cellSignalStrengthEvents != null) {
                    for (CellSignalStrengthEvent item : cellSignalStrengthEvents) {
                        // The level is recomputed from signalStrength only; maxLevel is left as
                        // stored.
                        item.level = LteCell.levelFromRsrp(item.signalStrength);
                        // The cast makes this a floating-point division: level 3 with maxLevel 4
                        // gives 0.75, where integer division would give 0.
                        item.levelPercentage = ((float) item.level) / item.maxLevel;
                        // The last id in the batch becomes the lower bound for the next query.
                        // With rows in id order, 45000 matching events load as 20000, 20000 and
                        // 5000, and the fourth query returns none, which ends the loop.
                        lastCellId = item.id;
                    }
                    // An empty batch skips the store, and the loop condition then ends the walk.
                    if (!cellSignalStrengthEvents.isEmpty()) {
                        FastStoreModelTransaction.Builder holder = AppUtils.createRetryConfig((ModelAdapter) FlowManager.getModelAdapter(CellSignalStrengthEvent.class));
                        holder.setModels((List) cellSignalStrengthEvents);
                        ArrayList models = (ArrayList) holder.models;
                        if (models != null) {
                            ((FastStoreModelTransaction.ProcessModelList) holder.processor).processList(models, (ModelAdapter) holder.adapter, database);
                        }
                    }
                }
            } while (cellSignalStrengthEvents != null && !cellSignalStrengthEvents.isEmpty());
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            if (stackTrace != null && stackTrace.length >= 4) {
                StackTraceElement callerStackTrace = stackTrace[3];
                callerStackTrace.getClassName();
                callerStackTrace.getMethodName();
            }
            long elapsedMilliseconds = SystemClock.elapsedRealtime() - t1;
            AppUtils.captureAnalyticsEvent(FlowManager.getContext(), "Database Migration", MapsKt.hashMapOf(new Pair("Elapsed Seconds", elapsedMilliseconds / 1000.0f), new Pair("Name", "Migration25")));
        }
    }

    /**
     * Fills the total-time columns of each DailyStats and TotalStats row as its last Wi-Fi or last
     * cell sample time minus its first sample time.
     */
    public static class Migration26StatsTimeFix extends BaseMigration {
        @Override
        public void migrate(@NonNull DatabaseWrapper database) {
            long t1 = SystemClock.elapsedRealtime();
            // Relies on the last time columns that Migration23StatsUpdateTimes filled. Each row is
            // written back by its two new columns only: save() would also write the columns of later versions.
            for (DailyStats stats : (List<DailyStats>) new From(new Select(new IProperty[0]), (Class<?>) DailyStats.class).queryList(database)) {
                // A zero last time is skipped, and the total keeps its loaded value. For example,
                // a first sample at 1000 and a last Wi-Fi sample at 4600 give a totalWifiTime of
                // 3600.
                if (stats.lastSampleWithWifiDataTime != 0) {
                    stats.totalWifiTime = stats.lastSampleWithWifiDataTime - stats.firstSampleTime;
                }
                if (stats.lastSampleWithCellDataTime != 0) {
                    stats.totalCellTime = stats.lastSampleWithCellDataTime - stats.firstSampleTime;
                }
                SQLite.update(DailyStats.class).set(DailyStats_Table.totalWifiTime.eq(stats.totalWifiTime), DailyStats_Table.totalCellTime.eq(stats.totalCellTime)).where(DailyStats_Table.id.eq(stats.id)).execute(database);
            }
            // TotalStats rows get the same computation and the same two-column update.
            for (TotalStats stats2 : (List<TotalStats>) new From(new Select(new IProperty[0]), (Class<?>) TotalStats.class).queryList(database)) {
                if (stats2.lastSampleWithWifiDataTime != 0) {
                    stats2.totalWifiTime = stats2.lastSampleWithWifiDataTime - stats2.firstSampleTime;
                }
                if (stats2.lastSampleWithCellDataTime != 0) {
                    stats2.totalCellTime = stats2.lastSampleWithCellDataTime - stats2.firstSampleTime;
                }
                SQLite.update(TotalStats.class).set(TotalStats_Table.totalWifiTime.eq(stats2.totalWifiTime), TotalStats_Table.totalCellTime.eq(stats2.totalCellTime)).where(TotalStats_Table.id.eq(stats2.id)).execute(database);
            }
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            if (stackTrace != null && stackTrace.length >= 4) {
                StackTraceElement callerStackTrace = stackTrace[3];
                callerStackTrace.getClassName();
                callerStackTrace.getMethodName();
            }
            long elapsedMilliseconds = SystemClock.elapsedRealtime() - t1;
            AppUtils.captureAnalyticsEvent(FlowManager.getContext(), "Database Migration", MapsKt.hashMapOf(new Pair("Elapsed Seconds", elapsedMilliseconds / 1000.0f), new Pair("Name", "Migration26")));
        }
    }

    /**
     * Adds the two total-time columns to DailyStats; Migration26StatsTimeFix fills them.
     */
    public static class Migration26DailyStatsAlterTable extends AlterTableMigration {
        public Migration26DailyStatsAlterTable(Class<DailyStats> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SqlType.INTEGER, "totalWifiTime");
            addColumn(SqlType.INTEGER, "totalCellTime");
        }
    }

    /**
     * Adds the two total-time columns to TotalStats; Migration26StatsTimeFix fills them.
     */
    public static class Migration26TotalStatsAlterTable extends AlterTableMigration {
        public Migration26TotalStatsAlterTable(Class<TotalStats> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SqlType.INTEGER, "totalWifiTime");
            addColumn(SqlType.INTEGER, "totalCellTime");
        }
    }

    /**
     * Lowers maxLevel by one on every cell and Wi-Fi event and recomputes levelPercentage from the
     * stored level. Each table is paged by id in batches of 20000.
     */
    public static class Migration27EventsRecalculateSignalLevel extends BaseMigration {
        @Override
        public void migrate(@NonNull DatabaseWrapper database) {
            long t1 = SystemClock.elapsedRealtime();
            long lastCellId = 0;
            List<WifiSignalStrengthEvent> wifiSignalStrengthEvents;
            List<CellSignalStrengthEvent> cellSignalStrengthEvents;
            do {
                Where cellQuery = new Where(new From(new Select(new IProperty[0]), (Class<?>) CellSignalStrengthEvent.class), new Operator[]{CellSignalStrengthEvent_Table.id.greaterThan(lastCellId)});
                cellQuery.limit = 20000;
                cellSignalStrengthEvents = cellQuery.queryList(database);
                if (cellSignalStrengthEvents != null) {
                    for (CellSignalStrengthEvent item : cellSignalStrengthEvents) {
                        // The decrement comes first, so the percentage uses the new maximum: level
                        // 3 with maxLevel 5 becomes maxLevel 4 and a percentage of 0.75. No filter
                        // applies, so each run of this migration lowers every event once more.
                        item.maxLevel--;
                        item.levelPercentage = ((float) item.level) / item.maxLevel;
                        lastCellId = item.id;
                    }
                    if (!cellSignalStrengthEvents.isEmpty()) {
                        FastStoreModelTransaction.Builder holder = AppUtils.createRetryConfig((ModelAdapter) FlowManager.getModelAdapter(CellSignalStrengthEvent.class));
                        holder.setModels((List) cellSignalStrengthEvents);
                        ArrayList models = (ArrayList) holder.models;
                        if (models != null) {
                            ((FastStoreModelTransaction.ProcessModelList) holder.processor).processList(models, (ModelAdapter) holder.adapter, database);
                        }
                    }
                }
            } while (cellSignalStrengthEvents != null && !cellSignalStrengthEvents.isEmpty());
            // The Wi-Fi pass starts its own id cursor at 0, because the cursor tracks ids of a
            // different table.
            long lastWifiId = 0;
            do {
                Where wifiQuery = new Where(new From(new Select(new IProperty[0]), (Class<?>) WifiSignalStrengthEvent.class), new Operator[]{WifiSignalStrengthEvent_Table.id.greaterThan(lastWifiId)});
                // Same page size as the cell pass; the loop ends on the first empty Wi-Fi batch.
                wifiQuery.limit = 20000;
                wifiSignalStrengthEvents = wifiQuery.queryList(database);
                if (wifiSignalStrengthEvents != null) {
                    for (WifiSignalStrengthEvent item2 : wifiSignalStrengthEvents) {
                        item2.maxLevel--;
                        item2.levelPercentage = ((float) item2.level) / item2.maxLevel;
                        lastWifiId = item2.id;
                    }
                    if (!wifiSignalStrengthEvents.isEmpty()) {
                        FastStoreModelTransaction.Builder holder2 = AppUtils.createRetryConfig((ModelAdapter) FlowManager.getModelAdapter(WifiSignalStrengthEvent.class));
                        holder2.setModels((List) wifiSignalStrengthEvents);
                        ArrayList models2 = (ArrayList) holder2.models;
                        if (models2 != null) {
                            ((FastStoreModelTransaction.ProcessModelList) holder2.processor).processList(models2, (ModelAdapter) holder2.adapter, database);
                        }
                    }
                }
            } while (wifiSignalStrengthEvents != null && !wifiSignalStrengthEvents.isEmpty());
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            if (stackTrace != null && stackTrace.length >= 4) {
                StackTraceElement callerStackTrace = stackTrace[3];
                callerStackTrace.getClassName();
                callerStackTrace.getMethodName();
            }
            long elapsedMilliseconds = SystemClock.elapsedRealtime() - t1;
            AppUtils.captureAnalyticsEvent(FlowManager.getContext(), "Database Migration", MapsKt.hashMapOf(new Pair("Elapsed Seconds", elapsedMilliseconds / 1000.0f), new Pair("Name", "Migration27")));
        }
    }

    /**
     * Adds the NR strength, NR flag, cell counts, time and average columns to DailyStats. Existing
     * rows get NULL in each.
     */
    public static class Migration28NrTowersDailyStats extends AlterTableMigration {
        public Migration28NrTowersDailyStats(Class<DailyStats> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SqlType.INTEGER, "lastSampleWithCellDataNrSignalStrength");
            addColumn(SqlType.INTEGER, "lastSampleWithCellDataOnNr");
            addColumn(SqlType.INTEGER, "uniqueNrCells");
            addColumn(SqlType.INTEGER, "newNrCells");
            addColumn(SqlType.INTEGER, "timeOnNr");
            addColumn(SqlType.INTEGER, "avgNrConnectedDbm");
            addColumn(SqlType.INTEGER, "avgVisibleNr");
        }
    }

    /**
     * Adds four NR columns to TotalStats, all of which also appear in the DailyStats step.
     */
    public static class Migration28NrTowersTotalStats extends AlterTableMigration {
        public Migration28NrTowersTotalStats(Class<TotalStats> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SqlType.INTEGER, "uniqueNrCells");
            addColumn(SqlType.INTEGER, "timeOnNr");
            addColumn(SqlType.INTEGER, "avgNrConnectedDbm");
            addColumn(SqlType.INTEGER, "avgVisibleNr");
        }
    }
}
