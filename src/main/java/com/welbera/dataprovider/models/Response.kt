package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

/**
 * Envelope of every API reply: the status flag and, when it is true, the decrypted data.
 */
data class Response<T>(
    @SerializedName("status")
    val success: Boolean,
    @SerializedName("data")
    val data: T?
) {
    /**
     * Same value as success. Check it before reading data, which stays nullable either way.
     */
    val isSuccessful: Boolean
        get() = success
}
