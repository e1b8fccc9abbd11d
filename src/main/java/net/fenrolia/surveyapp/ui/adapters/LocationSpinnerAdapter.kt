/*
 * Renders a list of LocationSample as spinner rows, for both the closed view and the drop-down,
 * from one data-binding layout. getView and getDropDownView share getBinding, which inflates a new
 * binding or reuses the one kept in a recycled view's tag. Both then call setupView, which fills
 * the area-name and lat/long texts. Position 0 always shows the all-locations label rather than
 * that sample's own data.
 */
package net.fenrolia.surveyapp.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import geo.LocationSample
import app.databinding.LocationTextsBinding as ChooseLocationSpinnerDropDownItemBinding

import net.fenrolia.surveyapp.R

class LocationSpinnerAdapter(
    context: Context, private val data: List<LocationSample>
) : ArrayAdapter<LocationSample?>(context, R.layout.choose_location_spinner_drop_down_item, data) {
    /**
     * Read once from resources at construction and shown only for position 0.
     */
    private val allLocations = context.getString(R.string.all_locations)
    private val layoutInflater: LayoutInflater

    init {
        layoutInflater = LayoutInflater.from(context)
    }

    /**
     * A non-null view is assumed to be one this adapter returned, since both getters store the
     * binding in the root's tag; any other view makes the cast fail.
     */
    private fun getBinding(view: View?, viewGroup: ViewGroup): ChooseLocationSpinnerDropDownItemBinding {
        return if (view == null) ChooseLocationSpinnerDropDownItemBinding.inflate(
            layoutInflater, viewGroup, false
        ) else view.tag as ChooseLocationSpinnerDropDownItemBinding
    }

    private fun setupView(holder: ItemViewHolder, position: Int) {
        val item = data[position]
        // Example: with three samples, row 0 shows all-locations with no lat/long line, while rows
        // 1 and 2 show their area name over lat/long, or lat/long alone in the name field when
        // areaName is null.
        if (position == 0) {
            holder.areaName.text = allLocations
            holder.latLong.visibility = View.GONE
        }
        else {
            item.areaName?.let {
                holder.areaName.text = item.areaName
                holder.latLong.text = item.latLongText()
                holder.latLong.visibility = View.VISIBLE
            } ?: run {
                holder.areaName.text = item.latLongText()
                holder.latLong.visibility = View.GONE
            }
        }
    }

    override fun getDropDownView(position: Int, view: View?, viewGroup: ViewGroup): View {
        val binding = getBinding(view, viewGroup)
        val holder = ItemViewHolder(binding)

        setupView(holder, position)

        // Only drop-down rows get this minimum height; the closed spinner view keeps the layout's
        // own height.
        val rowHeight = context.resources.getDimension(R.dimen.location_drop_down_height).toInt()
        holder.spinnerLL.minimumHeight = rowHeight

        val v = binding.root
        // Storing the binding here lets getBinding reuse it when this view comes back as the
        // recycled view.
        v.tag = binding
        return v
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
        val binding = getBinding(view, viewGroup)
        val holder = ItemViewHolder(binding)

        setupView(holder, position)

        val v = binding.root
        v.tag = binding
        return v
    }

    /**
     * Wraps the binding only to name its three views; a new holder is built on every call and is
     * never stored in the tag.
     */
    class ItemViewHolder(private var binding: ChooseLocationSpinnerDropDownItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val areaName: TextView = binding.areaNameText
        val latLong: TextView = binding.latLongText
        val spinnerLL: LinearLayout = binding.rootLayout
    }
}
