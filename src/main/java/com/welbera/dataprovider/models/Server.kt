package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

/**
 * The stream server; timezone is the zone id its timeshift URLs use.
 */
data class Server(
    @SerializedName("host")
    val host: String,
    @SerializedName("port")
    val port: String,
    @SerializedName("timezone")
    val timezone: String
)
