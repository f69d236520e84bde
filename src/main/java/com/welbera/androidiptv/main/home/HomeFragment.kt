package com.welbera.androidiptv.main.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.di.ViewModelFactory
import app.event.Backdrop
import app.model.Row
import com.welbera.androidiptv.dialog.NotificationDialog
import com.welbera.androidiptv.main.content.ContentFragment
import com.welbera.androidiptv.main.content.ContentRowAdapter
import com.welbera.androidiptv.main.home.carousel.CarouselAdapter
import com.welbera.androidiptv.main.home.carousel.HomeRowsAdapter
import com.welbera.dataprovider.models.AppItem
import com.welbera.dataprovider.models.AppNotification
import com.welbera.dataprovider.models.Trending

/**
 * Home screen: one carousel per row of HomeViewModel.getCategories(), filled by row id.
 */
class HomeFragment(
    factory: ViewModelFactory,
    private val adapter: HomeRowsAdapter
) : ContentFragment(factory) {

    override val contentViewModel: HomeViewModel by viewModels { factory }

    /**
     * Focus shows the item's details and backdrop; movies and series load theirs from the server.
     */
    private val onItemFocus: (Int, Any) -> Unit = { _, item ->
        when (item) {
            is AppNotification -> {
                // A notification needs nothing from the server, so both pending jobs are
                // cancelled, and a late result for the previous item cannot replace these details.
                contentViewModel.cancelLoadJob()
                contentViewModel.cancelYoutubeJob()
                details.clear()
                details.setLine1(item.title)
                details.setLine3(item.description)
                mainViewModel.backdrop.value = Backdrop(item.backdrop)
            }
            is Trending -> {
                // Any type other than TYPE_SERIES is treated as a movie.
                if (item.type == AppNotification.TYPE_SERIES) contentViewModel.loadSeriesInfo(item.id)
                else contentViewModel.loadMovieInfo(item.id)
            }
            is AppItem -> {
                mainViewModel.backdrop.value = Backdrop(item.banner)
                contentViewModel.showApp(item)
            }
        }
    }

    /**
     * A notification opens in a dialog, a series opens its seasons, a movie plays and an app is
     * launched as in the app store.
     */
    private val onItemClick: (Int, Any) -> Unit = { _, item ->
        when (item) {
            is AppNotification -> NotificationDialog.Builder(childFragmentManager)
                .setNotification(item).show()
            is Trending -> {
                if (item.type == AppNotification.TYPE_SERIES) navigateToSeasons(item.id)
                else contentViewModel.loadMovie(item.id)
            }
            is AppItem -> launchApp(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, not onViewCreated, so data loads once per fragment and not again each
        // time the view is recreated.
        contentViewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each row's carousel copies the listeners when it is made, so they are set first.
        adapter.focusListener = onItemFocus
        adapter.clickListener = onItemClick
        binding.rvContent.adapter = adapter
        // Rows go in before the observers below, because submitRow looks up each row's carousel by
        // id and drops the items when none is found.
        adapter.submitList(contentViewModel.getCategories())

        // Each id must match a Row id from getCategories().
        contentViewModel.notifications.observe(viewLifecycleOwner) { submitRow(1, it) }
        contentViewModel.topPicks.observe(viewLifecycleOwner) { submitRow(4, it) }
        contentViewModel.newMovies.observe(viewLifecycleOwner) { submitRow(2, it) }
        contentViewModel.newSeries.observe(viewLifecycleOwner) { submitRow(3, it) }
        contentViewModel.apps.observe(viewLifecycleOwner) { submitRow(5, it) }
        // A null event is ignored.
        contentViewModel.movieEvent.observe(viewLifecycleOwner) { movie ->
            movie?.let { playMovie(it) }
        }
    }

    /**
     * Fills the carousel of the row with that id; once the selected row has its items, the
     * details of its selected item are shown again.
     */
    private fun submitRow(rowId: Int, items: List<Any>?) {
        (adapter.getPresenter(rowId) as? CarouselAdapter)?.submitList(items) {
            // The diff finishes later, possibly after the view is gone, when binding can no longer
            // be used.
            if (isViewDestroyed) return@submitList
            // With nothing selected the position is -1, so the first row is checked.
            val rowPosition = binding.rvContent.selectedPosition.coerceAtLeast(0)
            // Details are only refreshed for the selected row, so an update to another row cannot
            // replace what is shown.
            if ((adapter.currentList.getOrNull(rowPosition) as? Row)?.id != rowId) return@submitList
            val row = binding.rvContent.findViewHolderForAdapterPosition(rowPosition)
                    as? ContentRowAdapter.RowViewHolder
            // An off-screen row has no holder, so its item 0 is used.
            adapter.dispatchItemFocus(rowPosition, row?.binding?.rowContent?.selectedPosition?.coerceAtLeast(0) ?: 0)
        }
    }
}
