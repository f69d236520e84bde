package com.welbera.dataprovider.models

class AccessToken {

    /**
     * Holds 0 until setExpiresAt is called. Nothing in this class reads it back.
     */
    private var expiresAt: Long = 0L

    private var value: String? = null

    private var tokenType: String = "Bearer"

    /**
     * With no value set, the header reads "Bearer null", because string templates print null as
     * the text "null".
     */
    fun getAuthHeader(): String {
        return "$tokenType $value"
    }

    fun setExpiresAt(expiresAt: Long) {
        this.expiresAt = expiresAt
    }

    fun setTokenType(tokenType: String) {
        this.tokenType = tokenType
    }

    fun setValue(value: String?) {
        this.value = value
    }
}
