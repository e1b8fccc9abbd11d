/*
 * Accumulates one day's survey statistics from a stream of samples fed through addSample, which
 * refreshes network counts from the database and then folds Wi-Fi and cell data into running
 * totals. Connection time and average signal per network are built interval by interval. Each
 * sample closes the interval that began at the previous sample carrying the same kind of data, and
 * that interval is credited to whatever the previous sample recorded as connected. The
 * lastSampleWith* fields carry that previous state between calls, so samples must be added one at
 * a time in timestamp order for the intervals to come out positive.
 */
package net.fenrolia.surveyapp.data.models.stats;

import android.os.SystemClock;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import app.cell.CdmaCellSignal;
import app.cell.CellSignal;
import app.cell.GsmCellInfo;
import app.cell.LteCell;
import app.cell.NrCell;
import app.cell.Sample;
import app.cell.WcdmaCell;
import app.cell.WifiNetwork;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Where;

import net.fenrolia.surveyapp.data.models.SurveyBaseModel;

/// One instance per day
public class DailyStats extends SurveyBaseModel {
    /**
     * Set only by the Sample constructor; the no-argument constructor leaves it 0.
     */
    public long firstSampleTime;
    /**
     * Overwritten by every addSample call, so it holds the timestamp of the most recently added
     * sample, not necessarily the largest one.
     */
    public long lastSampleTime;
    public Sample lastSample;
    public Sample lastSampleWithWifiData;
    public Sample lastSampleWithCellData;

    /**
     * Grow by each sample's list sizes in updateCounts; TotalStats sums them into its unique*
     * fields.
     */
    public long newWifiAPs;
    public long newGsmCells;
    public long newCdmaCells;
    public long newWcdmaCells;
    public long newLteCells;
    public long newNrCells;

    /**
     * Not accumulated: each addSample replaces these with a fresh database count.
     */
    public long uniqueWifiAPs;
    public long uniqueGsmCells;
    public long uniqueCdmaCells;
    public long uniqueWcdmaCells;
    public long uniqueLteCells;
    public long uniqueNrCells;

    /**
     * samplesCollected counts addSample calls, samplesQueued only those with willSend set, and
     * samplesSkipped sums referenceCount rather than adding one per sample.
     */
    public long samplesCollected;
    public long samplesQueued;
    public long samplesSkipped;

    //time elapsed connected per network
    public long timeOnGsm;
    public long timeOnCdma;
    public long timeOnWcdma;
    public long timeOnLte;
    public long timeOnNr;
    public long timeConnectedToWiFi;
    /**
     * Time-weighted means of the connected signal. Each reading is weighted by the length of the
     * interval it was held for, in the same units as Sample.timestamp.
     */
    public int avgGsmConnectedDbm;
    public int avgCdmaConnectedDbm;
    public int avgWcdmaConnectedDbm;
    public int avgLteConnectedDbm;
    public int avgNrConnectedDbm;
    public int avgWifiConnectedDbm;
    public int avgVisibleWifi;
    public int avgVisibleGsm;
    public int avgVisibleCdma;
    public int avgVisibleWcdma;
    public int avgVisibleLte;
    public int avgVisibleNr;
    public int avgVisibleCells;
    /**
     * Grow by every interval between consecutive samples with cell or Wi-Fi data, whether or not
     * anything was connected. One cell interval is also credited to every network type the
     * previous sample had selected, so per-network times can overlap.
     */
    public long totalCellTime;
    public long totalWifiTime;
    /**
     * State of the previous Wi-Fi sample, read when the next one arrives; a time of 0 means no
     * Wi-Fi sample has been seen yet.
     */
    public boolean lastSampleWithWifiDataConnected;
    public int lastSampleWithWifiDataConnectedSignalStrength;
    public long lastSampleWithWifiDataTime;
    /**
     * State of the previous cell sample: which network types it had selected, the last valid dBm
     * for each (0 when none), and its timestamp, which stays 0 until the first cell sample.
     */
    public boolean lastSampleWithCellDataOnGsm;
    public boolean lastSampleWithCellDataOnCdma;
    public boolean lastSampleWithCellDataOnWcdma;
    public boolean lastSampleWithCellDataOnLte;
    public boolean lastSampleWithCellDataOnNr;
    public int lastSampleWithCellDataGsmSignalStrength;
    public int lastSampleWithCellDataCdmaSignalStrength;
    public int lastSampleWithCellDataWcdmaSignalStrength;
    public int lastSampleWithCellDataLteSignalStrength;
    public int lastSampleWithCellDataNrSignalStrength;
    public long lastSampleWithCellDataTime;

