/*
 * Builds home rows, each a titled horizontal grid driven by its own CarouselAdapter. Focus and
 * click listeners are copied into each carousel when it is created, so they must be set on this
 * adapter before rows are created. dispatchItemFocus reaches into a row's carousel to fire focus
 * for an item without a view gaining focus.
 */
package com.welbera.androidiptv.main.home.carousel

import androidx.leanback.widget.BaseGridView
import androidx.recyclerview.widget.RecyclerView
import app.model.Row
import com.welbera.androidiptv.main.content.ContentRowAdapter

class HomeRowsAdapter: ContentRowAdapter() {
    var focusListener: ((Int, Any) -> Unit)? = null
    var clickListener: ((Int, Any) -> Unit)? = null

    override fun createPresenter(position: Int): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        // The listener values are copied here, so setting them later does not reach carousels
        // already created.
        return CarouselAdapter().apply {
            focusListener = this@HomeRowsAdapter.focusListener
            clickListener = this@HomeRowsAdapter.clickListener
        }
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        // Items that are not Row leave the holder unbound.
        val row = getItem(position) as? Row
        row?.let{
            holder.binding.apply {
                txtRowTitle.text = it.title
                rowContent.setRecycledViewPool(recycledViewPool)
                // Presenters are keyed by row id, here and in dispatchItemFocus.
                with(getPresenter(it.id)) {
                    rowContent.apply {
                        isLoopable = true
                        adapter = this@with
                        windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
                        // The focused item is kept 17% in from the start of the row, even at
                        // either end of the list.
                        windowAlignmentOffsetPercent = 17f
                        setWindowAlignmentPreferKeyLineOverLowEdge(true)
                    }
                }
            }
        }
    }

    fun dispatchItemFocus(rowPosition: Int, itemPosition: Int) {
        // A non-Row item, or a presenter that is not a CarouselAdapter, makes this a no-op.
        val row = getItem(rowPosition) as? Row ?: return
        (getPresenter(row.id) as? CarouselAdapter)?.dispatchFocus(itemPosition)
    }
}
