/*
 * Turns one set of sensor snapshots into a stored survey sample, then updates per-day and running
 * statistics and signal-strength events. run is the entry point. It first decides whether to skip
 * the scan because the controller has a backlog. Otherwise it fills a Sample with location,
 * device, Bluetooth, network-device, Wi-Fi and cell data, and saves a uniqueness record for each
 * Wi-Fi network, the carrier and each cell. It then decides whether the sample should be synced,
 * and hands the sample to processSample for stats and events. The results go to the controller's
 * sample observer, the coverage tracker (for NR cells) and every registered listener. The state
 * shared with other tasks lives on the controller (pendingTasks, skipping, skipCount, listeners)
 * and in the SyncPort singleton's last synced sample.
 */
package app.scan;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import sensors.BluetoothSnapshots;
import sensors.CellSnapshot;
import sensors.LocationFix;
import sensors.NetworkDevices;
import sensors.StatsListener;
import sensors.WifiSnapshot;

import app.coverage.AppUtils;
import app.coverage.CoverageTracker;
import app.coverage.GroupNameSetter;
import app.coverage.LocationGroup;

import geo.LookupTask;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.BaseModel;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import timber.log.Timber;

import net.fenrolia.surveyapp.data.models.events.CellSignalStrengthEvent;
import net.fenrolia.surveyapp.data.models.events.WifiSignalStrengthEvent;
import net.fenrolia.surveyapp.data.models.stats.DailyStats;
import net.fenrolia.surveyapp.data.models.stats.DailyStats_Table;
import net.fenrolia.surveyapp.data.models.stats.TotalStats;
import net.fenrolia.surveyapp.data.models.stats.UniqueBase;
import net.fenrolia.surveyapp.data.models.stats.UniqueCdmaCell;
import net.fenrolia.surveyapp.data.models.stats.UniqueCdmaCell_Table;
import net.fenrolia.surveyapp.data.models.stats.UniqueCellCarrier;
import net.fenrolia.surveyapp.data.models.stats.UniqueCellCarrier_Table;
import net.fenrolia.surveyapp.data.models.stats.UniqueGsmCell;
import net.fenrolia.surveyapp.data.models.stats.UniqueGsmCell_Table;
import net.fenrolia.surveyapp.data.models.stats.UniqueLteCell;
import net.fenrolia.surveyapp.data.models.stats.UniqueLteCell_Table;
import net.fenrolia.surveyapp.data.models.stats.UniqueNrCell;
import net.fenrolia.surveyapp.data.models.stats.UniqueNrCell_Table;
import net.fenrolia.surveyapp.data.models.stats.UniqueWcdmaCell;
import net.fenrolia.surveyapp.data.models.stats.UniqueWcdmaCell_Table;
import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP;
import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP_Table;

import app.cell.CdmaCellSignal;
import app.cell.CellSignal;
import app.cell.DeviceInfo;
import app.cell.GsmCellInfo;
import app.cell.LteCell;
import app.cell.NrCell;
import app.cell.Sample;
import app.cell.SampleLocation;
import app.cell.WcdmaCell;
import app.cell.WifiNetwork;

/**
 * All fields are final and set once by the constructor. The Wi-Fi, cell, Bluetooth, network-device
 * and location snapshots may be null, and run treats each null as having no data of that kind.
 * carrierInfo must be non-null, because run writes its sample field without a check.
 */
public final class ScanTask implements Runnable {

  public final SignalScanner controller;
  /**
   * timestamp becomes the sample's time. lastScanTime is only compared with the controller's
   * currentScanTime, to measure how far this task lags behind the newest scan.
   */
  public final long timestamp;
  public final long lastScanTime;
  public final LocationFix locationProvider;
  public final WifiSnapshot wifiScan;
  public final CellSnapshot cellScan;
  public final BluetoothSnapshots bluetoothScan;
  public final NetworkDevices clientInfo;
  public final DeviceInfo carrierInfo;

  /**
   * The next-to-last argument is lastScanTime and the last one, time, becomes timestamp, so
   * callers must keep that order.
   */
  public ScanTask(SignalScanner controller, LocationFix locationProvider, WifiSnapshot wifiScan,
           CellSnapshot cellScan, BluetoothSnapshots bluetoothScan, NetworkDevices clientInfo,
           DeviceInfo carrierInfo, long lastScanTime, long time) {
    this.controller = controller;
    this.timestamp = time;
    this.lastScanTime = lastScanTime;
    this.locationProvider = locationProvider;
    this.wifiScan = wifiScan;
    this.cellScan = cellScan;
    this.bluetoothScan = bluetoothScan;
    this.clientInfo = clientInfo;
    this.carrierInfo = carrierInfo;
  }

