package app.repository

import com.welbera.dataprovider.local.dao.ChannelDao
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.ChannelWithPrograms

class ChannelRepository(
    private val dao: ChannelDao
) {

    /**
     * This is a single lookup by numeric id and is run as a suspend call.
     */
    suspend fun getChannel(id: Int) = dao.getChannel(id)

    /**
     * Get a DataSource.Factory of [ChannelWithPrograms] for the given category id
     *
     * @param categoryId The category id of which channels to fetch, pass -1 for all
     */
    fun getChannelsWithPrograms(categoryId: Int) =
        if(categoryId == -1) dao.getChannelsWithPrograms() else dao.getChannelsWithProgramsByCategory(categoryId)

    /**
     * Get a DataSource.Factory of [Channel] for the given category id
     *
     * @param categoryId The category id of which channels to fetch, pass -1 for all
     */
    fun getChannels(categoryId: Int) =
        if(categoryId == -1) dao.getChannels() else dao.getChannelsByCategory(categoryId)
}
