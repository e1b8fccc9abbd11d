package net.fenrolia.surveyapp.data.models.stats;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class UniqueBase extends BaseModel {
    public long uniqueId;
    /**
     * DailyStats.updateCounts builds its count condition from this field.
     */
    public long lastSeen;
    public long connectedCount; //number of times connected this unique network
    public boolean hasBeenConnected; //if ever connected
}
