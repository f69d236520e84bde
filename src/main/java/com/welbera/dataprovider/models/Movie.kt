/*
 * Gson-mapped movie entry with a helper that builds its playback URL. The helper follows the same
 * shape as Channel.channelUrl.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

data class Movie(
    @SerializedName("stream_id") val streamId: Int = 0,
    @SerializedName("num") val num: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("stream_type") val streamType: String? = "",
    @SerializedName("stream_icon") val streamIcon: String? = "",
    @SerializedName("rating") val rating: String? = "",
    @SerializedName("added") val added: Long = 0,
    @SerializedName("category_id") val categoryId: Int = 0,
    @SerializedName("container_extension") val containerExtension: String? = "mp4"
) {
    fun movieUrl(userInfo: User, serverInfo: Server): String = String.format("http://%s:%s/movie/%s/%s/$streamId.$containerExtension",
        serverInfo.host, serverInfo.port, userInfo.username, userInfo.password)
}
