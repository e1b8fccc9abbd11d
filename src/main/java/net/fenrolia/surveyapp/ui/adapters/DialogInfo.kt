/*
 * Builds and shows a detail popup for one signal source: a cell or Wi‑Fi reading from a live
 * CellModelBase, or a cell or access-point entry from the UniqueBase statistics. Each showNodeInfo
 * overload checks the runtime subtype, inflates the matching data-binding layout and fills its
 * text fields. It then creates the dialog through AppUtils, shows it and sets its width with a
 * factor: 0.85 for cells and 0.80 for Wi‑Fi. Only the CellModelBase overload can offer a map
 * button and location rows, because only it reads a LocationSample. Pressing that button dismisses
 * the dialog before the sample's Location is passed to the optional DialogClickListener.
 */
package net.fenrolia.surveyapp.ui.adapters

import time.TimeAgoFormatter
import clock.TimeSource

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import androidx.appcompat.app.AlertDialog

import app.cell.CellModelBase
import app.cell.CellSignal
import app.cell.WifiNetwork

import app.coverage.AppUtils
import geo.LocationSample

import app.databinding.ReportDetailBinding
import app.databinding.WifiDetailBinding

import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.data.models.stats.UniqueBase
import net.fenrolia.surveyapp.data.models.stats.UniqueBaseCell
import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP

/**
 * Holds the context used for inflating layouts and creating dialogs, plus an optional listener;
 * when the listener is null, no map button is ever made visible.
 */
