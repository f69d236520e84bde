/*
 * Holds one series of the catalogue as the API sends it, with Gson mapping the JSON keys onto the
 * fields.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing numeric key reads as 0 and a missing name as empty.
 */
data class Series(
    @SerializedName("num") val num: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("series_id") val seriesId: Int = 0,
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("plot") val plot: String? = null,
    @SerializedName("cast") val cast: String? = null,
    @SerializedName("director") val director: String? = null,
    @SerializedName("genre") val genre: String? = null,
    @SerializedName("releaseDate") val releaseDate: String? = null,
    @SerializedName("last_modified") val lastModified: Int = 0,
    @SerializedName("rating") val rating: Int = 0,
    @SerializedName("category_id") val categoryId: Int = 0,
    @SerializedName("youtube_trailer") val youtubeTrailer: String? = null,
    @SerializedName("episode_run_time") val episodeRunTime: Int = 0
)
