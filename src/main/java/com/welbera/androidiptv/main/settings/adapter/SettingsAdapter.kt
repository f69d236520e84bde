/*
 * Shows one row's setting entries as cards, diffed through MenuDiffCallback when a new list is
 * submitted. A focused card grows to 1.01 scale and shrinks back when it loses focus. Focus and
 * clicks are passed to the callbacks with the holder's adapter position and the bound item. The
 * callbacks are read when an event fires, so replacing them on the adapter affects holders that
 * already exist.
 */
package com.welbera.androidiptv.main.settings.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.event.layoutInflator
import app.model.SettingItem
import app.ui.binding.SettingItemBinding
import app.ui.diff.MenuDiffCallback
import coil.api.load

class SettingsAdapter :
    ListAdapter<SettingItem, SettingsAdapter.SettingViewHolder>(MenuDiffCallback()) {
    var onItemFocused: ((Int, SettingItem) -> Unit)? = null
    var onItemClicked: ((Int, SettingItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        val binding = SettingItemBinding.inflate(parent.layoutInflator, parent, false)
        return SettingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class SettingViewHolder(
        private val binding: SettingItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listeners set here are replaced by the ones in bind, which scale the row the same
            // way.
            binding.root.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    view.scaleX = 1.01f
                    view.scaleY = 1.01f
                    onItemFocused?.invoke(adapterPosition, getItem(adapterPosition))
                } else {
                    view.scaleX = 1f
                    view.scaleY = 1f
                }
            }

            binding.root.setOnClickListener {
                onItemClicked?.invoke(adapterPosition, getItem(adapterPosition))
            }
        }

        fun bind(item: SettingItem) {
            binding.apply {
                // These listeners report the item captured at bind time, while the position is
                // read when the event happens.
                this.root.setOnFocusChangeListener { view, hasFocus ->
                    view.scaleX = if (hasFocus) 1.01f else 1f
                    // scaleY copies scaleX so both axes match.
                    view.scaleY = view.scaleX
                    if (hasFocus)
                        onItemFocused?.invoke(adapterPosition, item)
                }

                this.root.setOnClickListener {
                    onItemClicked?.invoke(adapterPosition, item)
                }

                imgIcon.load(item.icon)

                txtSettingTitle.text = item.title
                // Entries built with an empty subtitle, such as Update EPG, leave this line blank.
                txtSettingSubtitle.text = item.subtitle
            }
        }
    }
}
