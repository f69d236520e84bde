package com.welbera.epg

import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.Program

/**
 * Receives the guide's clicks: the row of the channel and, for programmes, the column of the
 * programme in that channel's list.
 */
interface EPGClickListener {
    fun onChannelClicked(channelRow: Int, channel: Channel?)

    fun onProgramClicked(channelRow: Int, columnPosition: Int, channel: Channel?, program: Program?)

    /**
     * Same arguments as a click. columnPosition indexes the programme in that channel's list, not
     * a time slot.
     */
    fun onProgramLongClicked(channelRow: Int, columnPosition: Int, channel: Channel?, program: Program?)
}
