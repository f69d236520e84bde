/*
 * Gson-mapped live stream entry. Its one method builds the stream's playback URL from the caller's
 * account and server details and the entry's own stream id.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

open class Channel {
    @SerializedName("name") var name: String? = null
    @SerializedName("tv_archive") var tvArchive: Int = 0
    @SerializedName("tv_archive_duration") var tvArchiveDuration: Int = 0
    @SerializedName("num") var num: Int = 0
    @SerializedName("added") var added: Long = 0
    @SerializedName("epg_channel_id") var epgChannelId: String? = null
    @SerializedName("category_id") var categoryId: Long = 0
    @SerializedName("stream_id") var streamId: Int = 0
    @SerializedName("stream_type") var streamType: String = ""
    @SerializedName("stream_icon") var streamIcon: String? = ""

    fun channelUrl(userInfo: User, serverInfo: Server, liveExt: String = "ts"): String = String.format("http://%s:%s/live/%s/%s/$streamId.$liveExt",
            serverInfo.host, serverInfo.port, userInfo.username, userInfo.password)
}
