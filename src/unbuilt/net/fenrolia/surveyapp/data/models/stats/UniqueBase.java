package net.fenrolia.surveyapp.data.models.stats;

import model.SignalEvent;

public class UniqueBase extends SignalEvent {
    public long uniqueId;
    /**
     * DailyStats.updateCounts builds its count condition from this field.
     */
    public long lastSeen;
    public long connectedCount; //number of times connected this unique network
    public boolean hasBeenConnected; //if ever connected
}
