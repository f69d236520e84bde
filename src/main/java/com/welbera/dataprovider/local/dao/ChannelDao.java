package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.Channel;
import com.welbera.dataprovider.models.ChannelWithPrograms;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Paged queries return a factory of pages keyed by an integer position, for a paging list.
 */
public abstract class ChannelDao extends BaseDao<Channel> {

    /**
     * Get channels by category.
     *
     * @param categoryId Category id.
     * @return paged channels of the given category.
     */
    @NotNull
    public abstract d.p.d_2.b<Integer, Channel> getChannelsByCategory(int categoryId);

    /**
     * Get channel.
     *
     * @param streamId The channel stream id.
     * @return channel with given stream id.
     */
    @Nullable
    public abstract Object getChannel(int streamId, @NotNull j.e0.d_2<? super Channel> continuation);

    /**
     * Get all channels.
     *
     * @return paged channels.
     */
    @NotNull
    public abstract d.p.d_2.b<Integer, Channel> getChannels();

    /**
     * Get channels and their programs.
     *
     * @return paged channels along with their programs.
     */
    @NotNull
    public abstract d.p.d_2.b<Integer, ChannelWithPrograms> getChannelsWithPrograms();

    /**
     * Get channels and their programs by category.
     *
     * @param categoryId Category id.
     * @return paged channels along with their programs by category.
     */
    @NotNull
    public abstract d.p.d_2.b<Integer, ChannelWithPrograms> getChannelsWithProgramsByCategory(int categoryId);
}
