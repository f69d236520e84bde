/*
 * Builds the paged series list for a category and exposes it as LiveData. Each loadSeries call
 * swaps in a new LiveData object, so observers must subscribe again.
 */
package com.welbera.androidiptv.main.series

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.repository.RemoteRepository
import app.repository.SeriesRepository
import com.welbera.androidiptv.main.content.ContentViewModel
import com.welbera.dataprovider.models.Series

class SeriesViewModel(
    remoteRepository: RemoteRepository,
    private val seriesRepository: SeriesRepository
) : ContentViewModel(remoteRepository) {

    /**
     * Holds no value until the first loadSeries call, so an observer attached earlier receives
     * nothing.
     */
    var seriesList : LiveData<PagedList<Series>> = MutableLiveData()

    fun loadSeries(categoryId: Int) {
        val pagedSeries = seriesRepository.pagedSeriesByCategory(categoryId)
        // Pages hold 50 items, the first load asks for 100, and more items load when access comes
        // within 100 of a loaded edge. At most 250 items stay in memory, which is the smallest
        // size Paging accepts here, since it needs at least pageSize + 2 × prefetchDistance = 50 +
        // 200 = 250.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(50)
            .setPrefetchDistance(100)
            .setInitialLoadSizeHint(100)
            .setMaxSize(250)
            .build()

        seriesList =  pagedSeries.toLiveData(config)
    }
}
