package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

/**
 * A home row item: id is the movie's stream id or the series id, as type says.
 */
data class Trending(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("backdrop") val backdrop: String? = null,
    @SerializedName("type") val type: String = ""
)
