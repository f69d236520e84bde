package com.welbera.dataprovider.models

/**
 * The app config as the screens read it: url is the intro video, qrCode the registration link,
 * information the welcome message and apkUrl the update file.
 */
data class UserConfig(
    val url: String?,
    val qrCode: String?,
    val versionCode: Int,
    val enabled: Boolean,
    val logo: String?,
    val information: String?,
    val apkUrl: String?,
    val defaultTheme: Int
)
