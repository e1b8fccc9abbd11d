/*
 * Adds uniqueap, ssid and bssid columns to the shared geohash row; toString returns empty.
 */
package net.fenrolia.surveyapp.data.models.queries;

public class WifiGeohashCount extends BaseGeohashCount {
    public long uniqueap;
    public String ssid;
    public String bssid;

    @Override
    public String toString() {
        return "";
    }
}
