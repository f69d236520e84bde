package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

/**
 * trailer is a YouTube video id.
 */
data class SeriesInfo(
    @SerializedName("name") val name: String = "",
    @SerializedName("plot") val plot: String? = "",
    @SerializedName("cover") val cover: String? = "",
    @SerializedName("trailer") val trailer: String = "",
    @SerializedName("seasons_count") val seasonsCount: Int = 0,
    @SerializedName("rating") val rating: String? = ""
)
