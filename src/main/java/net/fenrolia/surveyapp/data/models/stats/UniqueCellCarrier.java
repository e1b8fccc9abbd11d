/*
 * Holds one mobile carrier as a stats row keyed by a hash of its normalized name. The MCC/MNC
 * string and the name are stored, and displayName is kept out of the database.
 */
package net.fenrolia.surveyapp.data.models.stats;

import com.raizlabs.android.dbflow.annotation.ColumnIgnore;

import java.util.Locale;
import java.util.regex.Pattern;

public class UniqueCellCarrier extends UniqueBase {

    public String carrierName;

    public String carrierMncMcc;

    /**
     * Matches each run of characters that are not ASCII letters or digits, so those runs are
     * removed before hashing.
     */
    private static final Pattern pattern = Pattern.compile("[^a-zA-Z0-9]+");

    @ColumnIgnore
    public String displayName;

    public UniqueCellCarrier() { }

    public UniqueCellCarrier(String mncMcc, String carrierName, long lastSeen) {
        this.carrierMncMcc = mncMcc;
        this.carrierName = carrierName;
        // carrierName must be non-null; for example "My Net-1" becomes "mynet1", so names that
        // differ only in case or punctuation share one uniqueId.
        uniqueId = hash(pattern.matcher(carrierName.toLowerCase(Locale.US)).replaceAll(""));
        this.lastSeen = lastSeen;
    }

    // 64-bit polynomial string hash
    private static long hash(String string) {
        long h = 1125899906842597L;
        int len = string.length();
        for (int i = 0; i < len; i++) {
            // Long arithmetic wraps silently on overflow; for "ab" the result is 31*(31*start +
            // 97) + 98.
            h = 31*h + string.charAt(i);
        }
        return h;
    }

    public boolean isUnknownCarrier() {
        // True only for a carrier that has a nonzero id but no usable name.
        return (this.carrierName == null || this.carrierName.length() == 0) && uniqueId != 0;
    }

    @Override
    public String toString() {
        // Filled lazily from carrierName on first use and then reused, so a later change to
        // carrierName does not change the text shown.
        if (displayName == null) {
            displayName = carrierName;
        }


        return displayName;
    }
}
