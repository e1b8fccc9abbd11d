/*
 * Adds network type, carrier, cgi and lac columns to the shared geohash row; toString yields an
 * empty string.
 */
package net.fenrolia.surveyapp.data.models.queries;

public class CellGeohashCount extends BaseGeohashCount {
    public int networkType;
    public long carrier;
    public String cgi;
    public String lac;

    @Override
    public String toString() {
        return "";
    }
}
