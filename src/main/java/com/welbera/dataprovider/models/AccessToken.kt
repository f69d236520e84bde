package com.welbera.dataprovider.models

class AccessToken {

    /**
     * Holds 0 until expiresAt is set. Nothing in this class reads it back.
     */
    var expiresAt: Long = 0L

    var value: String? = null

    var tokenType: String = "Bearer"

    /**
     * With no value set, the header reads "Bearer null", because string templates print null as
     * the text "null".
     */
    val authHeader: String
        get() = "$tokenType $value"
}
