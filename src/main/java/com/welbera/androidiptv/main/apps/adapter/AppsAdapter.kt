/*
 * Shows app items as tiles in a grid. Callers set click and focus callbacks, and each tile calls
 * them with the item at its current position. setSelectedPosition fires the focus callback without
 * a real focus change.
 */
package com.welbera.androidiptv.main.apps.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.event.layoutInflator
import app.ui.binding.CarouselItemBinding
import app.ui.diff.MenuDiffCallback
import coil.api.load
import com.welbera.dataprovider.models.AppItem

/**
 * Grid of app store tiles (banner and name); reports focus and click of a tile separately.
 */
class AppsAdapter : ListAdapter<AppItem, AppsAdapter.AppViewHolder>(MenuDiffCallback()) {

    /**
     * Null until set, and events before then are ignored. Both are read when an event fires, so a
     * later setter also reaches tiles that already exist.
     */
    private var onItemClick: ((AppItem) -> Unit)? = null
    private var onItemFocus: ((AppItem) -> Unit)? = null

    fun setOnItemClick(listener: (AppItem) -> Unit) {
        onItemClick = listener
    }

    fun setOnItemFocus(listener: (AppItem) -> Unit) {
        onItemFocus = listener
    }

    /**
     * Treats the tile at position as the selected one, as if it had been focused.
     */
    fun setSelectedPosition(position: Int) {
        // Out-of-range positions do nothing, including every position on an empty list; for
        // example, position 3 with 3 items is skipped.
        if (position in 0 until itemCount) onItemFocus?.invoke(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder =
        AppViewHolder(CarouselItemBinding.inflate(parent.layoutInflator, parent, false))

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class AppViewHolder(private val binding: CarouselItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Each holder sets its listeners once and looks up the item by adapterPosition when
            // they fire, so a recycled holder reports the item it shows now. NO_POSITION means the
            // tile was removed or is not yet laid out, and it is skipped.
            binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus && adapterPosition != RecyclerView.NO_POSITION)
                    onItemFocus?.invoke(getItem(adapterPosition))
            }
            binding.root.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION)
                    onItemClick?.invoke(getItem(adapterPosition))
            }
        }

        fun bind(app: AppItem) {
            // The banner is requested at 600x400, whatever the view's size.
            binding.imgPoster.load(app.banner) {
                size(600, 400)
            }
            binding.txtMovieTitle.text = app.name
        }
    }
}
