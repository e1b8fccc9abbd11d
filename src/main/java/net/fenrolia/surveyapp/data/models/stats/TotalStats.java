/*
 * Rolls DailyStats records into lifetime totals through addDailyStats: counts and times are
 * summed, and per-network average signals are merged as means weighted by connected time. It never
 * reads samples or the database; every value comes from the daily fields. Adding the same day
 * twice counts it twice, and firstSampleTime and lastSampleTime depend on the order in which days
 * are added.
 */
package net.fenrolia.surveyapp.data.models.stats;

import android.os.SystemClock;

import app.cell.Sample;

import net.fenrolia.surveyapp.data.models.SurveyBaseModel;

public class TotalStats extends SurveyBaseModel {
    public long firstSampleTime;
    public long lastSampleTime;
    public Sample lastSample;
    public Sample lastSampleWithWifiData;
    public Sample lastSampleWithCellData;

    /**
     * Sums of each day's new* counts, not a database count.
     */
    public long uniqueWifiAPs;
    public long uniqueGsmCells;
    public long uniqueCdmaCells;
    public long uniqueWcdmaCells;
    public long uniqueLteCells;
    public long uniqueNrCells;

    //time elapsed connected per network
    public long timeOnGsm;
    public long timeOnCdma;
    public long timeOnWcdma;
    public long timeOnLte;
    public long timeOnNr;
    public long timeConnectedToWiFi;
    public int avgGsmConnectedDbm; //Average connected dBm per network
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
     * Plain sums of the daily totals.
     */
    public long totalCellTime;
    public long totalWifiTime;

    /**
     * Copied from the last added day that had a nonzero value.
     */
    public long lastSampleWithWifiDataTime;

    public long lastSampleWithCellDataTime;


    /**
     * Same weighted merge as in DailyStats, with a whole day's average as the new value and its
     * connected time as the weight.
     */
    private static int updateAverage(int oldAverage, long oldWeight, int newSample, long sampleWeight) {
        float avg = (float) (oldWeight * oldAverage) + sampleWeight * newSample;
        return Math.round(avg / (oldWeight + sampleWeight));
    }

    public void addDailyStats(DailyStats daily) {
        // Only the first added day with a nonzero firstSampleTime sets this, so it is the earliest
        // time only when days are added oldest first.
        if (firstSampleTime == 0) this.firstSampleTime = daily.firstSampleTime;
        long now = SystemClock.elapsedRealtime();
        updateCounts(daily);
        updateWifiStats(daily);
        updateCellStats(daily);
        // Later days overwrite this, so it ends as the last added day's value.
        if (daily.lastSampleTime != 0) this.lastSampleTime = daily.lastSampleTime;
        long elapsed = SystemClock.elapsedRealtime() - now;
    }

    private void updateCounts(DailyStats daily) {
        uniqueWifiAPs += daily.newWifiAPs;
        uniqueGsmCells += daily.newGsmCells;
        uniqueCdmaCells += daily.newCdmaCells;
        uniqueWcdmaCells += daily.newWcdmaCells;
        uniqueLteCells += daily.newLteCells;
        uniqueNrCells += daily.newNrCells;
    }

    private void updateWifiStats(DailyStats daily) {
        long previousTimeConnectedToWiFi = this.timeConnectedToWiFi;
        this.timeConnectedToWiFi += daily.timeConnectedToWiFi;
        totalWifiTime += daily.totalWifiTime;
        // Days with no connected time are skipped, which leaves the average unchanged and avoids
        // dividing 0 by 0 while the running total is still 0.
        if (daily.timeConnectedToWiFi > 0)
            avgWifiConnectedDbm = updateAverage(avgWifiConnectedDbm, previousTimeConnectedToWiFi, daily.avgWifiConnectedDbm, daily.timeConnectedToWiFi);
        if (daily.lastSampleWithWifiDataTime != 0)
            this.lastSampleWithWifiDataTime = daily.lastSampleWithWifiDataTime;
    }

    private void updateCellStats(DailyStats daily) {
        // averages are weighted by the time on the network before this day
        long previousTimeOnGsm = timeOnGsm;
        timeOnGsm += daily.timeOnGsm;
        // Summed once for all cell types, not per network.
        totalCellTime += daily.totalCellTime;
        // For example, a total of -90 over 7200000 merged with a day at -80 over 3600000 gives
        // -936000000/10800000 = -86.7, rounded to -87.
        if (daily.timeOnGsm > 0)
            avgGsmConnectedDbm = updateAverage(avgGsmConnectedDbm, previousTimeOnGsm, daily.avgGsmConnectedDbm, daily.timeOnGsm);
        long previousTimeOnCdma = timeOnCdma;
        timeOnCdma += daily.timeOnCdma;
        if (daily.timeOnCdma > 0)
            avgCdmaConnectedDbm = updateAverage(avgCdmaConnectedDbm, previousTimeOnCdma, daily.avgCdmaConnectedDbm, daily.timeOnCdma);
        long previousTimeOnWcdma = timeOnWcdma;
        timeOnWcdma += daily.timeOnWcdma;
        if (daily.timeOnWcdma > 0)
            avgWcdmaConnectedDbm = updateAverage(avgWcdmaConnectedDbm, previousTimeOnWcdma, daily.avgWcdmaConnectedDbm, daily.timeOnWcdma);
        long previousTimeOnLte = timeOnLte;
        timeOnLte += daily.timeOnLte;
        if (daily.timeOnLte > 0)
            avgLteConnectedDbm = updateAverage(avgLteConnectedDbm, previousTimeOnLte, daily.avgLteConnectedDbm, daily.timeOnLte);
        long previousTimeOnNr = timeOnNr;
        timeOnNr += daily.timeOnNr;
        if (daily.timeOnNr > 0)
            avgNrConnectedDbm = updateAverage(avgNrConnectedDbm, previousTimeOnNr, daily.avgNrConnectedDbm, daily.timeOnNr);
        if (daily.lastSampleWithCellDataTime != 0)
            this.lastSampleWithCellDataTime = daily.lastSampleWithCellDataTime;
    }

    @Override
    public String toString() {
        return "";
    }

}
