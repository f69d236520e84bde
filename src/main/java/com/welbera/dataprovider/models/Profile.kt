/*
 * Holds the user and server parsed from matching JSON keys.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

data class Profile(
    @SerializedName("user")
    val user: User,
    @SerializedName("server")
    val server: Server
)
