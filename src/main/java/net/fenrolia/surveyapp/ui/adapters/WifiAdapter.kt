/*
 * Feeds a two-section RecyclerView list of Wi-Fi access points: section 0 holds the single
 * connected network and section 1 the UniqueWifiAP entries in data. The section library asks
 * getSectionCount and getItemCount for the layout, creates holders through onCreateViewHolder, and
 * then calls the header and row bind methods. update swaps in new content and redraws every row.
 * One ViewHolder class wraps either a header or a row binding, so the binding code reaches its
 * views through null-safe calls. Tapping a row opens that network's details through a shared
 * DialogInfo.
 */
package net.fenrolia.surveyapp.ui.adapters

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.cell.WifiNetwork
import app.databinding.ItemHeaderBinding
import app.databinding.WifiItemBinding
import app.support.SignalStrengthColors
import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.data.signal.WifiSignalLevel
import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP
import net.fenrolia.surveyapp.ui.NodeListActivity.NodeAdapter
import net.fenrolia.surveyapp.ui.NodeListActivity.NodeListType

/**
 * update clears and refills the very ArrayList passed in as data, so the caller's list changes
 * with it. listType picks the section 1 title and decides whether its rows show signal details.
 */
class WifiAdapter(
    private val context: Context,
    private var connected: WifiNetwork?,
    private val data: ArrayList<UniqueWifiAP>,
    private val listType: NodeListType?
) : SectionedRecyclerViewAdapter<WifiAdapter.ViewHolder>(),
    NodeAdapter<UniqueWifiAP, WifiNetwork> {

    /**
     * Built once per adapter and shared by every row's click listener.
     */
    private val dialogInfo = DialogInfo(context)

    /**
     * The same class serves header and row views; views that belong to the other layout stay null.
     */
    class ViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        var ssid: TextView? = null
            private set
        var bssid: TextView? = null
            private set
        var signalStrengthSection: LinearLayout? = null
            private set
        var signalStrengthImage: ImageView? = null
            private set
        var signalStrengthText: TextView? = null
            private set
        var frequency: TextView? = null
            private set
        var capabilities: TextView? = null
            private set
        var bottomRow: LinearLayout? = null
            private set
        var wifiSection: LinearLayout? = null
            private set
        var headerName: TextView? = null
            private set

        init {
            // A header holder gets only headerName and a row holder gets every field but
            // headerName, which is why binding code uses ?. throughout.
            when (binding) {
                is WifiItemBinding -> {
                    ssid = binding.ssidText
                    bssid = binding.bssidText
                    signalStrengthSection = binding.signalStrengthSection
                    signalStrengthImage = binding.signalStrengthImage
                    signalStrengthText = binding.signalStrengthText
                    frequency = binding.frequencyText
                    capabilities = binding.capabilitiesText
                    bottomRow = binding.bottomRow
                    wifiSection = binding.itemLayout
                }
                is ItemHeaderBinding -> headerName = binding.headerText
            }
        }
    }

    override fun getSectionCount(): Int = 2

    override fun getItemCount(section: Int): Int {
        return when (section) {
            // Section 0 reports one row only when connected is known, and no row while it is null.
            0 -> if (connected != null) 1 else 0
            // Section 1 has one row per entry in data, and any other section index has none.
            1 -> data.size
            else -> 0
        }
    }

    /**
     * A null list keeps the current rows and a null connected keeps the previous network, so
     * update cannot empty section 0 once it is set. Without a per-item diff, the whole list is
     * rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun update(list: List<UniqueWifiAP>?, connected: WifiNetwork?) {
        list?.let {
            data.clear()
            data.addAll(it)
        }
        connected?.let {
            this.connected = it
        }
        notifyDataSetChanged()
    }

    override fun onBindHeaderViewHolder(holder: ViewHolder, section: Int) {
        holder.headerName?.text = when (section) {
            0 -> context.getText(R.string.wifi_list_connected)
            // The section 1 title depends on listType, and a null or other listType gives an empty
            // header.
            1 -> when(this.listType){
                NodeListType.WIFI_SEEN -> context.getText(R.string.report_total_wifi)
                NodeListType.WIFI_VISIBLE -> context.getText(R.string.wifi_list_title)
                else -> ""
            }
            else -> ""
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, section: Int, sectionPosition: Int, relativePosition: Int) {
        when (section) {
            // getItemCount gives section 0 no row while connected is null, so this branch only
            // runs when a network is present.
            0 -> connected?.let { connected ->
                holder.ssid?.text = if (connected.ssid.isNullOrEmpty()) context.getString(R.string.no_ssid) else connected.ssid
                holder.bssid?.text = connected.bssid
                holder.signalStrengthText?.text = String.format(
                    context.getString(R.string.signal_strength_dbm),
                    connected.rssi
                )
                holder.frequency?.text = String.format(context.getString(R.string.frequency_mhz), connected.frequency)
                holder.capabilities?.text = connected.capabilities ?: ""
                SignalStrengthColors.applyWifiSignal(context.resources, holder.signalStrengthImage, connected)
                // These are set back to VISIBLE because a recycled holder may arrive with them set
                // to GONE by the section 1 branch.
                holder.bottomRow?.visibility = View.VISIBLE
                holder.signalStrengthSection?.visibility = View.VISIBLE

                // The listener captures the network as it was at bind time, so a later update
                // shows up only after rebinding.
                holder.wifiSection?.setOnClickListener {
                    dialogInfo.showNodeInfo(connected)
                }
            }
            1 -> {
                val ap = data[sectionPosition]
                holder.ssid?.text = if (ap.SSID.isNullOrEmpty()) context.getString(R.string.no_ssid) else ap.SSID
                holder.bssid?.text = ap.BSSID

                // A null listType also lands here. Clearing the listener stops a recycled holder
                // from keeping a dialog for an earlier network.
                if (listType != NodeListType.WIFI_VISIBLE) {
                    holder.signalStrengthSection?.visibility = View.GONE
                    holder.bottomRow?.visibility = View.GONE
                    holder.wifiSection?.setOnClickListener(null)
                } else {
                    holder.signalStrengthText?.text = String.format(
                        context.getString(R.string.signal_strength_dbm),
                        ap.signalStrengthDbm
                    )
                    holder.frequency?.text = String.format(context.getString(R.string.frequency_mhz), ap.frequency)
                    holder.capabilities?.text = ap.capabilities ?: ""
                    // No network object is passed for a list entry, so the icon level is set from
                    // the entry's dBm value on the next line.
                    SignalStrengthColors.applyWifiSignal(
                        context.resources, holder.signalStrengthImage, null
                    )
                    holder.signalStrengthImage?.setImageLevel(WifiSignalLevel.getLevel(ap.signalStrengthDbm))
                    holder.bottomRow?.visibility = View.VISIBLE
                    holder.signalStrengthSection?.visibility = View.VISIBLE

                    holder.wifiSection?.setOnClickListener {
                        dialogInfo.showNodeInfo(ap)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every view type other than the header type inflates the Wi-Fi row layout.
        return when (viewType) {
            // -2 is the section header view type
            -2 -> ViewHolder(
                DataBindingUtil.inflate<ItemHeaderBinding>(
                    inflater,
                    R.layout.item_header,
                    parent,
                    false
                )
            )
            else -> ViewHolder(
                DataBindingUtil.inflate<WifiItemBinding>(
                    inflater,
                    R.layout.item_wifi,
                    parent,
                    false
                )
            )
        }
    }

    companion object
}
