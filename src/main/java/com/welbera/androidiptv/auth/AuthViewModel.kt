/*
 * Exposes the stored user config and runs authorization on the IO dispatcher, delivering the
 * repository's single UserState result through LiveData.
 */
package com.welbera.androidiptv.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.welbera.dataprovider.models.UserConfig
import app.event.SettingsStore
import app.repository.AuthRepository
import app.auth.UserState
import kotlinx.coroutines.Dispatchers

class AuthViewModel(private val repository: AuthRepository, settings: SettingsStore) :
        ViewModel() {

    /**
     * This passes on the settings store's own LiveData, so every observer sees the same config
     * stream.
     */
    private val userConfig: LiveData<UserConfig> = settings.configLive




    /**
     * Each call builds a separate LiveData whose block runs once it has an active observer,
     * emitting exactly one result.
     */
    fun authorize(): LiveData<UserState> = liveData(Dispatchers.IO) {

        emit(repository.authorize())
    }

    fun getUserConfig(): LiveData<UserConfig> = userConfig
}
