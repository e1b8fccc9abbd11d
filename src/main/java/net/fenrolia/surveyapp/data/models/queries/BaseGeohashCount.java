/*
 * Holds the columns shared by geohash-grouped query rows, which both geohash query adapters fill
 * in; toString returns an empty string.
 */
package net.fenrolia.surveyapp.data.models.queries;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class BaseGeohashCount extends BaseModel {
    public String rowIds;
    public String geohash;
    public long count;
    public float avgpercentage;
    public int avgsignalStrength;

    @Override
    public String toString() {
        return "";
    }
}
