/*
 * Shows nearby networks as a grid of icon-and-label items and opens a detail dialog when an item
 * is tapped. The adapter works directly on the mutable list it was given. update replaces that
 * list's contents and redraws every row. Binding picks the icon, tint and label from the item's
 * runtime type: cellular entries show their cell id, and Wi-Fi entries show a shortened SSID or,
 * if that is blank, the BSSID. Items of any other type get only the click handler.
 */
package net.fenrolia.surveyapp.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.cell.CellModelBase
import app.cell.CellSignal
import cell.NetworkGeneration
import app.cell.WifiNetwork
import androidx.core.content.ContextCompat
import app.databinding.IconLabelBinding
import net.fenrolia.surveyapp.R
import androidx.core.graphics.drawable.DrawableCompat
import app.coverage.AppUtils

class BackgroundNetworkAdapter(
	private val context: Context,
	private val data: MutableList<CellModelBase>,
	listener: DialogInfo.DialogClickListener
) : RecyclerView.Adapter<BackgroundNetworkAdapter.ViewHolder>() {
	
	/**
	 * Built once per adapter and shared by the click handlers of all rows.
	 */
	private val dialogInfo: DialogInfo = DialogInfo(context, listener)
	
	private fun getCharacterLimitedText(text: String): String {
		var limitedText = text
		// Text longer than MAX_CHARS keeps only its first 11 characters plus "...". For example,
		// "CoffeeShopGuest5G" (17 characters) becomes "CoffeeShopG...", while text of exactly 11
		// characters is left unchanged.
		if (limitedText.length > MAX_CHARS) {
			limitedText = limitedText.substring(0, 11) + "..."
		}
		
		return limitedText
	}
	
	override fun getItemCount(): Int {
		return data.size
	}
	
	@SuppressLint("NotifyDataSetChanged")
	fun update(data: List<CellModelBase>) {
		// The incoming list is copied before the clear. Without the copy, passing the adapter's
		// own list would empty it before addAll reads it.
		val items = data.toList()
		this.data.clear()
		this.data.addAll(items)
		notifyDataSetChanged()
	}
	
	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val cellInstance = data[position]
		// The listener is set again on every bind and captures this position's item, so a recycled
		// holder opens the dialog for its current item.
		holder.gridItem.setOnClickListener {
			dialogInfo.showNodeInfo(cellInstance)
		}
		if (cellInstance is CellSignal) {
			// Matches exact strings only. Any other generation name, including a differently cased
			// one, gets the question-mark icon.
			val iconResource = (when (cellInstance.generationName) {
				"2G" -> NetworkGeneration.TWO_G.iconRes
				"3G" -> NetworkGeneration.THREE_G.iconRes
				"4G" -> NetworkGeneration.FOUR_G.iconRes
				"5G" -> NetworkGeneration.FIVE_G.iconRes
				else -> R.drawable.ic_question_mark
			})
			val icon = ContextCompat.getDrawable(context, iconResource)
			// If the drawable cannot be loaded, the holder's background is left as it was.
			if (icon != null) {
				val cellColor = ContextCompat.getColor(context, R.color.cellColor)
				DrawableCompat.setTint(DrawableCompat.wrap(icon), cellColor)
				holder.icon.background = icon
			}
			holder.label.text = cellInstance.cellId.toString()
		} else if (cellInstance is WifiNetwork) {
			val icon = ContextCompat.getDrawable(context, R.drawable.ic_wifi)
			if (icon != null) {
				val wifiColor = ContextCompat.getColor(context, R.color.wifiColor)
				DrawableCompat.setTint(DrawableCompat.wrap(icon), wifiColor)
				holder.icon.background = icon
			}
			// The SSID is shortened before the blank check. A blank SSID stays blank after
			// shortening, so networks without a usable SSID show the shortened BSSID instead.
			var ssid = getCharacterLimitedText(cellInstance.ssid)
			if (ssid.isNullOrBlank()) {
				ssid = getCharacterLimitedText(cellInstance.bssid)
			}
			holder.label.text = ssid
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val binding = DataBindingUtil.inflate<IconLabelBinding>(
			LayoutInflater.from(parent.context),
			R.layout.data_point_grid_item,
			parent,
			false
		)
		return ViewHolder(binding)
	}
	
	class ViewHolder(binding: IconLabelBinding) : RecyclerView.ViewHolder(binding.root) {
		val icon: ImageView = binding.iconView
		val label: TextView = binding.labelText
		val gridItem: LinearLayout = binding.rootLayout
	}
	
	companion object {
		private const val MAX_CHARS = 11
	}
}
