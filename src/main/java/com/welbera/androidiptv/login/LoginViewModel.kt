/*
 * Passes the stored configuration straight through as LiveData and runs each login request on the
 * IO dispatcher.
 */
package com.welbera.androidiptv.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.auth.UserState
import app.event.SettingsStore
import app.repository.AuthRepository
import com.welbera.dataprovider.models.UserConfig
import kotlinx.coroutines.Dispatchers

class LoginViewModel(
    private val repository: AuthRepository,
    settings: SettingsStore
) : ViewModel() {

    val userConfig: LiveData<UserConfig> = settings.configLive

    fun login(username: String, password: String): LiveData<UserState> =
        liveData(Dispatchers.IO) {
            emit(repository.login(username, password))
        }
}
