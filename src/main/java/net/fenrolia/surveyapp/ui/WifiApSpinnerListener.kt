/*
 * Writes a Wi-Fi spinner choice into the dialog's MapOptions. The item comes from the spinner's
 * adapter at the chosen position, and only a UniqueWifiAP is used. Its id and display name become
 * selectedWifiAP and selectedWifiAPDisplayName.
 */
package net.fenrolia.surveyapp.ui

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP

class WifiApSpinnerListener(
        private val spinner: Spinner,
        private val fragment: MapOptionsDialogFragment
): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
    ) {
        val item = spinner.adapter.getItem(position)

        (item as? UniqueWifiAP)?.also {
            fragment.mapOptions.apply {
                selectedWifiAP = it.uniqueId
                selectedWifiAPDisplayName = it.displayName
            }
        }
    }

    /**
     * Clearing the selection leaves the stored AP unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