    public DailyStats() { }

    public DailyStats(Sample sample) {
        this.firstSampleTime = sample.timestamp;

    }

    /**
     * Merges a weighted mean with one new value: (oldAverage*oldWeight +
     * newSample*sampleWeight)/(oldWeight+sampleWeight), rounded. For example, -80 held for 3000
     * and -70 for 1000 gives -310000/4000 = -77.5, which Math.round turns into -77 because halves
     * round toward positive infinity. With oldWeight 0 the result is newSample; if both weights
     * are 0 the float division yields NaN and Math.round returns 0.
     */
    private static int updateAverage(int oldAverage, long oldWeight, int newSample, long sampleWeight) {
        // The products are computed as long and the sum as float before dividing.
        float avg = (float) (oldWeight * oldAverage) + sampleWeight * newSample;
        return Math.round(avg / (oldWeight + sampleWeight));
    }

    /**
     * Credits the interval since the previous cell sample to the networks that sample had
     * selected, then records this sample's selection for the next call.
     */
    private void updateCellStats(Sample s) {
        long now = SystemClock.elapsedRealtime();
        // Skipped on the first cell sample of the day, so time before it is never counted.
        if (lastSampleWithCellDataTime != 0) {
            // Measured from the previous sample with cell data, so samples without cell data in
            // between do not split the interval.
            long mills = s.timestamp - lastSampleWithCellDataTime;
            // averages are weighted by the time on the network before this interval
            if (lastSampleWithCellDataOnGsm) {
                // The old average is weighted by the time before this interval, and the previous
                // reading by mills. For example, 60000 at -85 plus 30000 at -79 gives
                // -7470000/90000 = -83.
                long previousTimeOnGsm = timeOnGsm;
                timeOnGsm += mills;
                // The time is added even when the stored strength fails the check, so later merges
                // weight the average by time that includes such intervals.
                if (GsmCellInfo.isValidDbm(lastSampleWithCellDataGsmSignalStrength))
                    avgGsmConnectedDbm = updateAverage(avgGsmConnectedDbm, previousTimeOnGsm, lastSampleWithCellDataGsmSignalStrength, mills);
            }
            if (lastSampleWithCellDataOnCdma) {
                long previousTimeOnCdma = timeOnCdma;
                timeOnCdma += mills;
                if (CdmaCellSignal.isValidDbm(lastSampleWithCellDataCdmaSignalStrength))
                    avgCdmaConnectedDbm = updateAverage(avgCdmaConnectedDbm, previousTimeOnCdma, lastSampleWithCellDataCdmaSignalStrength, mills);
            }
            if (lastSampleWithCellDataOnWcdma) {
                long previousTimeOnWcdma = timeOnWcdma;
                timeOnWcdma += mills;
                if (WcdmaCell.isValidDbm(lastSampleWithCellDataWcdmaSignalStrength))
                    avgWcdmaConnectedDbm = updateAverage(avgWcdmaConnectedDbm, previousTimeOnWcdma, lastSampleWithCellDataWcdmaSignalStrength, mills);
            }
            if (lastSampleWithCellDataOnLte) {
                long previousTimeOnLte = timeOnLte;
                timeOnLte += mills;
                if (LteCell.isValidSignal(lastSampleWithCellDataLteSignalStrength))
                    avgLteConnectedDbm = updateAverage(avgLteConnectedDbm, previousTimeOnLte, lastSampleWithCellDataLteSignalStrength, mills);
            }
            if (lastSampleWithCellDataOnNr) {
                long previousTimeOnNr = timeOnNr;
                timeOnNr += mills;
                // NR strength is checked inline: only values below -51 feed the average, which
                // excludes the 0 stored when no reading qualified.
                if (lastSampleWithCellDataNrSignalStrength < -51)
                    avgNrConnectedDbm = updateAverage(avgNrConnectedDbm, previousTimeOnNr, lastSampleWithCellDataNrSignalStrength, mills);
            }
            // Added whenever there was a previous cell sample, even if it had no selected cell of
            // a known type.
            totalCellTime += mills;
        }
        // Reset before scanning so a network type absent from this sample is not carried over from
        // the previous one.
        lastSampleWithCellDataOnGsm = false;
        lastSampleWithCellDataOnCdma = false;
        lastSampleWithCellDataOnWcdma = false;
        lastSampleWithCellDataOnLte = false;
        lastSampleWithCellDataOnNr = false;
        lastSampleWithCellDataGsmSignalStrength = 0;
        lastSampleWithCellDataCdmaSignalStrength = 0;
        lastSampleWithCellDataWcdmaSignalStrength = 0;
        lastSampleWithCellDataLteSignalStrength = 0;
        lastSampleWithCellDataNrSignalStrength = 0;
        // With several selected cells of one type, any of them sets the flag, and the strength
        // comes from the last one with a valid reading. Other CellSignal subtypes are ignored.
        for (CellSignal cell : s.getSelectedCells()) {
            if (cell instanceof GsmCellInfo) {
                lastSampleWithCellDataOnGsm = true;
                GsmCellInfo gsmCell = (GsmCellInfo) cell;
                if (GsmCellInfo.isValidDbm(gsmCell.dbm)) lastSampleWithCellDataGsmSignalStrength = gsmCell.dbm;
            } else if (cell instanceof CdmaCellSignal) {
                lastSampleWithCellDataOnCdma = true;
                CdmaCellSignal cdmaCell = (CdmaCellSignal) cell;
                if (CdmaCellSignal.isValidDbm(cdmaCell.dbm)) lastSampleWithCellDataCdmaSignalStrength = cdmaCell.dbm;
            } else if (cell instanceof WcdmaCell) {
                lastSampleWithCellDataOnWcdma = true;
                WcdmaCell wcdmaCell = (WcdmaCell) cell;
                if (WcdmaCell.isValidDbm(wcdmaCell.dbm)) lastSampleWithCellDataWcdmaSignalStrength = wcdmaCell.dbm;
            } else if (cell instanceof LteCell) {
                lastSampleWithCellDataOnLte = true;
                LteCell lteCell = (LteCell) cell;
                if (LteCell.isValidSignal(lteCell.dbm)) lastSampleWithCellDataLteSignalStrength = lteCell.dbm;
            } else if (cell instanceof NrCell) {
                lastSampleWithCellDataOnNr = true;
                NrCell nrCell = (NrCell) cell;
                if (nrCell.dbm < -51) lastSampleWithCellDataNrSignalStrength = nrCell.dbm;
            }
        }
        // Stored after the scan so the next call measures its interval from this sample.
        lastSampleWithCellDataTime = s.timestamp;
        Thread thisThread = Thread.currentThread();
        StackTraceElement[] trace = thisThread.getStackTrace();
        if (trace != null && trace.length >= 4) {
            StackTraceElement callingMethod = trace[3];
            String caller = callingMethod.getClassName() + "." + callingMethod.getMethodName();
        }
        long elapsed = SystemClock.elapsedRealtime() - now;
    }

