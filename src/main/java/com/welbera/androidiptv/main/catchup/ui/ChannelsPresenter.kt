/*
 * Feeds a paged list of channels into search-channel item views, diffed with MenuDiffCallback, and
 * hands the focused or clicked channel to two optional callbacks. Each holder looks its channel up
 * by adapter position at the moment the event fires. Callbacks can therefore be set or changed
 * after binding, and a recycled holder reports the channel it currently shows.
 */
package com.welbera.androidiptv.main.catchup.ui

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.event.layoutInflator
import app.ui.binding.SearchChannelBinding
import app.ui.diff.MenuDiffCallback
import coil.api.load
import com.easydeluxe.qd.R
import com.welbera.dataprovider.models.Channel

/**
 * Paged catch-up channels, each a logo and a name; placeholder rows stay unfocusable until their
 * channel loads.
 */
class ChannelsPresenter :
    PagedListAdapter<Channel, ChannelsPresenter.ChannelViewHolder>(MenuDiffCallback()) {

    var focusListener: ((Channel) -> Unit)? = null
    var clickListener: ((Channel) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder =
        ChannelViewHolder(SearchChannelBinding.inflate(parent.layoutInflator, parent, false))

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        // getItem returns null for a row whose page is not loaded yet, and it also asks the paged
        // list to load around this position.
        holder.bind(getItem(position))
    }

    inner class ChannelViewHolder(private val binding: SearchChannelBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnFocusChangeListener { v, hasFocus ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnFocusChangeListener
                if (hasFocus) {
                    // A focused row grows by 5% and goes back to scale 1 when focus leaves.
                    v.scaleX = 1.05f
                    v.scaleY = 1.05f
                    getItem(adapterPosition)?.let { focusListener?.invoke(it) }
                } else {
                    v.scaleX = 1f
                    v.scaleY = 1f
                }
            }
            binding.root.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(adapterPosition)?.let { clickListener?.invoke(it) }
            }
        }

        fun bind(channel: Channel?) {
            // A null channel is a placeholder, so focus skips it until it is rebound with data.
            binding.root.isFocusable = channel != null
            binding.txtChannelName.text = channel?.name
            binding.imgIcon.load(channel?.streamIcon) {
                placeholder(R.drawable.vertical_poster)
                error(R.drawable.vertical_poster)
            }
        }
    }
}
