/*
 * Writes a carrier-spinner choice into the dialog's MapOptions. The item is read from the
 * spinner's own adapter at the chosen position, and only a UniqueCellCarrier is accepted. Its id
 * and display name become the selected carrier.
 */
package net.fenrolia.surveyapp.ui

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import net.fenrolia.surveyapp.data.models.stats.UniqueCellCarrier

class CellCarrierSpinnerListener(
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

        (item as? UniqueCellCarrier)?.also {
            fragment.mapOptions.apply {
                selectedCarrier = it.uniqueId
                selectedCarrierDisplayName = it.displayName
            }
        }
    }

    /**
     * With nothing selected, the stored carrier stays as it was.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