  /**
   * Finds or creates the DailyStats row for the sample's local calendar day, adds the sample and
   * saves the row. It then folds into the single TotalStats row every stored day after the last
   * one already counted, and builds signal events for the serving cell and the connected Wi-Fi.
   * The TotalStats row is saved only when older days were folded in. The current day is added
   * after that save, so the returned total includes today while the stored row does not.
   */
  public final SampleResult processSample(Sample sms) {
    final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(controller.context);
    // the sample's day runs from midnight to the next midnight
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(new Date(sms.timestamp));
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    long dayStart = calendar.getTimeInMillis();
    // The window is a fixed 86,400,000 ms from local midnight. A sample at 14:30 gives dayStart at
    // 00:00 that day and dayEnd at 00:00 the next day, which is excluded by the lessThan bound.
    long dayEnd = TimeUnit.MILLISECONDS.convert(1L, TimeUnit.DAYS) + dayStart;
    // get the daily stats for the date
    IProperty[] properties = new IProperty[0];
    // create the query database
    Select queryDatabase = new Select(properties);
    // create a query object
    From query = new From(queryDatabase, DailyStats.class);
    // A day row has no date column. It is recognised by its firstSampleTime falling in the
    // half-open range from dayStart to dayEnd.
    Property firstSampleTime = DailyStats_Table.firstSampleTime;
    // add search criteria
    SQLOperator[] criteria = {firstSampleTime.greaterThanOrEq(dayStart)};
    Where executor = new Where(query, criteria);
    Operator upperBound = firstSampleTime.lessThan(dayEnd);
    executor.conditions.and(upperBound);
    // execute and get a single result set
    DailyStats dailyStats = (DailyStats) executor.querySingle();
    // The global oldest_time and latest_time preferences are only widened when a new day row is
    // created, so they move at most once per day rather than on every sample. A stored value of 0
    // counts as unset and is always replaced.
    if (dailyStats == null) {
      // we don't have any previous stats
      // add a new dailyStats
      dailyStats = new DailyStats(sms);
      // update the global times
      long oldestTime = settings.getLong("oldest_time", 0L);
      if (oldestTime == 0L || sms.timestamp < oldestTime) {
        settings.edit().putLong("oldest_time", sms.timestamp).apply();
      }
      long latestTime = settings.getLong("latest_time", 0L);
      if (latestTime == 0L || sms.timestamp > latestTime) {
        settings.edit().putLong("latest_time", sms.timestamp).apply();
      }
    }

    // These keep the day's previous last-cell and last-Wi-Fi sample times before addSample can
    // overwrite them, because the event gaps below need the earlier values. A value of 0 means the
    // day has no such sample yet.
    long _lastWifiScanTime = (dailyStats.lastSampleWithWifiDataTime == 0) ?
            0L :
            dailyStats.lastSampleWithWifiDataTime;
    long _lastCellScanTime = (dailyStats.lastSampleWithCellDataTime == 0) ?
            0L :
            dailyStats.lastSampleWithCellDataTime;

    // dayStart is passed so the row can tie the sample to this day. The save must follow, or the
    // sample is lost from the stored day.
    dailyStats.addSample(sms, dayStart);
    dailyStats.save();

    dailyStats.toString();
    // get the total stats
    IProperty[] properties_c = new IProperty[0];
    // create the query database
    Select queryDatabase_c = new Select(properties_c);
    // create a query object and execute and get a single result set
    TotalStats totalStats = (TotalStats) new From(queryDatabase_c, TotalStats.class).querySingle();
    // Only one TotalStats row is read. When none exists, a fresh object starts the total from
    // nothing.
    if (totalStats == null) {
      totalStats = new TotalStats();
    }

    // the day after the last sample already counted in the total
    long second_lastTime;
    // second_lastTime becomes the midnight after the day of the last counted sample. For example,
    // a lastSampleTime at 09:15 gives the next day's 00:00, so only later day rows are folded in.
    if (totalStats.lastSampleTime != 0) {
      Date day = new Date(totalStats.lastSampleTime);
      Calendar lastCalendar = Calendar.getInstance();
      lastCalendar.setTime(day);
      lastCalendar.set(Calendar.HOUR_OF_DAY, 0);
      lastCalendar.set(Calendar.MINUTE, 0);
      lastCalendar.set(Calendar.SECOND, 0);
      lastCalendar.set(Calendar.MILLISECOND, 0);
      long second_firstTime = lastCalendar.getTime().getTime();
      second_lastTime = TimeUnit.MILLISECONDS.convert(1L, TimeUnit.DAYS) + second_firstTime;
    } else {
      second_lastTime = 0;
    }
    // With no counted sample yet, folding starts at the oldest sample time ever seen. If that
    // preference is also 0, nothing is folded.
    if (second_lastTime == 0) {
      second_lastTime = settings.getLong("oldest_time", 0L);
    }
    // add unprocessed days to the total
    if (second_lastTime != 0) {
      SystemClock.elapsedRealtime();
      IProperty[] properties_d = new IProperty[0];
      // create the query database
      Select queryDatabase_d = new Select(properties_d);
      // create a query object
      From query_d = new From(queryDatabase_d, DailyStats.class);
      // add search criteria
      SQLOperator[] criteria_d = {firstSampleTime.greaterThanOrEq(second_lastTime)};
      Where executor_d = new Where(query_d, criteria_d);
      // skip the current day
      Long currentDay = dailyStats.firstSampleTime;
      SQLOperator notCurrentDay = firstSampleTime.notEq(currentDay);
      executor_d.conditions.and(notCurrentDay);
      // The true flag sorts ascending, so old days are added to the total oldest first.
      executor_d.orderBy(new OrderBy(firstSampleTime, true));
      // attempt to read results
      List oldDays = executor_d.queryList();
      SystemClock.elapsedRealtime();
      if (oldDays != null) {
        for (DailyStats olddailyStats : (List<DailyStats>) oldDays) {
          long oldDayStart = olddailyStats.firstSampleTime;
          // Each folded day is added to the total and reported as one analytics event. The event
          // carries its sample counters and its unique and new counts for Wi-Fi, GSM, CDMA, WCDMA
          // and LTE.
          totalStats.addDailyStats(olddailyStats);
          Context context = controller.context;
          AppUtils.captureAnalyticsEvent(context, "Daily Stats", MapsKt.hashMapOf(
                  new Pair("Samples Taken", olddailyStats.samplesCollected),
                  new Pair("Samples Queued", olddailyStats.samplesQueued),
                  new Pair("Samples Skipped", olddailyStats.samplesSkipped),
                  new Pair("Unique WIFI", olddailyStats.uniqueWifiAPs),
                  new Pair("Unique GSM", olddailyStats.uniqueGsmCells),
                  new Pair("Unique CDMA", olddailyStats.uniqueCdmaCells),
                  new Pair("Unique WCDMA", olddailyStats.uniqueWcdmaCells),
                  new Pair("Unique LTE", olddailyStats.uniqueLteCells),
                  new Pair("New WIFI", olddailyStats.newWifiAPs),
                  new Pair("New GSM", olddailyStats.newGsmCells),
                  new Pair("New CDMA", olddailyStats.newCdmaCells),
                  new Pair("New WCDMA", olddailyStats.newWcdmaCells),
                  new Pair("New LTE", olddailyStats.newLteCells)
          ));
        }
        // save the aggregate stats
        totalStats.save();
      }
    }
    // add the current day to the total
    totalStats.addDailyStats(dailyStats);

    totalStats.toString();

    SystemClock.elapsedRealtime();
    // save the event list
    ArrayList<BaseModel> events = new ArrayList<>();

    // process cell events
    if (sms.hasCellData) {
      // If no serving cell was chosen while the sample was built, the first registered cell is
      // taken, searching NR, then LTE, WCDMA, CDMA and GSM. The choice is written back to the
      // sample.
      CellSignal newSignal = sms.servingCell;
      if (newSignal == null) {
        List<CellSignal> cells = new ArrayList<>();
        cells.addAll(sms.nrCells);
        cells.addAll(sms.lteCells);
        cells.addAll(sms.wcdmaCells);
        cells.addAll(sms.cdmaCells);
        cells.addAll(sms.gsmCells);

        for (CellSignal sig : cells) {
          if (sig.registered) {
            newSignal = sig;
            sms.servingCell = newSignal;
            break;
          }
        }
      }

      if (newSignal != null) {
        // The gap is the time since the day's previous sample with cell data. With a previous time
        // of 10,000 and a sample at 13,000 the gap is 3,000. It falls back to 5,000 when there was
        // no previous sample or when the sample is older than it, which would give a negative gap.
        long diff = (_lastCellScanTime != 0) ? (sms.timestamp - _lastCellScanTime) : 5000;
        if (diff < 0) {
          diff = 5000;
        }

        BaseModel sle = new CellSignalStrengthEvent(
                sms.location,
                sms.deviceInfo,
                sms.carrier,
                sms.timestamp,
                diff,
                newSignal
        );
        // save the event
        sle.save();

        // add the event to the event list
        events.add(sle);
      }
    }

    // process wifi events
    if (sms.hasWifiData) {

      // A Wi-Fi event is only made when the sample has a connected network. Its gap uses the last
      // Wi-Fi sample time with the same 5,000 fallback as the cell event.
      WifiNetwork connectedNetwork = sms.getConnectedWifi();
      if (connectedNetwork != null) {
        long diff = (_lastWifiScanTime != 0) ? (sms.timestamp - _lastWifiScanTime) : 5000;
        if (diff < 0) {
          diff = 5000;
        }

        BaseModel sle = new WifiSignalStrengthEvent(
                sms.location,
                sms.timestamp,
                diff,
                connectedNetwork
        );
        // save the event
        sle.save();

        // add the event to the event list
        events.add(sle);
      }
    }

    SystemClock.elapsedRealtime();
    // create an array list of events
    ArrayList<BaseModel> objCopy = new ArrayList<>(events);

    // return the objects
    SampleResult dbobj = new SampleResult();
    dbobj.events = objCopy;
    dbobj.dailyStats = dailyStats;
    dbobj.totalStats = totalStats;
    return dbobj;
  }

