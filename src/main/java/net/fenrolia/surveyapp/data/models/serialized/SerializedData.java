/*
 * Database row with an auto-increment id, a timestamp and an opaque byte blob, mapped by
 * SerializedData_Table.
 */
package net.fenrolia.surveyapp.data.models.serialized;

import com.raizlabs.android.dbflow.data.Blob;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class SerializedData extends BaseModel {
    public long id;

    public long timestamp;

    public Blob data;
}
