/*
 * Shows a list of report tiles. Each bound tile gets its stat text, its title, and a colour: the
 * Wi-Fi colour for WIFI reports and the cell colour otherwise. Percent-duration reports also get a
 * two-slice pie chart. Total Wi-Fi and total cell count reports get a details button that forwards
 * clicks to OnStatClickListener. updateReportList replaces the backing list and redraws every
 * tile.
 */
package net.fenrolia.surveyapp.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.charts.PieChart
import androidx.core.content.ContextCompat
import app.databinding.ReportStatsBaseBinding as ItemReportStatBinding
import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.reports.CountReport
import net.fenrolia.surveyapp.reports.DbmReport
import net.fenrolia.surveyapp.reports.PercentDurationReport
import net.fenrolia.surveyapp.reports.Report
import net.fenrolia.surveyapp.reports.TotalCellReport
import net.fenrolia.surveyapp.reports.TotalWifiReport

class DetailsStatsAdapter(
	private val reportList: ArrayList<Report>,
	private val context: Context,
	private val onStatClickListener: OnStatClickListener
) : RecyclerView.Adapter<DetailsStatsAdapter.ReportViewHolder>() {
	
	private fun setupPieCharts(chart: PieChart, percent: Float, color: Int) {
		// Splits the chart into the given percent and the rest of 100. For example, 37.5 yields
		// slices of 37.5 and 62.5, so the value is expected on a 0–100 scale.
		val entries: List<PieEntry> = arrayListOf(PieEntry(percent), PieEntry(100 - percent))
		val set = PieDataSet(entries)
		set.drawValues = false
		// Colours are applied in entry order: the stat colour for the percent slice and light grey
		// for the rest.
		set.colors = arrayListOf(color, ContextCompat.getColor(context, R.color.light_grey))
		chart.setData(PieData(set))
		chart.setHoleColor(ContextCompat.getColor(chart.context, android.R.color.transparent))
		chart.description.enabled = false
		chart.legend.enabled = false
		// Touch is turned off so the chart does not respond to taps.
		chart.setTouchEnabled(false)
		// Forces a redraw, so the new data and settings show on a recycled chart.
		chart.invalidate()
	}
	
	override fun getItemCount(): Int {
		return reportList.size
	}
	
	@SuppressLint("NotifyDataSetChanged")
	fun updateReportList(items: List<Report>) {
		reportList.clear()
		reportList.addAll(items)
		notifyDataSetChanged()
	}
	
	override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
		val report = reportList[position]
		val statColor =
			ContextCompat.getColor(context, if (report.reportType == Report.ReportType.WIFI) R.color.wifiColor else R.color.cellColor)
		holder.reportStat.text = report.contentText
		holder.reportLabel.text = report.titleText
		// The details section is hidden on every bind and shown again only for total count
		// reports. This stops a recycled holder from keeping a details button from an earlier
		// report.
		holder.binding.detailsSection.visibility = View.GONE
		holder.reportStat.setTextColor(statColor)
		if (report is PercentDurationReport) {
			holder.chart.visibility = View.VISIBLE
			setupPieCharts(holder.chart, report.percent.toFloat(), statColor)
		} else if (report is DbmReport) {
			holder.chart.visibility = View.GONE
		} else if (report is CountReport) {
			holder.chart.visibility = View.GONE
			// Both the report type and the concrete class must match before the details button is
			// shown.
			if (report.reportType == Report.ReportType.WIFI && report is TotalWifiReport) {
				holder.binding.detailsSection.visibility = View.VISIBLE
				holder.binding.detailsButton.setOnClickListener { onStatClickListener.onWifiClick() }
			} else if (report.reportType == Report.ReportType.CELLULAR && report is TotalCellReport) {
				holder.binding.detailsSection.visibility = View.VISIBLE
				holder.binding.detailsButton.setOnClickListener { onStatClickListener.onCellClick() }
			}
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
		val binding = DataBindingUtil.inflate<ItemReportStatBinding>(
			LayoutInflater.from(parent.context),
			R.layout.item_report_stat,
			parent,
			false
		)
		return ReportViewHolder(binding)
	}
	
	/**
	 * Keeps the whole binding, because binding reaches the details section and button directly.
	 */
	class ReportViewHolder(binding: ItemReportStatBinding) :
		RecyclerView.ViewHolder(binding.root) {
		var binding: ItemReportStatBinding = binding
			private set
		val reportStat: TextView = binding.statText
		val reportLabel: TextView = binding.labelText
		val chart: PieChart = binding.pieChart
	}
	
	/**
	 * Receives clicks on the details buttons of the total Wi-Fi and total cell tiles.
	 */
	interface OnStatClickListener {
		fun onWifiClick()
		fun onCellClick()
	}
}
