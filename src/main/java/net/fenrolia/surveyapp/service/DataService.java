/*
 * Merges duplicate cell and Wi-Fi signal strength events in the database when the dispatcher runs
 * this job. onStartJob starts a thread that calls optimize. optimize picks a day range from two
 * shared preference values, runs one grouped query per table for each whole day, and passes each
 * result list to removeDuplicateEvents. That method deletes all but one row of each group and
 * rewrites the kept row with the group's averaged strength and added weight. optimize is
 * synchronized on the class, so two jobs firing together run one after the other.
 */
package net.fenrolia.surveyapp.service;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.fenrolia.surveyapp.analytics.AnalyticsHelper;
import net.fenrolia.surveyapp.data.signal.CdmaSignalLevel;
import net.fenrolia.surveyapp.data.signal.GsmSignalLevel;
import net.fenrolia.surveyapp.data.signal.LteSignalLevel;
import net.fenrolia.surveyapp.data.signal.UmtsSignalLevel;
import net.fenrolia.surveyapp.data.signal.WifiSignalLevel;
import net.fenrolia.surveyapp.data.models.events.CellSignalStrengthEvent;
import net.fenrolia.surveyapp.data.models.events.CellSignalStrengthEvent_Table;
import net.fenrolia.surveyapp.data.models.events.SignalStrengthEvent;
import net.fenrolia.surveyapp.data.models.events.WifiSignalStrengthEvent;
import net.fenrolia.surveyapp.data.models.events.WifiSignalStrengthEvent_Table;
import net.fenrolia.surveyapp.data.models.queries.BaseGeohashCount;
import net.fenrolia.surveyapp.data.models.queries.CellGeohashCount;
import net.fenrolia.surveyapp.data.models.queries.WifiGeohashCount;
import net.fenrolia.surveyapp.util.DateUtil;
import net.fenrolia.surveyapp.util.ElapsedTimer;
import net.fenrolia.surveyapp.util.Logger;

/** Job that removes duplicate signal strength events from the database.
*/
public class DataService extends JobService {

