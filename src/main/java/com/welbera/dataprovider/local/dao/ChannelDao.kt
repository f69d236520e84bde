package com.welbera.dataprovider.local.dao

import androidx.paging.DataSource
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.ChannelWithPrograms

/**
 * Paged queries return a factory of pages keyed by an integer position, for a paging list.
 */
abstract class ChannelDao : BaseDao<Channel>() {

    /**
     * Get channels by category.
     *
     * @param categoryId Category id.
     * @return paged channels of the given category.
     */
    abstract fun getChannelsByCategory(categoryId: Int): DataSource.Factory<Int, Channel>

    /**
     * Get channel.
     *
     * @param streamId The channel stream id.
     * @return channel with given stream id.
     */
    abstract suspend fun getChannel(streamId: Int): Channel?

    /**
     * Get all channels.
     *
     * @return paged channels.
     */
    abstract fun getChannels(): DataSource.Factory<Int, Channel>

    /**
     * Get channels and their programs.
     *
     * @return paged channels along with their programs.
     */
    abstract fun getChannelsWithPrograms(): DataSource.Factory<Int, ChannelWithPrograms>

    /**
     * Get channels and their programs by category.
     *
     * @param categoryId Category id.
     * @return paged channels along with their programs by category.
     */
    abstract fun getChannelsWithProgramsByCategory(categoryId: Int): DataSource.Factory<Int, ChannelWithPrograms>
}
