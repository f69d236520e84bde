package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

/**
 * status is "Active", "Expired" or "Blocked"; expDate is in seconds, 0 when the account never
 * expires.
 */
data class User(
    @SerializedName("username")
    val username: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("exp_date")
    val expDate: Long?
)
