/*
 * Holds six lists of unique cells or access points, one per radio kind (NR, LTE, CDMA, WCDMA, GSM,
 * Wi-Fi), with equality, hashing and text all built from the six lists in that fixed order. The
 * fields are public and mutable, so results follow whatever lists are assigned at the time of the
 * call.
 */
package app.graphstats;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import net.fenrolia.surveyapp.data.models.stats.UniqueCdmaCell;
import net.fenrolia.surveyapp.data.models.stats.UniqueGsmCell;
import net.fenrolia.surveyapp.data.models.stats.UniqueLteCell;
import net.fenrolia.surveyapp.data.models.stats.UniqueNrCell;
import net.fenrolia.surveyapp.data.models.stats.UniqueWcdmaCell;
import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP;

public final class UniqueGraphStats
{
    public List<UniqueNrCell> nr;
    public List<UniqueLteCell> lte;
    public List<UniqueCdmaCell> cdma;
    public List<UniqueWcdmaCell> wcdma;
    public List<UniqueGsmCell> gsm;
    public List<UniqueWifiAP> wifi;

    /**
     * All six fields start as the same empty list, so two new instances are equal.
     */
    public UniqueGraphStats() {
        // Kotlin's emptyList is read-only, so callers must assign new lists rather than add to
        // this one.
        List obj = CollectionsKt.emptyList();
        this.nr = obj;
        this.lte = obj;
        this.cdma = obj;
        this.wcdma = obj;
        this.gsm = obj;
        this.wifi = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identical references match at once; null or any other type is unequal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UniqueGraphStats)) {
            return false;
        }
        UniqueGraphStats other = (UniqueGraphStats) obj;
        // areEqual tolerates null and uses the lists' own equals, so lists are compared element by
        // element, field by field, stopping at the first difference.
        if (!Intrinsics.areEqual(this.nr, other.nr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lte, other.lte)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cdma, other.cdma)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wcdma, other.wcdma)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gsm, other.gsm)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wifi, other.wifi)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this needs every field non-null. With all six lists empty (hash 1), the
        // fold gives 32, 993, 30784, 954305, then 29583456.
        int result = this.nr.hashCode();
        return this.wifi.hashCode() + (this.gsm.hashCode() + (this.wcdma.hashCode() + (this.cdma.hashCode() + (this.lte.hashCode() + (result * 31)) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        // Gives text such as UniqueGraphStats(nr=[], lte=[], ...), using each list's own toString.
        List list = this.nr;
        List list2 = this.lte;
        List list3 = this.cdma;
        List list4 = this.wcdma;
        List list5 = this.gsm;
        List list6 = this.wifi;
        StringBuilder sb = new StringBuilder("UniqueGraphStats(nr=");
        sb.append(list);
        sb.append(", lte=");
        sb.append(list2);
        sb.append(", cdma=");
        sb.append(list3);
        sb.append(", wcdma=");
        sb.append(list4);
        sb.append(", gsm=");
        sb.append(list5);
        sb.append(", wifi=");
        sb.append(list6);
        sb.append(")");
        return sb.toString();
    }
}
