/*
 * Shows series in a five-column grid. It loads the list when the view is created and reloads it
 * whenever the main view model sends an Int event, which is used as the category id. Focusing a
 * series asks the view model for its info, and clicking one opens its seasons. Because loadSeries
 * replaces the seriesList LiveData, every load is followed by a new observe call.
 */
package com.welbera.androidiptv.main.series

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import app.di.ViewModelFactory
import com.welbera.androidiptv.main.content.ContentFragment
import com.welbera.androidiptv.main.series.di.SeriesAdapter
import com.welbera.dataprovider.models.Series

class SeriesFragment(
    factory: ViewModelFactory,
    private val adapter: SeriesAdapter
) : ContentFragment(factory) {
    override val contentViewModel: SeriesViewModel by viewModels { factory }

    private val onSeriesFocused: (Series) -> Unit = {
        contentViewModel.loadSeriesInfo(it.seriesId)
    }

    private val onSeriesClicked: (Series) -> Unit = {
        navigateToSeasons(it.seriesId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.onItemSelected = onSeriesFocused
        adapter.onItemClicked = onSeriesClicked

        // Events that are not Int values are ignored.
        mainViewModel.events.observe(viewLifecycleOwner) {
            (it as? Int)?.let { id -> reloadSeries(id) }
        }

        binding.rvContent.apply {
            windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
            // Keeps the focused row about a third of the way down the grid rather than at an edge.
            windowAlignmentOffsetPercent = 32f
            isWindowAlignmentPreferKeyLineOverLowEdge = true
            setNumColumns(5)
            this.adapter = this@SeriesFragment.adapter
        }

        if (!isViewDestroyed)
            // Must run before observeSeries, which observes whichever seriesList object exists at
            // the moment it is called.
            contentViewModel.loadSeries(-1)

        observeSeries()
    }

    private fun reloadSeries(id: Int) {
        // Detaches from the old LiveData before loadSeries replaces the field; after that the old
        // object can no longer be reached, and its observer would stay attached.
        contentViewModel.seriesList.removeObservers(viewLifecycleOwner)
        contentViewModel.loadSeries(id)
        observeSeries()
    }

    private fun observeSeries() {
        contentViewModel.seriesList.observe(viewLifecycleOwner) {
            // Once the new list has been diffed and committed, selection moves back to the first
            // item.
            adapter.submitList(it) {
                adapter.selectItem(0)
            }
        }
    }
}
