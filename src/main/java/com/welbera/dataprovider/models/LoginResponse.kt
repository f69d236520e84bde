package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

/**
 * expires is a "yyyy-MM-dd HH:mm:ss" date.
 */
data class LoginResponse(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("expires")
    val expires: String,
    @SerializedName("token_type")
    val tokenType: String?,
    @SerializedName("server")
    val server: Server?,
    @SerializedName("user")
    val user: User?
)
