/*
 * Shows paged Series posters in a Leanback grid and reports focus and clicks through two optional
 * callbacks. The PagedListAdapter supplies items, which may be null placeholders, and bind loads
 * each cover with coil or a fallback poster drawable. Each ViewHolder installs its focus and click
 * listeners once, at creation, and looks up the item by adapterPosition when an event fires, so a
 * recycled holder reports the item it shows now. Stable ids come from seriesId, so RecyclerView
 * can match views to items across list updates.
 */
package com.welbera.androidiptv.main.series.di

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.FacetProvider
import androidx.leanback.widget.ItemAlignmentFacet
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OnDemandItemBinding
import app.ui.diff.MenuDiffCallback
import coil.api.load
import com.easydeluxe.qd.R
import com.welbera.dataprovider.models.Series

class SeriesAdapter :
    PagedListAdapter<Series, SeriesAdapter.ViewHolder>(MenuDiffCallback()) {
    /**
     * Invoked when an item gains focus or through selectItem; while either callback is null, the
     * safe calls skip it.
     */
    var onItemSelected: ((Series) -> Unit)? = null
    var onItemClicked: ((Series) -> Unit)? = null

    init {
        // This must be set before the adapter is attached, because RecyclerView refuses to change
        // hasStableIds once observers are registered.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            OnDemandItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemId(position: Int): Long {
        // Before a list is submitted every row shares id 0; an unloaded placeholder gets a
        // negative id of its own.
        if (currentList == null) return 0
        // A loaded row with seriesId 42 gets id 42, while a placeholder at position 3 gets -1 - 3
        // = -4, so no two placeholders share an id.
        return getItem(position)?.seriesId?.toLong() ?: (-1L - position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Positions at or past itemCount, and unloaded placeholders, are ignored.
     */
    fun selectItem(position: Int) {
        if (position < itemCount) {
            getItem(position)?.let {
                onItemSelected?.invoke(it)
            }
        }
    }

    inner class ViewHolder(
        private val binding: OnDemandItemBinding
    ) : RecyclerView.ViewHolder(binding.root), FacetProvider {

        init {
            binding.root.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@OnFocusChangeListener

                getItem(adapterPosition)?.let {
                    if (hasFocus) {
                        // Focus scales the poster to 105% and losing focus resets it; placeholders
                        // get neither, because let skips null items.
                        v.scaleX = 1.05f
                        v.scaleY = 1.05f
                        onItemSelected?.invoke(it)
                    } else {
                        v.scaleX = 1f
                        v.scaleY = 1f
                    }
                }
            }
            binding.root.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(adapterPosition)?.let {
                    onItemClicked?.invoke(it)
                }
            }
        }

        // Focused items use a single default alignment definition.
        override fun getFacet(facetClass: Class<*>?): Any =
            ItemAlignmentFacet().apply {
                alignmentDefs = arrayOf(ItemAlignmentFacet.ItemAlignmentDef())
            }


        fun bind(series: Series?) {
            if (series != null) {
                // The stock poster shows while the cover loads or if it fails; placeholders show
                // only the stock poster.
                binding.imgPoster.load(series.cover) {
                    placeholder(R.drawable.vertical_poster)
                    error(R.drawable.vertical_poster)
                }
            } else {
                binding.imgPoster.load(R.drawable.vertical_poster)
            }
        }
    }
}
