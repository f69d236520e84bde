/*
 * Loads a series' data from the remote repository on the IO dispatcher and publishes it as the
 * menu list.
 */
package com.welbera.androidiptv.main.navigation.seasons

import androidx.lifecycle.viewModelScope
import app.repository.RemoteRepository
import com.welbera.androidiptv.main.navigation.NavigationViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SeasonsNavigationViewModel(
    private val remoteRepository: RemoteRepository,
    private val exceptionHandler: CoroutineExceptionHandler
) : NavigationViewModel() {

    fun updateData(seriesId: Int) {
        viewModelScope.launch(exceptionHandler + Dispatchers.IO) {
            // Uses postValue because this runs off the main thread; a thrown error goes to
            // exceptionHandler and leaves the menus unchanged.
            mutableMenus.postValue(remoteRepository.getSeriesData(seriesId))
        }
    }

}
