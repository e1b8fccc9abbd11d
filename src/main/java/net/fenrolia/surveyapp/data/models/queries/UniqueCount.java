/*
 * One query result row holding a count and a uniqueId, filled by UniqueCount_QueryTable; toString
 * returns empty.
 */
package net.fenrolia.surveyapp.data.models.queries;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class UniqueCount extends BaseModel {
    public long count;
    public long uniqueId;

    @Override
    public String toString() {
        return "";
    }
}
