/*
 * Shows paged movies as poster tiles in a leanback grid and reports focus and clicks through two
 * optional callbacks. Slots not loaded yet arrive as null; they get the default poster and fire no
 * callback. focusItem fires the focus callback for a position without moving focus.
 */
package com.welbera.androidiptv.main.movies.ondemand

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.FacetProvider
import androidx.leanback.widget.ItemAlignmentFacet
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.auth.logDebug
import app.ui.binding.OnDemandItemBinding
import app.ui.diff.MovieDiffCallback
import coil.api.load
import com.easydeluxe.qd.R
import com.welbera.dataprovider.models.Movie

class MoviePosterAdapter : PagedListAdapter<Movie, MoviePosterAdapter.MovieViewHolder>(MovieDiffCallback()) {

    /**
     * Called with the movie whose tile gains focus or is passed to focusItem; when null, nobody is
     * told.
     */
    var focusListener: ((Movie) -> Unit)? = null
    var clickListener: ((Movie) -> Unit)? = null

    init {
        // Stable ids from getItemId let RecyclerView match views to items across list changes.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: MovieViewHolder, position: Int) {
        holder.bindMovie(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieViewHolder {
        val binding = OnDemandItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MovieViewHolder(binding)
    }

    /**
     * Out-of-range positions and unloaded slots do nothing; with 20 items, position 20 is ignored.
     */
    fun focusItem(position: Int) {
        if (position in 0 until itemCount) {
            val item = getItem(position)
            if (item != null) {
                focusListener?.invoke(item)
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // The id is the movie's streamId; a placeholder slot gets a negative id of its own, and
        // with no list set yet every slot shares id 0.
        return if (currentList != null) getItem(position)?.streamId?.toLong() ?: (-1L - position) else 0L
    }

    inner class MovieViewHolder(private val binding: OnDemandItemBinding) : RecyclerView.ViewHolder(binding.root), FacetProvider {
        init {
            binding.root.setOnFocusChangeListener { view, hasFocus ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnFocusChangeListener
                getItem(adapterPosition)?.let { item ->
                    when {
                        hasFocus -> {
                            // Focus enlarges the tile by 5% on each axis, and blur restores it; a
                            // null slot keeps its scale.
                            view.scaleX = 1.05f
                            view.scaleY = 1.05f
                            focusListener?.invoke(item)
                        }
                        else -> {
                            view.scaleY = 1f
                            view.scaleX = 1f
                        }
                    }
                }
            }

            binding.root.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(adapterPosition)?.let {
                    clickListener?.invoke(it)
                }
            }
        }

        fun bindMovie(movie: Movie?) {
            logDebug("Binding Movie now")
            if (movie != null) {
                binding.imgPoster.load(movie.streamIcon) {
                    placeholder(R.drawable.vertical_poster)
                    error(R.drawable.vertical_poster)
                }
            } else {
                // A null slot loads the default poster so that a recycled view does not keep an
                // earlier image.
                binding.imgPoster.load(R.drawable.vertical_poster)
            }
        }

        /**
         * Returns a new facet with one default alignment definition, whatever class is asked for.
         */
        override fun getFacet(facetClass: Class<*>?): Any {
            val facet = ItemAlignmentFacet()
            val facetDef = ItemAlignmentFacet.ItemAlignmentDef()
            facet.setAlignmentDefs(arrayOf(facetDef))

            return facet
        }
    }
}
