/*
 * Cellular signal-strength event that adds the network generation, a carrier reference and two
 * cell identifiers to the location, time and level data kept by SignalStrengthEvent.
 */
package net.fenrolia.surveyapp.data.models.events;

import app.cell.CellSignal;
import app.cell.DeviceInfo;
import app.cell.SampleLocation;

import net.fenrolia.surveyapp.data.models.stats.UniqueCellCarrier;

public class CellSignalStrengthEvent extends SignalStrengthEvent {

    public CellSignalStrengthEvent() {
    }

    /**
     * Passes the cell's level and dBm reading to the superclass with the timestamp and weight,
     * then reads the generation and both identifiers from the same cell, so cell must be non-null.
     */
    public CellSignalStrengthEvent(SampleLocation sampleLocation, DeviceInfo deviceInfo,
                                   UniqueCellCarrier cellCarrier, long timestamp, long weight,
                                   CellSignal cell) {
        super(sampleLocation, timestamp, weight, cell.level, 4, cell.getDbm());

        generalNetworkType = cell.generation;
        this.cellCarrier = cellCarrier;
        cgi = cell.getDisplayId();
        lac = cell.getNetworkId();
    }

    public int generalNetworkType;

    /**
     * Persisted only as the carrier's uniqueId foreign key; null stores NULL.
     */
    public UniqueCellCarrier cellCarrier;

    public String cgi;

    public int lac;

    @Override
    public String toString() {
        return "";
    }
}
