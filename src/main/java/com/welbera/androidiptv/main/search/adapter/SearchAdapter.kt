/*
 * Shows paged search results either as focusable poster tiles or, for entries whose type is
 * "live", as channel rows with a name. The adapter chooses a layout for each item's type, and both
 * holders fill their views through ResultBinder. Focus and click events look up the item at the
 * holder's current position and pass it to focusListener and clickListener, which the caller sets.
 */
package com.welbera.androidiptv.main.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.diff.MenuDiffCallback
import app.event.layoutInflator
import app.ui.binding.SearchChannelBinding
import app.ui.binding.SearchItemBinding
import coil.api.load
import com.easydeluxe.qd.R
import com.welbera.dataprovider.models.SearchResult

/**
 * Items are compared with MenuDiffCallback whenever a new paged list is submitted.
 */
class SearchAdapter : PagedListAdapter<SearchResult, androidx.recyclerview.widget.RecyclerView.ViewHolder>(MenuDiffCallback<SearchResult>()) {
    /**
     * Called with the item whose row gains focus; if it is left null, focus only scales the row.
     */
    var focusListener: ((SearchResult) -> Unit)? = null
    /**
     * Called with the clicked item; rows without a loaded item never call it.
     */
    var clickListener: ((SearchResult) -> Unit)? = null

    // 0: empty list, 1: poster item, 2: live channel
    override fun getItemViewType(position: Int): Int = currentList?.let {
        // A list that exists but holds no items also yields 0.
        if (it.isNullOrEmpty()) {
            0
        } else {
            // With placeholders, getItem returns null for positions not yet loaded, so those rows
            // get type 1 until their data arrives; the getItem call also makes the paged list load
            // around that position.
            if (getItem(position)?.type == "live") {
                2
            } else {
                1
            }
        }
    } ?: 0

    // A focused row can lose focus after its item was removed (NO_POSITION), e.g. on a new query
    private fun itemAt(position: Int) = if (position == RecyclerView.NO_POSITION) null else getItem(position)

    /**
     * A null item, which is an unloaded placeholder, is passed on as null, and the holder then
     * shows an unfocusable blank row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ResultBinder)?.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 (empty list) and type 2 both fall into the else branch and get the channel
        // layout.
        return when (viewType) {
            1 -> {
                val binding = SearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemViewHolder(binding)
            }
            else -> {
                val binding = SearchChannelBinding.inflate(parent.layoutInflator, parent, false)
                ChannelViewHolder(binding)
            }
        }
    }
    inner class ItemViewHolder(private val binding: SearchItemBinding) : RecyclerView.ViewHolder(binding.root), ResultBinder {
        init {
            // The itemAt result goes through let rather than ?.let, so a row with a null item
            // still reaches the else branch and has its scale reset, but no listener is called.
            // For example, a focused loaded tile grows to 105% and shrinks back to 100% when it
            // loses focus.
            binding.root.setOnFocusChangeListener { v, hasFocus ->
                itemAt(adapterPosition).let {
                    if (hasFocus && it != null) {
                        v.scaleX = 1.05f
                        v.scaleY = 1.05f
                        focusListener?.invoke(it)
                    } else {
                        v.scaleX = 1f
                        v.scaleY = 1f
                    }
                }

            }
            // Clicks on a placeholder or a removed row do nothing.
            binding.root.setOnClickListener { itemAt(adapterPosition)?.let { clickListener?.invoke(it) } }
        }

        override fun bind(result: SearchResult?) {
            if (result != null) {
                binding.root.apply {
                    // Only loaded items can take focus, so D-pad navigation skips placeholder
                    // rows.
                    isFocusable = true
                }
                // The vertical poster drawable shows while the image loads and if loading fails.
                binding.imgPoster.load(result.cover) {
                    placeholder(R.drawable.vertical_poster)
                    error(R.drawable.vertical_poster)
                }
            } else {
                binding.root.apply {
                    isFocusable = false
                }
                // Resets the image so that a recycled holder does not keep showing the previous
                // poster.
                binding.imgPoster.load(R.drawable.vertical_poster)
            }
        }
    }

    /**
     * Handles focus and clicks the same way as ItemViewHolder and also shows the channel name.
     */
    inner class ChannelViewHolder(private val binding: SearchChannelBinding) : RecyclerView.ViewHolder(binding.root), ResultBinder {
        init {
            binding.root.setOnFocusChangeListener { v, hasFocus ->
                itemAt(adapterPosition).let {
                    if (hasFocus && it != null) {
                        v.scaleX = 1.05f
                        v.scaleY = 1.05f
                        focusListener?.invoke(it)
                    } else {
                        v.scaleX = 1f
                        v.scaleY = 1f
                    }
                }

            }
            binding.root.setOnClickListener { itemAt(adapterPosition)?.let { clickListener?.invoke(it) } }
        }

        override fun bind(result: SearchResult?) {
            if (result != null) {
                binding.root.apply {
                    isFocusable = true
                }
                binding.imgIcon.load(result.cover) {
                    placeholder(R.drawable.vertical_poster)
                    error(R.drawable.vertical_poster)
                }
                binding.txtChannelName.text = result.name
            } else {
                binding.root.apply {
                    isFocusable = false
                }
                binding.imgIcon.load(R.drawable.vertical_poster)
                // A recycled holder would keep the previous channel name.
                binding.txtChannelName.text = null
            }
        }
    }
    /**
     * Lets onBindViewHolder bind either kind of holder without knowing which one it has.
     */
    interface ResultBinder {
        fun bind(result: SearchResult?)
    }
}
