/*
 * Displays categories as rows that show each name, with a lock icon only when the category is
 * locked, and passes a long-pressed row's category to longClickListener. New lists given to
 * submitList are compared with MenuDiffCallback, so only the rows that differ are rebound.
 */
package com.welbera.androidiptv.main.settings.parental.categories

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.event.layoutInflator
import app.ui.binding.ParentalCategoryItemBinding
import app.ui.diff.MenuDiffCallback
import com.easydeluxe.qd.R
import com.welbera.dataprovider.models.Category

class CategoryAdapter : ListAdapter<Category, CategoryAdapter.CategoryViewHolder>(MenuDiffCallback()) {
    /**
     * The owning screen sets this. While it is null, long-presses are consumed and nothing
     * happens.
     */
    var longClickListener: ((Category) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(ParentalCategoryItemBinding.inflate(parent.layoutInflator, parent, false))
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    inner class CategoryViewHolder(private val binding: ParentalCategoryItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnLongClickListener {
                // A row that is being removed or is not yet laid out has no position. The press is
                // consumed before getItem is called with an invalid index.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                getItem(adapterPosition)?.let {
                    longClickListener?.invoke(it)
                }
                true
            }
        }
        fun bind(item: Category) {
            binding.txtTitle.text = item.categoryName
            if (item.isLocked) {
                binding.imageLock.setImageResource(R.drawable.ic_lock_24)
            } else {
                binding.imageLock.setImageDrawable(null)
            }
        }
    }
}
