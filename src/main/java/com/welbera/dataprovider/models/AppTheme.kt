/*
 * Binds one theme record from JSON; every property is private and no method reads them, yet they
 * still count in equals and toString.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

data class AppTheme(
    @SerializedName("id")
    private val id: Int,
    @SerializedName("name")
    private val name: String,
    @SerializedName("preview_image")
    private val previewImage: String,
    @SerializedName("created_at")
    private val createdAt: String,
    @SerializedName("updated_at")
    private val updated_at: String,
    @SerializedName("download_url")
    private val downloadUrl: String
)
