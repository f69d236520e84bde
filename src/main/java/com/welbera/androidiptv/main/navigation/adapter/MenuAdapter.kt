package com.welbera.androidiptv.main.navigation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MenuItemBinding
import app.ui.diff.MenuDiffCallback
import com.welbera.dataprovider.models.Menu

/**
 * Holds Menu rows and lets DiffUtil compare successive lists through MenuDiffCallback, so only
 * changed rows rebind.
 */
class MenuAdapter :
    ListAdapter<Menu, MenuAdapter.MenuViewHolder>(MenuDiffCallback()) {

    /**
     * Receives the clicked adapter position together with its Menu item; when null, clicks do
     * nothing.
     */
    var onItemClickListener: ((position: Int, data: Menu) -> Unit)? = null

    inner class MenuViewHolder(private val binding: MenuItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The position is read at click time, not captured at bind time, so the listener
                // still gets the current row after items move; a row being relaid out has none.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.invoke(adapterPosition, getItem(adapterPosition))
            }
        }

        fun bind(data: Menu) {
            binding.title.text = data.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val itemBinding = MenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MenuViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
