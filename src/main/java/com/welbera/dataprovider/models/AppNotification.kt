/*
 * Models one notification read by Gson; most text fields are nullable, while id and reference are
 * plain Ints.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

data class AppNotification(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("backdrop_image")
    val backdrop: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("created_at")
    private val createdAt: String,
    @SerializedName("updated_at")
    private val updatedAt: String,
    @SerializedName("reference")
    val reference: Int,
) {

    /**
     * type is a nullable String, so null or values outside these four constants still parse, and
     * nothing here restricts it.
     */
    companion object {
        const val TYPE_GENERAL = "general"
        const val TYPE_MOVIE = "movie"
        const val TYPE_SERIES = "series"
        const val TYPE_LIVE = "live"
    }
}
