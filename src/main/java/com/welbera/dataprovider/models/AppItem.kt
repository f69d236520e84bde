/*
 * Holds one app entry that Gson reads from snake_case keys; the private timestamps still count in
 * the generated equals, hashCode and toString.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

data class AppItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("package_name")
    val packageName: String,
    @SerializedName("install_url")
    val installUrl: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("banner")
    val banner: String,
    @SerializedName("created_at")
    private val createdAt: String,
    @SerializedName("updated_at")
    private val updatedAt: String,
) {
}