    @Override
    public boolean onStartJob(final JobParameters params) {

        Logger.v("DataService is attempting to optimize...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    optimize(DataService.this);
                } catch (Exception e) {
                    Logger.e("Unable to start DataService optimization:", e);
                } finally {
                    // This always signals completion, even after optimize throws; false asks the
                    // dispatcher not to reschedule this run.
                    jobFinished(params, false);
                }
            }
        }).start();

        // True tells the dispatcher the work goes on in the thread started above.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.v("DataService is stopping Job...");
        // True asks the dispatcher to retry the job when it is stopped before finishing.
        return true;
    }


    /**
     * Merges duplicate events one day at a time, from the day after the last optimization (or the
     * oldest recorded event) up to three days before today. Each group of identical events keeps
     * one entry whose weight includes the removed entries.
     */
    private static synchronized void optimize(DataService service) {

        ElapsedTimer timer = new ElapsedTimer().start();
        Logger.v("DbOptimize: doOptimize()");

        // The finally block reads these counters, so analytics still reports partial totals when a
        // later day throws.
        int totalDeleted = 0;
        int daysOptimized = 0;

        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service);
            // Both values are millisecond timestamps, and 0 means the key was never stored.
            long oldestTime = prefs.getLong("oldest_time", 0);
            long latestOptimized = prefs.getLong("latest_optimized_time", 0);

            // Example: if today starts at T, endTime becomes T minus 259200000 ms, so only days
            // ending at or before T-3d are processed.
            long endTime = DateUtil.startOfDay(new Date()).getTime();
            // subtract three days so the most recent days are never optimized
            endTime -= (86400000 * 3);

            Logger.v("DbOptimize: latestOptimized: " + latestOptimized
                    + " oldestTime: " + oldestTime);

            // determine the next day to optimize
            long startTime = 0;
            // Example: a latestOptimized anywhere inside the day that starts at T-5d gives a
            // startTime of T-4d.
            if (latestOptimized != 0){
                // we have optimized some
                startTime = DateUtil.startOfDay(new Date(latestOptimized)).getTime();
                startTime += 86400000; // add 1 day
            } else if (oldestTime != 0){
                // there is no optimized time, just start at the first entry, if available
                startTime = DateUtil.startOfDay(new Date(oldestTime)).getTime();
            }

            Logger.v("DbOptimize: start time: " +startTime
                    + " end time: " + endTime);

            // With neither preference set, startTime stays 0 and nothing runs. A start at or after
            // endTime means every eligible day is already merged. In both cases the finally block
            // still reports zero totals.
            if (startTime == 0 || endTime <= startTime){
                Logger.i("DbOptimize: could not determine time to optimize");
                return;
            }

            long deletedCellData;
            long deletedWifiData;

            // optimize by intervals of 1 day (86400000)
            long endOfDay = startTime + 86400000;
            // This only logs; the while condition below already skips the loop in this case.
            if (endOfDay > endTime) {
                Logger.i("DbOptimize: no days to optimize");
            }
            // Each pass covers one half-open day, from startTime up to but not including endOfDay,
            // matching the greaterThanOrEq and lessThan bounds. Example: startTime T-4d gives an
            // endOfDay of T-3d, which equals endTime, so exactly one day runs.
            while (endOfDay <= endTime) {
                ElapsedTimer dayTimer = new ElapsedTimer().start();
                Logger.v("DbOptimize: optimizing between " + startTime
                        + " and " + endOfDay);

                // Groups the day's cell events by short geohash, network type, carrier, cgi and
                // lac. Each result row carries the comma-joined ids, the group size and the
                // averaged strengths, under aliases that queryCustomList maps into
                // CellGeohashCount. Events whose geohash is the text "null" are excluded.
                deletedCellData = removeDuplicateEvents(
                        SQLite.select(Method.group_concat(CellSignalStrengthEvent_Table.id).as("rowIds"),
                                CellSignalStrengthEvent_Table.location_geoHashShort.as("geohash"),
                                Method.count().as("count"),
                                Method.avg(CellSignalStrengthEvent_Table.levelPercentage).as("avgpercentage"),
                                Method.avg(CellSignalStrengthEvent_Table.signalStrength).as("avgsignalStrength"),
                                CellSignalStrengthEvent_Table.generalNetworkType.as("networkType"),
                                CellSignalStrengthEvent_Table.cellCarrier_uniqueId.as("carrier"),
                                CellSignalStrengthEvent_Table.cgi.as("cgi"),
                                CellSignalStrengthEvent_Table.lac.as("lac"))
                                .from(CellSignalStrengthEvent.class)
                                .where(CellSignalStrengthEvent_Table.timestamp.greaterThanOrEq(startTime))
                                .and(CellSignalStrengthEvent_Table.timestamp.lessThan(endOfDay))
                                .and(CellSignalStrengthEvent_Table.location_geoHash.notEq("null"))
                                .groupBy(CellSignalStrengthEvent_Table.location_geoHashShort,
                                        CellSignalStrengthEvent_Table.generalNetworkType,
                                        CellSignalStrengthEvent_Table.cellCarrier_uniqueId,
                                        CellSignalStrengthEvent_Table.cgi,
                                        CellSignalStrengthEvent_Table.lac)
                                .queryCustomList(CellGeohashCount.class),
                        CellSignalStrengthEvent.class,
                        CellSignalStrengthEvent_Table.id);

                // Uses the same grouping for Wi-Fi events, keyed by short geohash, BSSID, SSID and
                // access point id instead of cell identifiers.
                deletedWifiData = removeDuplicateEvents(
                        SQLite.select(Method.group_concat(WifiSignalStrengthEvent_Table.id).as("rowIds"),
                                WifiSignalStrengthEvent_Table.location_geoHashShort.as("geohash"),
                                Method.count().as("count"),
                                Method.avg(WifiSignalStrengthEvent_Table.levelPercentage).as("avgpercentage"),
                                Method.avg(WifiSignalStrengthEvent_Table.signalStrength).as("avgsignalStrength"),
                                WifiSignalStrengthEvent_Table.BSSID.as("bssid"),
                                WifiSignalStrengthEvent_Table.SSID.as("ssid"),
                                WifiSignalStrengthEvent_Table.wifiAP_uniqueId.as("uniqueap"))
                                .from(WifiSignalStrengthEvent.class)
                                .where(WifiSignalStrengthEvent_Table.timestamp.greaterThanOrEq(startTime))
                                .and(WifiSignalStrengthEvent_Table.timestamp.lessThan(endOfDay))
                                .and(WifiSignalStrengthEvent_Table.location_geoHash.notEq("null"))
                                .groupBy(WifiSignalStrengthEvent_Table.location_geoHashShort,
                                        WifiSignalStrengthEvent_Table.BSSID,
                                        WifiSignalStrengthEvent_Table.SSID,
                                        WifiSignalStrengthEvent_Table.wifiAP_uniqueId)
                                .queryCustomList(WifiGeohashCount.class),
                        WifiSignalStrengthEvent.class,
                        WifiSignalStrengthEvent_Table.id);

                dayTimer.stop();
                // Reports each day's cell and Wi-Fi deletions together with how long that day
                // took.
                AnalyticsHelper.trackOptimizedDay(deletedCellData, deletedWifiData, dayTimer.elapsed);

                totalDeleted += (deletedCellData + deletedWifiData);
                daysOptimized++;

                // move to the next day
                startTime += 86400000;
                // After the last pass, startTime is one day past the last merged day, which is why
                // the stored value subtracts a day. Example: one day merged from T-4d leaves
                // startTime at T-3d and stores T-4d.
                endOfDay += 86400000;
            }

            // record the latest optimized day, so the next run goes on with the day after it
            prefs.edit().putLong("latest_optimized_time", startTime - 86400000).apply();

        } finally {

            // This runs on every exit, including the early return and exceptions. In those cases
            // the preference write is skipped, so the next run starts again from the last stored
            // day.
            timer.stop();
            AnalyticsHelper.trackOptimization(totalDeleted, daysOptimized, timer.elapsed);

        }
    }

    /**
     * For each group with more than one row, keeps the first listed id, deletes the others and
     * rewrites the kept row. Groups of one are left untouched. The return value counts the rows
     * the database actually deleted across all groups.
     */
    private static <T extends BaseGeohashCount, M extends SignalStrengthEvent> int removeDuplicateEvents(List<T> results, Class<M> eventClass,
                                                                                             Property<Long> idColumn) {

        Logger.v("DbOptimize: aggregateData() for class " + eventClass.getSimpleName());

        int totalDeleted = 0;

        for (T data : results) {
            Logger.v("DbOptimize: " + data.toString());

            if (data.count > 1) {
                // Example: rowIds "12,15,20" with count 3 keeps 12 and deletes 15 and 20. SQLite's
                // group_concat promises no order, so which row survives is not fixed.
                String[] duplicateIds = data.rowIds.split(",");
                String[] dupesToBeRemoved = Arrays.copyOfRange(duplicateIds, 1, duplicateIds.length);
                String rowIdToKeep = duplicateIds[0];
                List<Long> rowIds = new ArrayList<>(dupesToBeRemoved.length);
                for (int i = 0; i < dupesToBeRemoved.length; i++) {
                    rowIds.add(Long.valueOf(dupesToBeRemoved[i]));
                }

                long keepRowId = Long.valueOf(rowIdToKeep);

                // The kept row is loaded before anything is deleted, so if it is missing the whole
                // group is skipped and no duplicates are removed without a survivor.
                M eventToKeep = SQLite.select()
                        .from(eventClass)
                        .where(idColumn.eq(keepRowId))
                        .querySingle();

                if (eventToKeep != null) {

                    // delete the duplicate rows, then update the event to keep
                    Operator idOperator = Operator.op(idColumn.getExpression());
                    // All the remaining ids are deleted in one IN statement. The count the
                    // database returns, not the list size, feeds the weight.
                    Where deleteQueryWrapper = new Delete().from(eventClass)
                            .where(new Operator.In<>(idOperator, rowIds));
                    long deletedResult = deleteQueryWrapper.executeUpdateDelete(FlowManager.getWritableDatabaseForTable(eventClass));
                    long deletedCount = deletedResult;

                    totalDeleted += (int) deletedCount;
                    Logger.v("DbOptimize: deleted " + deletedCount);

                    // Example: two deleted rows add 2 to the weight. The strength becomes the
                    // average over the whole group, deleted rows included, because the averages
                    // were computed before the delete.
                    eventToKeep.weight += deletedCount;
                    eventToKeep.signalStrength = data.avgsignalStrength;
                    if (eventToKeep instanceof CellSignalStrengthEvent) {
                        CellSignalStrengthEvent cellEvent = (CellSignalStrengthEvent) eventToKeep;
                        // Network types 1 to 4 pick the GsmSignalLevel, CdmaSignalLevel,
                        // UmtsSignalLevel or LteSignalLevel mapping; any other value sets level 0.
                        if (cellEvent.generalNetworkType == 1) {
                            eventToKeep.level = GsmSignalLevel.getLevel(eventToKeep.signalStrength);
                        } else if (cellEvent.generalNetworkType == 2) {
                            eventToKeep.level = CdmaSignalLevel.getLevel(eventToKeep.signalStrength);
                        } else if (cellEvent.generalNetworkType == 3) {
                            eventToKeep.level = UmtsSignalLevel.getLevel(eventToKeep.signalStrength);
                        } else if (cellEvent.generalNetworkType == 4) {
                            eventToKeep.level = LteSignalLevel.getLevel(eventToKeep.signalStrength);
                        } else {
                            eventToKeep.level = 0;
                        }
                    } else if (eventToKeep instanceof WifiSignalStrengthEvent) {
                        ((WifiSignalStrengthEvent) eventToKeep).level = WifiSignalLevel.getLevel(eventToKeep.signalStrength);
                    }
                    // This uses float division, so for example level 3 with maxLevel 4 gives 0.75.
                    eventToKeep.levelPercentage = (float) eventToKeep.level / (float) eventToKeep.maxLevel;
                    // Writes the kept row back with its new weight, strength, level and
                    // percentage.
                    eventToKeep.save();

                } else {
                    Logger.w("DbOptimize: Couldn't get event to keep.");
                }
            }

        }

        Logger.v("DbOptimize: total deleted " + totalDeleted);
        // Across both tables, optimize adds this to totalDeleted and to the per-day analytics.
        return totalDeleted;
    }


}
