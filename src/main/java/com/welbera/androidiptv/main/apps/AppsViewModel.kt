/*
 * Fetches the app list from AppRepository on the IO dispatcher and exposes it read-only through
 * getApps. A failed fetch posts a message to the inherited error LiveData.
 */
package com.welbera.androidiptv.main.apps

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.Resource
import app.repository.AppRepository
import app.repository.RemoteRepository
import com.welbera.androidiptv.main.content.ContentViewModel
import com.welbera.dataprovider.models.AppItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppsViewModel(remoteRepository: RemoteRepository, private val repository: AppRepository) :
    ContentViewModel(remoteRepository) {

    private val appsData = MutableLiveData<List<AppItem>>()

    fun getApps(): LiveData<List<AppItem>> {
        return appsData
    }

    fun loadApps() {
        // postValue is required because this runs off the main thread. Calls are not deduplicated,
        // so each one launches its own fetch.
        viewModelScope.launch(Dispatchers.IO) {
            val res = repository.apps()
            // Any status other than SUCCESS counts as an error.
            if (res.status == Resource.Status.SUCCESS) {
                appsData.postValue(res.data)
            } else {
                error.postValue("Error getting apps")
            }
        }
    }
}
