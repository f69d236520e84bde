/*
 * Shows a row of mixed items as posters with titles, binding AppNotification and Trending by
 * backdrop and title and AppItem by banner and name. ListAdapter diffs submitted lists with
 * MenuDiffCallback. Each bound view forwards focus and clicks, with its current position and bound
 * model, to the adapter's listeners. Those listeners are read when the event fires, so they can be
 * set or swapped after binding. dispatchFocus raises the focus callback for a position without any
 * view gaining focus.
 */
package com.welbera.androidiptv.main.home.carousel

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.FacetProvider
import androidx.leanback.widget.ItemAlignmentFacet
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.diff.MenuDiffCallback
import app.event.layoutInflator
import app.ui.binding.CarouselItemBinding
import coil.api.load
import com.welbera.dataprovider.models.AppItem
import com.welbera.dataprovider.models.AppNotification
import com.welbera.dataprovider.models.Trending

class CarouselAdapter: ListAdapter<Any, CarouselAdapter.CarouselViewHolder>(MenuDiffCallback()) {

    /**
     * Receives position and item when a card gains focus; while null, focus events are dropped.
     */
    var focusListener: ((Int, Any) -> Unit)? = null
    var clickListener: ((Int, Any) -> Unit)? = null

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        return CarouselViewHolder(CarouselItemBinding.inflate(parent.layoutInflator, parent, false))
    }

    fun dispatchFocus(position: Int) {
        // Positions at or past itemCount are ignored, so an empty list never dispatches.
        if (position < itemCount) {
            focusListener?.invoke(position, getItem(position))
        }
    }

    inner class CarouselViewHolder(private val binding: CarouselItemBinding): RecyclerView.ViewHolder(binding.root),
        FacetProvider {
        /**
         * Every request, whatever class is asked for, gets a fresh default ItemAlignmentFacet.
         */
        override fun getFacet(facetClass: Class<*>?): Any {
            return ItemAlignmentFacet()
        }

        /**
         * A null item skips binding entirely, so the view keeps whatever an earlier bind set.
         */
        fun bind(item: Any?) {
            item?.let { model ->
                binding.root.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) focusListener?.invoke(adapterPosition, model)
                }
                // adapterPosition is read at click time, so it follows moves made after binding.
                binding.root.setOnClickListener {
                    clickListener?.invoke(adapterPosition, model)
                }
                // Items of any other type still get listeners but no image or title.
                when (model) {
                    is AppNotification -> {
                        binding.imgPoster.load(model.backdrop) {
                            // All three types request the same 600 by 400 decode size.
                            size(600, 400)
                        }
                        binding.txtMovieTitle.text = model.title
                    }
                    is Trending -> {
                        binding.imgPoster.load(model.backdrop) {
                            size(600, 400)
                        }
                        binding.txtMovieTitle.text = model.title
                    }
                    is AppItem -> {
                        binding.imgPoster.load(model.banner) {
                            size(600, 400)
                        }
                        binding.txtMovieTitle.text = model.name
                    }
                }
            }
        }
    }
}
