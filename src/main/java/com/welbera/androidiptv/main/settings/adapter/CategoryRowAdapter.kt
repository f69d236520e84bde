/*
 * Drives the settings screen's outer list of category rows, giving each row a horizontal grid
 * backed by its own SettingsAdapter. The focus and click callbacks are copied into each presenter
 * when it is created, so they must be set before rows are bound; later calls to the setters do not
 * reach presenters already made. Data reaches a row through submitData, which looks up the
 * presenter by the same row id used when binding.
 */
package com.welbera.androidiptv.main.settings.adapter

import androidx.leanback.widget.BaseGridView
import app.model.Row
import app.model.SettingItem
import com.welbera.androidiptv.main.content.ContentRowAdapter

class CategoryRowAdapter : ContentRowAdapter() {
    private var onItemFocused: ((Int, SettingItem) -> Unit)? = null
    private var onItemClicked: ((Int, SettingItem) -> Unit)? = null
    override fun createPresenter(position: Int): SettingsAdapter {
        val presenter = SettingsAdapter()
        presenter.onItemFocused = onItemFocused
        presenter.onItemClicked = onItemClicked
        return presenter
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        // Items that are not a Row are skipped, and the holder is left as it was.
        val item = getItem(position) as? Row
        item?.let { row ->
            holder.binding.apply {
                // Set section label
                txtRowTitle.text = row.title

                // Share the view pool across rows
                rowContent.setRecycledViewPool(recycledViewPool)

                // Adapter for this row
                val presenter = getPresenter(row.id)

                // Configure the row's grid
                rowContent.apply {
                    setLoopable(true)
                    adapter = presenter

                    // The focused card is held at the 12% key line from the grid's start instead
                    // of snapping to the edges.
                    setWindowAlignment(BaseGridView.WINDOW_ALIGN_NO_EDGE)
                    setWindowAlignmentOffsetPercent(12f)
                    setWindowAlignmentPreferKeyLineOverLowEdge(true)
                }
            }
        }
    }

    fun setOnItemFocused(block: ((Int, SettingItem) -> Unit)?) {
        onItemFocused = block
    }

    fun setOnItemClicked(block: ((Int, SettingItem) -> Unit)?) {
        onItemClicked = block

    }

    fun submitData(row: Int, data: List<SettingItem>) {
        // Get presenter for this row
        val adapter = getPresenter(row) as? SettingsAdapter

        // Submit data based on row ID
        adapter?.submitList(data)
    }
}
