package com.welbera.dataprovider.models

import app.auth.toBoolean
import com.google.gson.annotations.SerializedName

/**
 * App configuration data class.
 */
data class AppConfig(
    @SerializedName("app_name")
    private val appName: String,

    @SerializedName("app_id")
    private val appId: String,

    @SerializedName("apk_file")
    private val fileUrl: String? = null,

    @SerializedName("logo")
    private val logo: String? = null,

    @SerializedName("intro_video")
    private val introVideo: String? = null,

    @SerializedName("registration_link")
    private val registrationLink: String? = null,

    @SerializedName("version")
    private val version: Int? = null,

    @SerializedName("enabled")
    private val enabled: Int,

    @SerializedName("force_update")
    private val forceUpdate: Int,

    @SerializedName("store_update")
    private val storeUpdate: Int,

    @SerializedName("welcome_message")
    private val welcomeMessage: String? = null,

    @SerializedName("theme_id")
    private val defaultTheme: Int
){
    /**
     * Builds a UserConfig from this config; the version defaults to 1 when missing.
     */
    fun toUserConfig(): UserConfig = UserConfig(
        introVideo,
        registrationLink,
        version ?: 1,
        enabled.toBoolean(),
        logo,
        welcomeMessage,
        fileUrl,
        defaultTheme
    )
}
