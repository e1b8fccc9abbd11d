/*
 * Gives each network type a float position, and fromValue returns null when no position matches
 * exactly.
 */
package net.fenrolia.surveyapp.ui.custom

enum class SeenValue(val value: Float) {
    CDMA(1f), GSM(2f), LTE(3f), WCDMA(4f), NR(5F), WIFI(6f);

    companion object {
        fun fromValue(type: Float): SeenValue? = values().firstOrNull { it.value == type }
    }
}
