/*
 * Orders Wi-Fi APs for the AP spinner: the uniqueId 0 entry comes first, unknown APs come last,
 * and the rest sort by connectedCount in descending order.
 */
package net.fenrolia.surveyapp.ui

import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP
import java.util.Comparator

class WifiApComparator : Comparator<UniqueWifiAP> {
    override fun compare(first: UniqueWifiAP, second: UniqueWifiAP): Int {
        return when {
            first.uniqueId == 0L -> -1
            second.isUnknownWifiAP -> -1
            second.uniqueId == 0L -> 1
            first.isUnknownWifiAP -> 1
            first.connectedCount > second.connectedCount -> -1
            first.connectedCount < second.connectedCount -> 1
            else -> 0
        }
    }
}
