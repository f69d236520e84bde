package com.welbera.androidiptv.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.event.SettingsStore
import com.welbera.dataprovider.models.UserConfig

class SplashViewModel(
    private val settings: SettingsStore
) : ViewModel() {

    /**
     * Each read of this property reads settings.configLive again.
     */
    val config: LiveData<UserConfig>
        get() = settings.configLive
}
