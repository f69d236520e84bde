package com.welbera.androidiptv.main.catchup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.repository.ChannelRepository
import app.repository.RemoteRepository
import com.welbera.androidiptv.main.content.ContentViewModel
import com.welbera.dataprovider.models.Channel

class ChannelsViewModel(
    private val channelRepository: ChannelRepository,
    remoteRepository: RemoteRepository
) : ContentViewModel(remoteRepository) {

    /**
     * Replaced by each loadChannels call; observers of the previous list are not moved over.
     */
    var pagedChannels: LiveData<PagedList<Channel>> = MutableLiveData()
        private set

    /**
     * Loads the channels with an archive in the given category; -1 loads all of them.
     */
    fun loadChannels(categoryId: Int) {
        // Placeholders keep the list at full length while pages load; 100 items come first, then
        // pages of 50, fetched within 100 of the loaded edge.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(50)
            .setInitialLoadSizeHint(100)
            .setPrefetchDistance(100)
            .build()

        // A new LiveData per call; nothing loads until it is observed.
        pagedChannels = channelRepository.getChannels(categoryId).toLiveData(config = config)
    }
}
