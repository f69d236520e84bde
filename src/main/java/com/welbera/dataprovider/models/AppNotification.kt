package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

/**
 * Title, description, backdrop and type may be null in JSON, so callers of those getters must
 * handle null. The reference field is read alongside type.
 */
data class AppNotification(
    @SerializedName("id")
    private val id: Int,
    @SerializedName("title")
    private val title: String?,
    @SerializedName("description")
    private val description: String?,
    @SerializedName("backdrop_image")
    private val backdrop: String?,
    @SerializedName("type")
    private val type: String?,
    @SerializedName("created_at")
    private val createdAt: String,
    @SerializedName("updated_at")
    private val updatedAt: String,
    @SerializedName("reference")
    private val reference: Int,
) {
    fun getBackdrop(): String? = backdrop
    fun getDescription(): String? = description
    fun getId(): Int = id
    fun getReference(): Int = reference
    fun getTitle(): String? = title
    fun getType(): String? = type

    /**
     * Values expected in the JSON "type" field. Compare them with getType(), which may return
     * null.
     */
    companion object {
        const val TYPE_GENERAL = "general"
        const val TYPE_MOVIE = "movie"
        const val TYPE_SERIES = "series"
        const val TYPE_LIVE = "live"
    }
}