  /**
   * Runs once per scan on whatever thread the controller uses. Every branch ends by lowering the
   * controller's pendingTasks count.
   */
  @Override
  public final void run() {
    SystemClock.elapsedRealtime();
    // skip this scan while the controller is backed up
    if (controller.pendingTasks.get() > 1
            && controller.currentScanTime.get() - lastScanTime > 5000L) {

      // increment the skip count
      controller.skipping = true;
      // Skipping starts when more than one task is pending and this scan trails the controller's
      // current scan by more than 5,000 ms. With 3 pending and a 6,000 ms lag, this scan is
      // skipped and counted.
      controller.skipCount++;
    } else if (controller.skipping
            && controller.pendingTasks.get() > 1
            && controller.currentScanTime.get() - lastScanTime > 1000L) {

      // Once skipping, the lag threshold drops to 1,000 ms, so with 3 pending and a 2,000 ms lag
      // the scan is still skipped. This keeps the controller from flipping in and out of skipping
      // mode.
      controller.skipCount++;
    } else {

      // Any scan that is processed ends skipping mode. The skip count gathered so far is moved
      // into this sample further down.
      controller.skipping = false;
      SystemClock.elapsedRealtime();
      final Sample sms = new Sample();

      // set the timestamp
      sms.timestamp = timestamp;

      // set the location
      LocationFix locProvider = locationProvider;
      // A location is attached only when the provider holds a fix. Otherwise sms.location stays
      // null, which later affects both the sync decision and NR discovery.
      if (locProvider != null && locProvider.location != null) {
        sms.location = new SampleLocation(sms, locProvider.location, locProvider.source);
      }

      // set the network
      DeviceInfo client = carrierInfo;
      // The device info and the sample point at each other, and the carrier record below is built
      // from this device info.
      client.sample = sms;
      sms.deviceInfo = client;

      // set the cells
      BluetoothSnapshots bworker = bluetoothScan;
      // Each flag marks only that a snapshot exists, whatever its list holds.
      if (bworker != null) {
        sms.hasBluetoothData = true;
        sms.bluetoothDevices = bworker.devices;
      }

      // set the client cells
      NetworkDevices clientCells = clientInfo;
      if (clientCells != null) {
        sms.hasMdnsData = true;
        sms.networkDevices = clientCells.items;
      }
      SystemClock.elapsedRealtime();

      // add all the scan results
      sms.wifiNetworks = new ArrayList<>();

      // add some of the active network info
      WifiSnapshot wifiscanres = wifiScan;
      if (wifiscanres == null) {
        sms.hasWifiData = false;
      } else {
        sms.hasWifiData = true;

        ArrayList<ScanResult> srs = wifiscanres.scanResults;
        if (srs != null) {
          for (ScanResult result : srs) {
            sms.wifiNetworks.add(new WifiNetwork(sms, result));
          }
        }

        WifiInfo wis = wifiscanres.connectionInfo;
        if (wis != null) {
          String connectedBssid;
          // A missing or all-zero BSSID means there is no connection to match. The BSSID is
          // lower-cased with a fixed locale so that the case-sensitive equals can match the scan
          // entries' bssid values.
          if (wis.getBSSID() != null && !wis.getBSSID().equals("00:00:00:00:00:00")) {
            connectedBssid = wis.getBSSID().toLowerCase(Locale.US);
            for (WifiNetwork cell : (List<WifiNetwork>) sms.wifiNetworks) {
              if (cell.bssid.equals(connectedBssid)) {
                cell.updateFromWifiInfo(wis);
                cell.registered = true;
                sms.connectedWifi = cell;
                break;
              }
            }

            // When the connected network is not among the scan results, it is built from the
            // connection info and appended. Either way, a non-null connectedWifi is then also an
            // entry of wifiNetworks and is marked registered.
            if (sms.connectedWifi == null) {
              WifiNetwork connected = new WifiNetwork(sms, wis);
              sms.connectedWifi = connected;
              connected.registered = true;
              sms.wifiNetworks.add(connected);
            }
          }
        }
        StackTraceElement e[] = Thread.currentThread().getStackTrace();
        if (e != null && e.length >= 4) {
          StackTraceElement ell = e[3];
          ell.getClassName();
          ell.getMethodName();
        }
        SystemClock.elapsedRealtime();
      }

      SystemClock.elapsedRealtime();
      // Each list holds exactly one cell type, the one it is named after. The loops below cast each list to that type
      // outside their try blocks, so a cell of another type in the wrong list would throw out of
      // run.
      sms.gsmCells = new ArrayList<>();
      sms.cdmaCells = new ArrayList<>();
      sms.wcdmaCells = new ArrayList<>();
      sms.lteCells = new ArrayList<>();
      sms.nrCells = new ArrayList<>();

      // add all the scan results
      CellSnapshot cellInfo = cellScan;
      if (cellInfo == null) {
        sms.hasCellData = false;
      } else {
        sms.hasCellData = true;

        List<CellInfo> cis = cellInfo.allCellInfo;
        if (cis != null) {
          // Each CellInfo is wrapped by its type. Any exception while wrapping drops only that
          // cell. The first registered cell becomes the serving cell. A later registered cell
          // replaces it only when launchCount equals the number in its branch: GSM 1, CDMA 2,
          // WCDMA 3, LTE 4, NR 5. For example, with launchCount 4, a registered CDMA cell followed
          // by a registered LTE cell leaves LTE as the serving cell.
          for (CellInfo cellinfo : cis) {
            if (null != cellinfo) {
              try {
                if (cellinfo instanceof CellInfoCdma) {
                  CdmaCellSignal cdmaSample =
                          new CdmaCellSignal(
                                  sms,
                                  cellInfo,
                                  (CellInfoCdma) cellinfo
                          );
                  sms.cdmaCells.add(cdmaSample);
                  // set the cell status
                  if (cdmaSample.registered
                          && (sms.servingCell == null
                          || sms.deviceInfo.launchCount == 2)) {
                    sms.servingCell = cdmaSample;
                  }
                } else if (cellinfo instanceof CellInfoLte) {
                  LteCell lteSample =
                          new LteCell(
                                  sms,
                                  cellInfo,
                                  (CellInfoLte) cellinfo
                          );
                  sms.lteCells.add(lteSample);
                  // set the cell status
                  if (lteSample.registered
                          && (sms.servingCell == null
                          || sms.deviceInfo.launchCount == 4)) {
                    sms.servingCell = lteSample;
                  }
                } else if (cellinfo instanceof CellInfoGsm) {
                  GsmCellInfo gsmCell =
                          new GsmCellInfo(
                                  sms,
                                  cellInfo,
                                  (CellInfoGsm) cellinfo
                          );
                  sms.gsmCells.add(gsmCell);
                  // set the cell status
                  if (gsmCell.registered
                          && (sms.servingCell == null
                          || sms.deviceInfo.launchCount == 1)) {
                    sms.servingCell = gsmCell;
                  }
                } else if (cellinfo instanceof CellInfoWcdma) {
                  WcdmaCell wcdmaSample =
                          new WcdmaCell(
                                  sms,
                                  cellInfo,
                                  (CellInfoWcdma) cellinfo
                          );
                  sms.wcdmaCells.add(wcdmaSample);
                  // set the cell status
                  if (wcdmaSample.registered
                          && (sms.servingCell == null
                          || sms.deviceInfo.launchCount == 3)) {
                    sms.servingCell = wcdmaSample;
                  }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        && cellinfo instanceof CellInfoNr) {

                  NrCell nrSample =
                          new NrCell(
                                  sms,
                                  cellInfo,
                                  (CellInfoNr) cellinfo
                          );
                  sms.nrCells.add(nrSample);
                  if (nrSample.registered
                          && (sms.servingCell == null
                          || sms.deviceInfo.launchCount == 5)) {
                    sms.servingCell = nrSample;
                  }
                }
              } catch (Exception ignored) {
              }
            }
          }
        }

        if (sms.servingCell == null) { // no registered cell info, fall back to the cell location
          CellLocation cellLoc = cellInfo.cellLocation;
          if (cellLoc != null) {
            if (cellLoc instanceof GsmCellLocation) {
              // networkGeneration picks the wrapper for the legacy location: 1 gives GSM, 3 WCDMA
              // and 4 LTE, all from a GsmCellLocation. A CdmaCellLocation is used only with value
              // 2. Any other combination adds no cell and leaves the serving cell null.
              switch (cellInfo.networkGeneration) {
                case 1:
                  GsmCellInfo gsmSample = new GsmCellInfo(
                          sms,
                          cellInfo,
                          (GsmCellLocation) cellLoc
                  );
                  sms.gsmCells.add(gsmSample);
                  // set the cell status
                  sms.servingCell = gsmSample;

                  break;
                case 3:
                  WcdmaCell wcdmaSample = new WcdmaCell(
                          sms,
                          cellInfo,
                          (GsmCellLocation) cellLoc
                  );
                  sms.wcdmaCells.add(wcdmaSample);
                  // set the cell status
                  sms.servingCell = wcdmaSample;
                  break;
                case 4:
                  LteCell lteSample = new LteCell(
                          sms,
                          cellInfo,
                          (GsmCellLocation) cellLoc
                  );
                  sms.lteCells.add(lteSample);
                  // set the cell status
                  sms.servingCell = lteSample;
                  break;
                default:
                  break;
              }
            } else if (cellLoc instanceof CdmaCellLocation) {
              if (cellInfo.networkGeneration == 2) {
                CdmaCellSignal cdmaSample = new CdmaCellSignal(
                        sms,
                        cellInfo,
                        (CdmaCellLocation) cellLoc
                );
                sms.cdmaCells.add(cdmaSample);
                // set the cell status
                sms.servingCell = cdmaSample;
              }
            }
          }
        }

        // update the cell count
        sms.cellCount = sms.gsmCells.size()
                + sms.cdmaCells.size()
                + sms.wcdmaCells.size()
                + sms.lteCells.size()
                + sms.nrCells.size();

        StackTraceElement e[] = Thread.currentThread().getStackTrace();
        if (e != null && e.length >= 4) {
          StackTraceElement ell = e[3];
          ell.getClassName();
          ell.getMethodName();
        }
        SystemClock.elapsedRealtime();
      }
      SystemClock.elapsedRealtime();

      // attach references
      UniqueBase uniqueWifiAP = null;

      // The connected network's record is built only to recognise that network in the loop below.
      // If building it throws, no network is credited with a connection in this sample.
      WifiNetwork wifiNetworkObj = sms.getConnectedWifi();

      if (wifiNetworkObj != null) {
        try {
          uniqueWifiAP = new UniqueWifiAP(wifiNetworkObj, sms.timestamp);
        } catch (Exception ignored) {
          uniqueWifiAP = null;
        }
      }

      // newWifiAPs collects the WiFi networks that have no stored record yet, and each new*Cells list below the cells of its type.
      sms.newWifiAPs = new ArrayList<>();
      // For each scanned network a record is built and matched by uniqueId against the stored one.
      // A stored record passes on its connectedCount, added to the fresh count, and its
      // hasBeenConnected flag. Then the connected network gets one more connection. The record is
      // saved whether it is new or not, and an exception skips only that network.
      for (WifiNetwork wifiNetwork : (List<WifiNetwork>) sms.wifiNetworks) {
        try {
          UniqueWifiAP uniqueWifiAPObj = new UniqueWifiAP(
                  wifiNetwork,
                  sms.timestamp
          );

          // check if we've seen this wifi before
          IProperty[] propertiesObj = new IProperty[0];
          // create the query database
          Select queryDatabaseObj = new Select(propertiesObj);
          // create a query object
          From queryObj = new From(queryDatabaseObj, UniqueWifiAP.class);
          // let's search
          SQLOperator[] criteriaObj = {UniqueWifiAP_Table.uniqueId.eq(uniqueWifiAPObj.uniqueId)};
          // get the query
          UniqueBase lastObj = (UniqueWifiAP) new Where(queryObj, criteriaObj).querySingle();

          if (lastObj == null) {
            sms.newWifiAPs.add(wifiNetwork);
          } else {
            uniqueWifiAPObj.connectedCount += lastObj.connectedCount;
            uniqueWifiAPObj.hasBeenConnected = lastObj.hasBeenConnected;
          }

          if (uniqueWifiAP != null && uniqueWifiAP.uniqueId == uniqueWifiAPObj.uniqueId) {
            uniqueWifiAPObj.connectedCount += 1L;
            uniqueWifiAPObj.hasBeenConnected = true;
          }

          uniqueWifiAPObj.save();
        } catch (Exception ignored) {
        }
      }

      try {
        // The carrier record is kept only when both the project name and the last session id are
        // non-empty. Its count is this sample's one connection plus the stored count. It is
        // assigned to sms.carrier before the cell loops below because every cell record is built
        // with it. When the check fails, this block does not set sms.carrier.
        if (client.projectName != null
                && client.lastSessionId != null
                && !client.projectName.isEmpty()
                && !client.lastSessionId.isEmpty()) {
          UniqueCellCarrier uniqueCellCarrier = new UniqueCellCarrier(
                  client.projectName,
                  client.lastSessionId,
                  sms.timestamp
          );
          uniqueCellCarrier.connectedCount += 1L;
          uniqueCellCarrier.hasBeenConnected = true;

          IProperty[] properties2 = new IProperty[0];
          // create the query database
          Select queryDatabase2 = new Select(properties2);
          // create a query object
          From query2 = new From(queryDatabase2, UniqueCellCarrier.class);
          // let's search
          SQLOperator[] criteria2 = new SQLOperator[]{
                  UniqueCellCarrier_Table.uniqueId.eq(uniqueCellCarrier.uniqueId)};
          // get the query
          UniqueBase record2 = (UniqueCellCarrier) new Where(query2, criteria2).querySingle();
          if (record2 != null) {
            uniqueCellCarrier.connectedCount += record2.connectedCount;
          }

          sms.carrier = uniqueCellCarrier;
          uniqueCellCarrier.save();
        }
      } catch (Exception ignored) {
      }

      sms.newGsmCells = new ArrayList<>();
      // Each cell type follows the same steps: build a record with the carrier and time, look it
      // up by uniqueId, list the cell as new if nothing is stored, and save the record. An
      // exception drops only that cell from both the new list and the save.
      for (GsmCellInfo gsmCell : (List<GsmCellInfo>) sms.gsmCells) {
        try {
          UniqueGsmCell uniqueGsmCellObj = new UniqueGsmCell(
                  gsmCell,
                  sms.carrier,
                  sms.timestamp
          );

          // check if we've seen this cell before
          IProperty[] properties2 = new IProperty[0];
          // create the query database
          Select queryDatabase2 = new Select(properties2);
          // create a query object
          From query2 = new From(queryDatabase2, UniqueGsmCell.class);
          // let's search
          SQLOperator[] criteria2 = new SQLOperator[]{
                  UniqueGsmCell_Table.uniqueId.eq(uniqueGsmCellObj.uniqueId)};
          // get the query
          UniqueGsmCell cdc = (UniqueGsmCell) new Where(query2, criteria2).querySingle();
          if (cdc == null) {
            sms.newGsmCells.add(gsmCell);
          }
          uniqueGsmCellObj.save();
        } catch (Exception ignored) {
        }
      }

      sms.newCdmaCells = new ArrayList<>();
      // Same steps for CDMA cells, filling newCdmaCells.
      for (CdmaCellSignal cdmaCell : (List<CdmaCellSignal>) sms.cdmaCells) {
        try {
          UniqueCdmaCell uniqueCdmaCellObj = new UniqueCdmaCell(
                  cdmaCell,
                  sms.carrier,
                  sms.timestamp
          );
          // check if we've seen this cell before
          IProperty[] propertiesC = new IProperty[0];
          // create the query database
          Select queryDatabaseC = new Select(propertiesC);
          // create a query object
          From queryC = new From(queryDatabaseC, UniqueCdmaCell.class);
          // let's search
          SQLOperator[] criteriaC = {
                  UniqueCdmaCell_Table.uniqueId.eq(uniqueCdmaCellObj.uniqueId)
          };
          // get the query
          UniqueCdmaCell cdc = (UniqueCdmaCell) new Where(queryC, criteriaC).querySingle();
          if (cdc == null) {
            sms.newCdmaCells.add(cdmaCell);
          }
          uniqueCdmaCellObj.save();
        } catch (Exception ignored) {
        }
      }

      sms.newWcdmaCells = new ArrayList<>();
      // Same steps for WCDMA cells, filling newWcdmaCells.
      for (WcdmaCell wcdmaCell : (List<WcdmaCell>) sms.wcdmaCells) {
        try {

          UniqueWcdmaCell uniqueWcdmaCellObj = new UniqueWcdmaCell(
                  wcdmaCell,
                  sms.carrier,
                  sms.timestamp
          );
          IProperty[] propertiesC = new IProperty[0];
          // create the query database
          Select queryDatabaseC = new Select(propertiesC);
          // create a query object
          From queryC = new From(queryDatabaseC, UniqueWcdmaCell.class);
          // let's search
          SQLOperator[] criteriaC = {
                  UniqueWcdmaCell_Table.uniqueId.eq(uniqueWcdmaCellObj.uniqueId)
          };
          // get the query
          UniqueWcdmaCell cdc = (UniqueWcdmaCell) new Where(queryC, criteriaC).querySingle();
          if (cdc == null) {
            sms.newWcdmaCells.add(wcdmaCell);
          }
          uniqueWcdmaCellObj.save();
        } catch (Exception ignored) {
        }
      }

      sms.newLteCells = new ArrayList<>();
      // Same steps for LTE cells, filling newLteCells.
      for (LteCell lteCell : (List<LteCell>) sms.lteCells) {
        try {
          UniqueLteCell uniqueLteCellObj = new UniqueLteCell(
                  lteCell,
                  sms.carrier,
                  sms.timestamp
          );

          IProperty[] propertiesC = new IProperty[0];
          // create the query database
          Select queryDatabaseC = new Select(propertiesC);
          // create a query object
          From queryC = new From(queryDatabaseC, UniqueLteCell.class);
          // let's search
          SQLOperator[] criteriaC = new SQLOperator[]{
                  UniqueLteCell_Table.uniqueId.eq(uniqueLteCellObj.uniqueId)};
          // get the query
          UniqueLteCell cdc = (UniqueLteCell) new Where(queryC, criteriaC).querySingle();
          if (cdc == null) {
            sms.newLteCells.add(lteCell);
          }
          uniqueLteCellObj.save();
        } catch (Exception ignored) {
        }
      }
      sms.newNrCells = new ArrayList<>();
      // Same steps for NR cells, filling newNrCells.
      for (NrCell nrCell : (ArrayList<NrCell>) sms.nrCells) {
        try {
          UniqueNrCell uniqueNrCellObj = new UniqueNrCell(
                  nrCell,
                  sms.carrier,
                  sms.timestamp
          );
          IProperty[] propertiesC = new IProperty[0];
          Select queryDatabaseC = new Select(propertiesC);
          From queryC = new From(queryDatabaseC, UniqueNrCell.class);

          SQLOperator[] criteriaC = new SQLOperator[]{UniqueNrCell_Table.uniqueId.eq(uniqueNrCellObj.uniqueId)};
          // get the query
          UniqueNrCell cdc = (UniqueNrCell) new Where(queryC, criteriaC).querySingle();
          if (cdc == null) {
            sms.newNrCells.add(nrCell);
          }

          uniqueNrCellObj.save();
        } catch (Exception ignored) {
        }
      }

      StackTraceElement e[] = Thread.currentThread().getStackTrace();
      if (e != null && e.length >= 4) {
        StackTraceElement ell = e[3];
        ell.getClassName();
        ell.getMethodName();
      }
      SystemClock.elapsedRealtime();

      e = Thread.currentThread().getStackTrace();
      if (e != null && e.length >= 4) {
        StackTraceElement ell = e[3];
        ell.getClassName();
        ell.getMethodName();
      }
      SystemClock.elapsedRealtime();

      // get a copy of the global sync port cache
      SyncPort syncPortObj = SyncPort.getInstance(controller.context);

      // sync when there is no recent synced sample, or the location got more accurate or moved more than 15 m
      Sample lastSynced = syncPortObj.lastSample;
      boolean shouldSync;
      // Sync is forced when there is no last sample, when the last one had no location but this
      // one has, or when more than 45,000 ms have passed. Inside the window, a sample without a
      // location is not synced. When both are located, the sample syncs if its accuracy radius is
      // smaller or it moved more than 15 m. Accuracy 12 against 20 syncs, while equal accuracy 10
      // m away does not.
      if (lastSynced != null
              && (lastSynced.location != null || sms.location == null)
              && SystemClock.elapsedRealtime() - syncPortObj.time <= 45000L) {
        if (syncPortObj.lastSample.location != null && sms.location != null) {
          // These Location objects exist only so the platform can give the distance between the
          // two fixes in metres.
          Location previous = new Location(syncPortObj.lastSample.location.provider);
          previous.setLatitude(syncPortObj.lastSample.location.latitude);
          previous.setLongitude(syncPortObj.lastSample.location.longitude);
          previous.setAccuracy(syncPortObj.lastSample.location.accuracy);
          Location current = new Location(sms.location.provider);
          current.setLatitude(sms.location.latitude);
          current.setLongitude(sms.location.longitude);
          current.setAccuracy(sms.location.accuracy);
          shouldSync = current.getAccuracy() < previous.getAccuracy()
                  || current.distanceTo(previous) > 15.0F;
        } else {
          shouldSync = false;
        }
      } else {
        shouldSync = true;
      }
      sms.willSend = shouldSync;
      SignalScanner scanner = this.controller;
      // referenceCount records how many scans were skipped before this one. Resetting the count
      // makes the next processed sample count from zero.
      sms.referenceCount = scanner.skipCount;
      scanner.skipCount = 0;
      SystemClock.elapsedRealtime();

      // process the sample
      SampleResult dbres = processSample(sms);
      SystemClock.elapsedRealtime();

      controller.sampleObserver.addScanResults(sms);

      CoverageTracker coverageTracker = this.controller.coverageTracker;
      Context coverageTrackerContext = coverageTracker.context;
      // only run the NR network discovery when the feature is enabled
      if (!PreferenceManager.getDefaultSharedPreferences(
              coverageTrackerContext
      ).getBoolean("enable_feature_nr_5g_network_discovery", true)) {
        Timber.d("NR network discovery is disabled");
      } else if (sms.location != null && !sms.nrCells.isEmpty()) {
        Timber.d("%d NR networks found", sms.nrCells.size());
        // find the group for the sample's location
        LocationGroup locationGroup = coverageTracker.groupFor(
                sms.location.toLocation()
        );
        // look up the group's address in the background
        LookupTask lookupTask = new LookupTask(
                coverageTrackerContext,
                locationGroup.area.location,
                new GroupNameSetter(locationGroup, 1)
        );
        // Each qualifying sample starts its own thread for the address lookup, and run does not
        // wait for it. The NR cells are added to the group right away.
        Thread worker = new Thread(lookupTask);
        worker.start();

        locationGroup.gpsEntries.addAll(
                sms.nrCells
        );

        // notify unless "Do not notify me" (choice 1) was chosen in the settings
        coverageTracker.notifyIfDue(() -> PreferenceManager.getDefaultSharedPreferences(
                coverageTrackerContext
        ).getInt("show_notification_nr_5g_network_discovery", 0) == 0);
      } else {
        Timber.d("No located NR networks in this sample");
      }
      SystemClock.elapsedRealtime();

      // synchronize and notify the listeners
      synchronized (controller.listeners) {
        for (StatsListener listener : (HashSet<StatsListener>) controller.listeners) {
          listener.newState(sms);
          listener.newStats((DailyStats) dbres.dailyStats, (TotalStats) dbres.totalStats);
          listener.newEvents((ArrayList) dbres.events);
        }
      }

      // remember the last synced sample
      if (sms.willSend) {

        // get a copy of the global sync port cache
        SyncPort.getInstance(controller.context).put(sms);
      }
      SystemClock.elapsedRealtime();
    }

    SystemClock.elapsedRealtime();
    // The skip checks of later tasks read this counter, so each task lowers it by exactly one,
    // whether it skipped or processed its scan.
    controller.pendingTasks.addAndGet(-1);
  }

}
