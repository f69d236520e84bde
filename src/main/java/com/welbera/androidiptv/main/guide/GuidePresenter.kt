package com.welbera.androidiptv.main.guide

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.event.calculateSchedules
import app.repository.ChannelRepository
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.ChannelWithPrograms

/**
 * Guide state: the paged channels of the chosen category, each with its programmes and the gaps
 * between them filled, and the channel last selected in the guide.
 */
class GuidePresenter(
    private val channelRepository: ChannelRepository
) : ViewModel() {

    /**
     * Replaced by each loadChannels call; observers of the previous list are not moved over.
     */
    var pagedChannels: LiveData<PagedList<ChannelWithPrograms>> = MutableLiveData()
        private set

    /**
     * Kept across loadChannels calls; null until selectChannel is first called.
     */
    var selectedChannel: Channel? = null
        private set

    /**
     * Loads the channels of a category; -1 loads all of them.
     */
    fun loadChannels(categoryId: Int) {
        // Each page of 20 has its gaps filled by calculateSchedules. The first load asks for 40
        // (two pages), and the next page loads once the user is within 20 items of the end.
        // Unbounded, so loaded pages are never dropped.
        pagedChannels = channelRepository.getChannelsWithPrograms(categoryId)
            .map { it.calculateSchedules() }
            .toLiveData(
                Config(
                    pageSize = 20,
                    prefetchDistance = 20,
                    enablePlaceholders = true,
                    initialLoadSizeHint = 40,
                    maxSize = PagedList.Config.MAX_SIZE_UNBOUNDED
                )
            )
    }

    fun selectChannel(channel: Channel) {
        selectedChannel = channel
    }
}
