package net.fenrolia.surveyapp.data.models.serialized;

import blob.BlobValue;

import structure.TableModel;

/**
 * Stored row of timestamped blob data; the database assigns id through autoincrement.
 */
public class SerializedData extends TableModel {
    public long id;

    public long timestamp;

    public BlobValue data;
}
