package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the private fields from the snake_case JSON keys. The getters cover only some fields,
 * so the timestamps are never exposed.
 */
data class AppItem(
    @SerializedName("id")
    private val id: Int,
    @SerializedName("name")
    private val name: String,
    @SerializedName("package_name")
    private val packageName: String,
    @SerializedName("install_url")
    private val installUrl: String,
    @SerializedName("description")
    private val description: String,
    @SerializedName("banner")
    private val banner: String,
    @SerializedName("created_at")
    private val createdAt: String,
    @SerializedName("updated_at")
    private val updatedAt: String,
) {
    fun getBanner(): String = banner
    fun getDescription(): String = description
    fun getId(): Int = id
    fun getInstallUrl(): String = installUrl
    fun getName(): String = name
    fun getPackageName(): String = packageName
}
