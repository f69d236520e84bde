/*
 * Outer adapter for a list of rows diffed with MenuDiffCallback. Each row's inner adapter comes
 * from the subclass through createPresenter and is cached by position. Row holders act as leanback
 * FacetProviders so the grid can align items within each row.
 */
package com.welbera.androidiptv.main.content

import android.view.ViewGroup
import androidx.leanback.widget.FacetProvider
import androidx.leanback.widget.ItemAlignmentFacet
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.event.layoutInflator
import app.ui.binding.RowItemBinding
import app.ui.diff.MenuDiffCallback

abstract class ContentRowAdapter : ListAdapter<Any, ContentRowAdapter.RowViewHolder>(MenuDiffCallback()) {

    private val presenters = HashMap<Int, RecyclerView.Adapter<out RecyclerView.ViewHolder>>()
    protected val recycledViewPool: RecyclerView.RecycledViewPool by lazy {
        RecyclerView.RecycledViewPool()
    }

    /**
     * Creates a presenter on the first request for a position and returns that same instance
     * afterwards, so the result is never null. The key is the position, not the item at it.
     */
    fun getPresenter(position: Int): RecyclerView.Adapter<out RecyclerView.ViewHolder>? {
        if (!presenters.containsKey(position)) {
            presenters[position] = createPresenter(position)
        }
        return presenters[position]
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val binding = RowItemBinding.inflate(parent.layoutInflator, parent, false)
        return RowViewHolder(binding)
    }

    abstract fun createPresenter(position: Int): RecyclerView.Adapter<out RecyclerView.ViewHolder>

    inner class RowViewHolder(val binding: RowItemBinding) : RecyclerView.ViewHolder(binding.root),
        FacetProvider {
        // Returns a new facet with one default alignment definition on every call, whatever class
        // is asked for.
        override fun getFacet(facet: Class<*>?): Any {
            return ItemAlignmentFacet().apply {
                alignmentDefs = arrayOf(
                    ItemAlignmentFacet.ItemAlignmentDef()
                )
            }
        }
    }
}
