/*
 * Orders carriers for the carrier spinner: the entry with uniqueId 0 sorts first, unknown carriers
 * sort last, and the rest sort by connectedCount, highest first.
 */
package net.fenrolia.surveyapp.ui

import net.fenrolia.surveyapp.data.models.stats.UniqueCellCarrier
import java.util.Comparator

class CellCarrierComparator : Comparator<UniqueCellCarrier> {
    override fun compare(first: UniqueCellCarrier, second: UniqueCellCarrier): Int {
        return when {
            first.uniqueId == 0L -> -1
            second.isUnknownCarrier -> -1
            second.uniqueId == 0L -> 1
            first.isUnknownCarrier -> 1
            first.connectedCount > second.connectedCount -> -1
            first.connectedCount < second.connectedCount -> 1
            else -> 0
        }
    }
}