    /**
     * The Wi-Fi and cell trackers each run only when the sample has that kind of data, so a sample
     * with neither still updates counts and lastSampleTime. dayStart only bounds the count
     * queries.
     */
    public void addSample(Sample s, long dayStart) {
        long now = SystemClock.elapsedRealtime();
        updateCounts(s, dayStart);
        if (s.hasWifiData) updateWifiStats(s);
        if (s.hasCellData) updateCellStats(s);

        this.lastSampleTime = s.timestamp;
        Thread thisThread = Thread.currentThread();
        StackTraceElement[] trace = thisThread.getStackTrace();
        if (trace != null && trace.length >= 4) {
            StackTraceElement callingMethod = trace[3];
            String caller = callingMethod.getClassName() + "." + callingMethod.getMethodName();
        }
        long elapsed = SystemClock.elapsedRealtime() - now;
    }

    /**
     * unique* are replaced on each call by the current count of stored rows matching the lastSeen
     * condition built from dayStart. new* accumulate each sample's list sizes, so a network present
     * in several samples adds to new* every time. This runs six count queries per sample.
     */
    private void updateCounts(Sample s, long dayStart) {
        long now = SystemClock.elapsedRealtime();
        uniqueWifiAPs = new Where(new From(SQLite.selectCountOf(), UniqueWifiAP.class), new SQLOperator[]{UniqueWifiAP_Table.lastSeen.greaterThanOrEq(dayStart)}).count();
        newWifiAPs += s.newWifiAPs.size();
        uniqueGsmCells = new Where(new From(SQLite.selectCountOf(), UniqueGsmCell.class), new SQLOperator[]{UniqueGsmCell_Table.lastSeen.greaterThanOrEq(dayStart)}).count();
        newGsmCells += s.newGsmCells.size();
        uniqueCdmaCells = new Where(new From(SQLite.selectCountOf(), UniqueCdmaCell.class), new SQLOperator[]{UniqueCdmaCell_Table.lastSeen.greaterThanOrEq(dayStart)}).count();
        newCdmaCells += s.newCdmaCells.size();
        uniqueWcdmaCells = new Where(new From(SQLite.selectCountOf(), UniqueWcdmaCell.class), new SQLOperator[]{UniqueWcdmaCell_Table.lastSeen.greaterThanOrEq(dayStart)}).count();
        newWcdmaCells += s.newWcdmaCells.size();
        uniqueLteCells = new Where(new From(SQLite.selectCountOf(), UniqueLteCell.class), new SQLOperator[]{UniqueLteCell_Table.lastSeen.greaterThanOrEq(dayStart)}).count();
        newLteCells += s.newLteCells.size();
        uniqueNrCells = new Where(new From(SQLite.selectCountOf(), UniqueNrCell.class), new SQLOperator[]{UniqueNrCell_Table.lastSeen.greaterThanOrEq(dayStart)}).count();
        newNrCells += s.newNrCells.size();

        samplesCollected++;
        if (s.willSend) samplesQueued++;
        samplesSkipped += s.referenceCount;
        long elapsed = SystemClock.elapsedRealtime() - now;
    }