class DialogInfo(
    private val context: Context, private val clickListener: DialogClickListener? = null
) {
    /**
     * Both branches are type checks inside apply with no else, so a node that is neither a
     * CellSignal nor a WifiNetwork produces no dialog at all.
     */
    fun showNodeInfo(node: CellModelBase) {
        val inflater = LayoutInflater.from(context)

        node.apply {
            if (this is CellSignal) {
                val dialogViewBinding =
                    DataBindingUtil.inflate<ReportDetailBinding>(inflater, R.layout.cell_data_point, null, false)

                dialogViewBinding.subtitleView.text = this.cellId.toString()
                dialogViewBinding.titleView.text = this.displayId

                val dbmText = "%s %s".format(this.dbm, "dBm")
                dialogViewBinding.footerView.text = dbmText

                val radioText = "%s %s".format(this.generationName, this.radioName)
                dialogViewBinding.detailView.text = radioText

                // An age of zero or less takes the formatter's no-argument constructor instead of
                // passing the value; either way the text is formatted against
                // TimeSource.current().
                val ageMillis = this.ageMillis
                val textAge = if (ageMillis <= 0) {
                    TimeAgoFormatter().format(TimeSource.current())
                }
                else {
                    TimeAgoFormatter(ageMillis).format(TimeSource.current())
                }
                dialogViewBinding.statusView.text = textAge

                // The dialog is created before the button is wired so that the click lambda can
                // capture it and dismiss it.
                val dialog = AppUtils.createDialogForView(context, dialogViewBinding.root)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // With no listener or no location sample the button is GONE rather than
                // INVISIBLE, so it takes up no space.
                clickListener?.takeIf { node.cellData != null }?.let { listener ->
                    dialogViewBinding.actionButton.apply {
                        visibility = View.VISIBLE
                        // The handler dereferences cellData with a non-null assertion, which holds
                        // only because takeIf above makes the button visible just when a sample
                        // exists.
                        setOnClickListener { onCellMapButtonClick(dialog, listener, node, it) }
                    }
                } ?: run {
                    dialogViewBinding.actionButton.visibility = View.GONE
                }

                val data: LocationSample? = node.cellData
                val locationTitle = dialogViewBinding.countView
                val locationValue = dialogViewBinding.levelView
                // Three cases: with an area name, levelView shows the name and countView the
                // lat/long text; with a sample but no area name, levelView shows lat/long and
                // countView is hidden; with no sample, both rows and extraView are hidden.
                data?.areaName?.let {
                    locationValue.text = it
                    locationTitle.visibility = View.VISIBLE
                    locationTitle.text = data.latLongText()
                } ?: run {
                    data?.let {
                        locationValue.text = it.latLongText()
                        locationTitle.visibility = View.GONE
                    } ?: run {
                        locationTitle.visibility = View.GONE
                        locationValue.visibility = View.GONE
                        dialogViewBinding.extraView.visibility = View.GONE
                    }
                }

                dialog.show()
                AppUtils.setDialogWidth(dialog, 0.85)
            }
            else if (this is WifiNetwork) {
                val dialogViewBinding =
                    DataBindingUtil.inflate<WifiDetailBinding>(inflater, R.layout.wifi_data_point, null, false)

                dialogViewBinding.ssidValue.text = this.ssid
                dialogViewBinding.bssidValue.text = this.bssid

                val dbmText = "%s %s".format(this.rssi, "dBm")
                dialogViewBinding.signalStrengthValue.text = dbmText

                val speedMbps = this.linkSpeed
                // Link speed is shown as the bare number with no unit appended, unlike the signal
                // strength above.
                dialogViewBinding.linkSpeedValue.text = speedMbps.toString()

                // A timestamp of zero or less uses the no-argument formatter, matching the cell
                // branch's handling of ageMillis.
                val lastSeenText = this.timestampMillis.let {
                    if (it <= 0) TimeAgoFormatter().format(TimeSource.current()) else TimeAgoFormatter(it).format(
                        TimeSource.current()
                    )
                }
                dialogViewBinding.dateSeenValue.text = lastSeenText

                val dialog = AppUtils.createDialogForView(context, dialogViewBinding.root)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                clickListener?.takeIf { node.cellData != null }?.let { listener ->
                    dialogViewBinding.seeOnMap.apply {
                        visibility = View.VISIBLE
                        setOnClickListener { onWifiMapButtonClick(dialog, listener, node, it) }
                    }
                } ?: run {
                    dialogViewBinding.seeOnMap.visibility = View.GONE
                }

                val data: LocationSample? = node.cellData
                val locationValue = dialogViewBinding.locationLatLongValue
                val areaValue = dialogViewBinding.locationAreaValue
                // Same three cases as the cell branch: areaValue gets the area name or falls back
                // to lat/long, locationValue shows lat/long only when a name exists, and with no
                // sample locationTitle is hidden as well.
                data?.areaName?.let {
                    areaValue.text = it
                    locationValue.visibility = View.VISIBLE
                    locationValue.text = data.latLongText()
                } ?: run {
                    data?.let {
                        areaValue.text = data.latLongText()
                        locationValue.visibility = View.GONE
                    } ?: run {
                        locationValue.visibility = View.GONE
                        areaValue.visibility = View.GONE
                        dialogViewBinding.locationTitle.visibility = View.GONE
                    }
                }

                dialog.show()
                AppUtils.setDialogWidth(dialog, 0.80)
            }
        }
    }

    /**
     * Statistics overload: it fills the same two layouts from UniqueBaseCell or UniqueWifiAP, but
     * these carry no location, so the map button and location rows are always hidden. Any other
     * UniqueBase subtype shows nothing.
     */
    fun showNodeInfo(node: UniqueBase) {
        val inflater = LayoutInflater.from(context)

        node.apply {
            if (this is UniqueBaseCell) {
                val dialogViewBinding =
                    DataBindingUtil.inflate<ReportDetailBinding>(inflater, R.layout.cell_data_point, null, false)

                dialogViewBinding.subtitleView.text = this.cid.toString()
                dialogViewBinding.titleView.text = this.cgi

                val dbmText = "%s %s".format(this.signalStrength, "dBm")
                dialogViewBinding.footerView.text = dbmText

                val radioText = "%s %s".format(this.cellGenName, this.cellTypeName)
                dialogViewBinding.detailView.text = radioText

                val lastSeenText = this.lastSeen.let {
                    if (it <= 0) TimeAgoFormatter().format(TimeSource.current()) else TimeAgoFormatter(it).format(TimeSource.current())
                }
                dialogViewBinding.statusView.text = lastSeenText

                val dialog = AppUtils.createDialogForView(context, dialogViewBinding.root)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                dialogViewBinding.actionButton.visibility = View.GONE
                dialogViewBinding.countView.visibility = View.GONE
                dialogViewBinding.levelView.visibility = View.GONE
                dialogViewBinding.extraView.visibility = View.GONE

                dialog.show()
                AppUtils.setDialogWidth(dialog, 0.85)
            }
            else if (this is UniqueWifiAP) {
                val dialogViewBinding =
                    DataBindingUtil.inflate<WifiDetailBinding>(inflater, R.layout.wifi_data_point, null, false)

                dialogViewBinding.ssidValue.text = this.SSID
                dialogViewBinding.bssidValue.text = this.BSSID

                val dbmText = "%s %s".format(this.signalStrengthDbm, "dBm")
                dialogViewBinding.signalStrengthValue.text = dbmText

                dialogViewBinding.linkSpeedValue.text = this.linkSpeed.toString()

                val lastSeenText = this.lastSeen.let {
                    if (it <= 0) TimeAgoFormatter().format(TimeSource.current()) else TimeAgoFormatter(it).format(TimeSource.current())
                }
                dialogViewBinding.dateSeenValue.text = lastSeenText

                val dialog = AppUtils.createDialogForView(context, dialogViewBinding.root)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                dialogViewBinding.seeOnMap.visibility = View.GONE
                dialogViewBinding.locationLatLongValue.visibility = View.GONE
                dialogViewBinding.locationAreaValue.visibility = View.GONE
                dialogViewBinding.locationTitle.visibility = View.GONE

                dialog.show()
                AppUtils.setDialogWidth(dialog, 0.80)
            }
        }
    }

    /**
     * Receives the sample's Location when a map button is pressed; by then the dialog has already
     * been dismissed.
     */
    interface DialogClickListener {
        fun onMapClick(location: Location)
    }

    companion object {
        /**
         * Dismisses first so the dialog is closed before the listener acts on the location; the
         * non-null assertion depends on the button being visible only when cellData was set.
         */
        private fun onCellMapButtonClick(
            dialog: AlertDialog, listener: DialogClickListener,
            node: CellModelBase, view: View
        ) {
            dialog.dismiss()
            listener.onMapClick(node.cellData!!.location)
        }

        /**
         * Same two steps as the cell handler, attached to the Wi‑Fi layout's seeOnMap button.
         */
        private fun onWifiMapButtonClick(
            dialog: AlertDialog, listener: DialogClickListener,
            node: CellModelBase, view: View
        ) {
            dialog.dismiss()
            listener.onMapClick(node.cellData!!.location)
        }
    }
}
