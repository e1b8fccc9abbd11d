/*
 * Lists cells in two sections: section 0 holds the serving cell, and section 1 holds the collected
 * unique cells. listType chooses the header text for section 1 and whether its rows show signal
 * details and open a dialog. Only CELL_VISIBLE does both. update swaps in a new list and serving
 * cell and then redraws everything, and a null argument keeps the previous value. Header and item
 * rows use different bindings, and each ViewHolder fills only the views that its binding has, so
 * every bind step checks for null.
 */
package net.fenrolia.surveyapp.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.cell.CellSignal
import app.databinding.ItemHeaderBinding
import app.databinding.StatusPanelBinding
import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.data.models.stats.UniqueBaseCell
import net.fenrolia.surveyapp.ui.NodeListActivity
import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter
import app.support.SignalStrengthColors
import net.fenrolia.surveyapp.data.signal.CdmaSignalLevel
import net.fenrolia.surveyapp.data.signal.GsmSignalLevel
import net.fenrolia.surveyapp.data.signal.LteSignalLevel
import net.fenrolia.surveyapp.data.signal.UmtsSignalLevel

class CellAdapter(
	private val context: Context,
	private var serving: CellSignal?,
	private val data: ArrayList<UniqueBaseCell>,
	private val listType: NodeListActivity.NodeListType?
) : SectionedRecyclerViewAdapter<CellAdapter.ViewHolder>(),
	NodeListActivity.NodeAdapter<UniqueBaseCell, CellSignal> {
	/**
	 * One dialog helper serves the click handlers of both sections.
	 */
	private val dialogInfo: DialogInfo = DialogInfo(context)
	
	/**
	 * Section 0 reports one row only when serving is known, and no row while serving is null.
	 */
	override fun getItemCount(section: Int): Int {
		return when (section) {
			0 -> if (serving != null) 1 else 0
			1 -> data.size
			else -> 0
		}
	}
	
	
	@SuppressLint("NotifyDataSetChanged")
	override fun update(data: List<UniqueBaseCell>?, serving: CellSignal?) {
		// A null list leaves the current rows untouched, while an empty list clears them.
		if (data != null) {
			this.data.clear()
			this.data.addAll(data)
		}
		// A null serving cell keeps the previous one, so once a serving cell is known, update
		// cannot hide section 0 again.
		if (serving != null) {
			this.serving = serving
		}
		notifyDataSetChanged()
	}
	
	
	override fun onBindHeaderViewHolder(holder: ViewHolder, section: Int) {
		if (holder.headerName != null) {
			// Starts empty, so section 1 gets a blank header when listType is null or any value
			// other than CELL_SEEN and CELL_VISIBLE.
			var headerText: CharSequence = ""
			when (section) {
				0 -> headerText = context.getText(R.string.cell_list_serving)
				1 -> when (listType) {
					NodeListActivity.NodeListType.CELL_SEEN -> headerText = context.getText(R.string.report_total_cell)
					NodeListActivity.NodeListType.CELL_VISIBLE -> headerText = context.getText(R.string.cell_list_title)
					else -> {}
				}
			}
			holder.headerName!!.text = headerText
		}
	}
	
	override fun onBindViewHolder(holder: ViewHolder, section: Int, position: Int, relativePosition: Int) {
		when (section) {
			0 -> if (serving != null) {
				if (holder.cgi != null) {
					// Produces text such as "<radioName>: <displayId>" from the serving cell.
					holder.cgi!!.text = String.format(
						"%s: %s",
						serving!!.radioName,
						serving!!.displayId
					)
				}
				if (holder.signalSection != null) {
					holder.signalSection!!.visibility = View.VISIBLE
				}
				// Extra details appear only when they are non-null and non-empty. Otherwise the
				// line is hidden, so a recycled row does not keep older text.
				if (serving!!.signalDetails != null && serving!!.signalDetails != "") {
					if (holder.extraIdentifiers != null) {
						holder.extraIdentifiers!!.visibility = View.VISIBLE
					}
					if (holder.extraIdentifiers != null) {
						holder.extraIdentifiers!!.text = serving!!.signalDetails
					}
				} else {
					if (holder.extraIdentifiers != null) {
						holder.extraIdentifiers!!.visibility = View.GONE
					}
				}
				if (holder.signalStrengthText != null) {
					// Fills the signal_strength_dbm template with the dBm value, or "???" when
					// hasValidSignalStrength() is false.
					holder.signalStrengthText!!.text = String.format(
						context.getString(R.string.signal_strength_dbm),
						if (serving!!.hasValidSignalStrength()) serving!!.dbm.toString() else UNKNOWN_SIGNAL
					)
				}
				SignalStrengthColors.applyCellSignal(
					context.resources,
					holder.signalStrengthImage,
					serving
				)
				if (holder.cellSection != null) {
					// The serving cell is copied into a local, so the click handler opens the cell
					// that was bound now even if update later replaces serving.
					val servingCell = serving!!
					holder.cellSection!!.setOnClickListener { dialogInfo.showNodeInfo(servingCell) }
				}
			}
			1 -> {
				val instance = data[position]
				if (holder.cgi != null) {
					holder.cgi!!.text = String.format(
						"%s: %s",
						instance.cellTypeName,
						instance.cgi
					)
				}
				if (listType == NodeListActivity.NodeListType.CELL_VISIBLE) {
					if (holder.signalSection != null) {
						holder.signalSection!!.visibility = View.VISIBLE
					}
					// A null or empty extras string hides the extra line. Otherwise that line is
					// shown with the string.
					if (instance.extraFieldsString == null || instance.extraFieldsString.length == 0) {
						if (holder.extraIdentifiers != null) {
							holder.extraIdentifiers!!.visibility = View.GONE
						}
					} else {
						if (holder.extraIdentifiers != null) {
							holder.extraIdentifiers!!.visibility = View.VISIBLE
						}
						if (holder.extraIdentifiers != null) {
							holder.extraIdentifiers!!.text = instance.extraFieldsString
						}
					}
					if (holder.cellSection != null) {
						holder.cellSection!!.setOnClickListener { dialogInfo.showNodeInfo(instance) }
					}
					if (holder.signalStrengthText != null) {
						holder.signalStrengthText!!.text = String.format(
							context.getString(R.string.signal_strength_dbm),
							if (instance.hasValidSignalStrength()) instance.signalStrength.toString() else UNKNOWN_SIGNAL
						)
					}
					SignalStrengthColors.applyCellSignal(
						context.resources,
						holder.signalStrengthImage,
						null
					)
					// The row's own level from its dBm, as DataService recomputes it; other types
					// get level 0.
					holder.signalStrengthImage?.setImageLevel(when (instance.cellTypeName) {
						"GSM" -> GsmSignalLevel.getLevel(instance.signalStrength)
						"CDMA" -> CdmaSignalLevel.getLevel(instance.signalStrength)
						"WCDMA" -> UmtsSignalLevel.getLevel(instance.signalStrength)
						"LTE" -> LteSignalLevel.getLevel(instance.signalStrength)
						else -> 0
					})
				} else {
					// Rows in any list type other than CELL_VISIBLE hide the extra line and the
					// signal panel and drop the click listener. This stops a recycled holder from
					// keeping these from an earlier CELL_VISIBLE bind.
					if (holder.extraIdentifiers != null) {
						holder.extraIdentifiers!!.visibility = View.GONE
					}
					if (holder.signalSection != null) {
						holder.signalSection!!.visibility = View.GONE
					}
					if (holder.cellSection != null) {
						holder.cellSection!!.setOnClickListener(null)
					}
				}
			}
		}
	}
	
	/**
	 * Always reports two sections, even when both are empty. getItemCount decides how many rows
	 * each section shows.
	 */
	override fun getSectionCount(): Int {
		return 2
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		
		// Only a viewType equal to VIEW_TYPE_HEADER gets the header layout. Every other value gets
		// the status panel layout.
		val binding: ViewDataBinding = when (viewType) {
			VIEW_TYPE_HEADER -> ItemHeaderBinding.inflate(inflater, parent, false)
			else -> StatusPanelBinding.inflate(inflater, parent, false)
		}
		
		return ViewHolder(binding)
	}
	
	/**
	 * Exposes the views of either layout as nullable fields. Fields that belong to the other
	 * layout stay null.
	 */
	class ViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
		var cgi: TextView? = null
			private set
		var extraIdentifiers: TextView? = null
			private set
		var signalStrengthImage: ImageView? = null
			private set
		var signalStrengthText: TextView? = null
			private set
		var signalSection: LinearLayout? = null
			private set
		var cellSection: LinearLayout? = null
			private set
		var headerName: TextView? = null
			private set
		
		/**
		 * Fields are assigned by the binding's runtime type. A binding of any other type leaves
		 * every field null.
		 */
		init {
			if (binding is StatusPanelBinding) {
				cgi = binding.titleText
				extraIdentifiers = binding.valueText
				signalStrengthImage = binding.iconView
				signalStrengthText = binding.subtitleText
				signalSection = binding.panelLayout
				cellSection = binding.rootLayout
			} else if (binding is ItemHeaderBinding) {
				headerName = binding.headerText
			}
		}
	}
	
	companion object {
		private const val VIEW_TYPE_HEADER = -2
		/**
		 * Shown in place of the dBm value when a cell has no valid signal strength.
		 */
		private const val UNKNOWN_SIGNAL = "???"
	}
}