    /**
     * Uses the same interval scheme as updateCellStats for the single Wi-Fi network. The interval
     * since the previous Wi-Fi sample is credited to it only if that sample was connected, using
     * that sample's rssi.
     */
    private void updateWifiStats(Sample sample) {
        long now = SystemClock.elapsedRealtime();
        if (this.lastSampleWithWifiDataTime != 0) {
            long elapsed = sample.timestamp - lastSampleWithWifiDataTime;
            if (lastSampleWithWifiDataConnected) {
                long previousTimeConnectedToWiFi = timeConnectedToWiFi;
                timeConnectedToWiFi += elapsed;
                // The rssi has no validity check here, unlike the cell readings. The 0 stored for
                // a disconnected sample is never averaged, because the connected flag is false
                // then.
                avgWifiConnectedDbm = updateAverage(avgWifiConnectedDbm, previousTimeConnectedToWiFi, lastSampleWithWifiDataConnectedSignalStrength, elapsed);
            }
            totalWifiTime += elapsed;
        }
        //Update tracker
        sample.getConnectedWifi();
        WifiNetwork ap = sample.getConnectedWifi();
        // A null connected network marks the sample as disconnected, so the next interval adds
        // only to totalWifiTime.
        if (ap != null) {
            this.lastSampleWithWifiDataConnected = true;
            lastSampleWithWifiDataConnectedSignalStrength = ap.rssi;
        } else {
            this.lastSampleWithWifiDataConnected = false;
            this.lastSampleWithWifiDataConnectedSignalStrength = 0;
        }
        this.lastSampleWithWifiDataTime = sample.timestamp;
        Thread thisThread = Thread.currentThread();
        StackTraceElement[] trace = thisThread.getStackTrace();
        if (trace != null && trace.length >= 4) {
            StackTraceElement callingMethod = trace[3];
            String caller = callingMethod.getClassName() + "." + callingMethod.getMethodName();
        }
        long elapsed = SystemClock.elapsedRealtime() - now;
    }

    @Override
    public String toString() {
        return "";
    }
}
