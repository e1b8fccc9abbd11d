/*
 * Turns a latitude and longitude into a 12-character geohash by bisecting the coordinate ranges.
 * Each step halves the longitude or latitude interval in turn, starting with longitude, and
 * records 1 when the value lies in the upper half and 0 otherwise. Every five bits pick one BASE32
 * character, so the hash holds 60 bits, and positions that share a prefix lie in the same cell.
 */
package geo;

/**
 * Geohash of a position: base32 characters that halve the longitude and latitude ranges in turn, five bits each.
 */
public final class GeoHash {

    private static final String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";
    private static final int PRECISION = 12;

    private GeoHash() {
    }

    public static String encode(double latitude, double longitude) {
        double minLat = -90, maxLat = 90, minLon = -180, maxLon = 180;
        StringBuilder hash = new StringBuilder(PRECISION);
        boolean evenBit = true;
        int bit = 0;
        int index = 0;
        while (hash.length() < PRECISION) {
            if (evenBit) {
                double mid = (minLon + maxLon) / 2;
                if (longitude >= mid) {
                    index = index * 2 + 1;
                    minLon = mid;
                } else {
                    index = index * 2;
                    maxLon = mid;
                }
            } else {
                double mid = (minLat + maxLat) / 2;
                if (latitude >= mid) {
                    index = index * 2 + 1;
                    minLat = mid;
                } else {
                    index = index * 2;
                    maxLat = mid;
                }
            }
            evenBit = !evenBit;
            // Five bits index the 32-character alphabet: for example, bits 1,0,1,1,0 give index
            // 22.
            if (++bit == 5) {
                hash.append(BASE32.charAt(index));
                bit = 0;
                index = 0;
            }
        }
        return hash.toString();
    }
}
