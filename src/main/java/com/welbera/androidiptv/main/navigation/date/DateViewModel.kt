/*
 * Fetches a channel's catch-ups off the main thread, keeps them in catchups by their string keys,
 * and publishes one menu item per key, using the parsed key as id and its toDate result as label.
 */
package com.welbera.androidiptv.main.navigation.date

import androidx.lifecycle.viewModelScope
import app.event.toDate
import app.model.MenuItem
import app.repository.RemoteRepository
import com.welbera.androidiptv.main.navigation.NavigationViewModel
import com.welbera.dataprovider.models.Catchup
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DateViewModel (
    private val remoteRepository: RemoteRepository,
    private val handler: CoroutineExceptionHandler
) : NavigationViewModel() {

    /**
     * Cleared and refilled in place on the main thread by each completed updateData call.
     */
    val catchups: HashMap<String, List<Catchup>> = hashMapOf()

    private var job: Job? = null

    fun updateData(channel: Int) {
        // Cancelling first stops an older, slower request from overwriting a newer channel's data.
        job?.cancel()
        job = viewModelScope.launch(handler + Dispatchers.IO) {
            val result = remoteRepository.getCatchups(channel)
            // toInt throws on a non-numeric key, and the exception goes to handler.
            val catchups = result.map {
                MenuItem(it.key.toInt(), it.key.toDate())
            }
            // Skip publishing when a newer request has cancelled this one; the map is swapped on
            // the main thread, which reads it.
            if (isActive) withContext(Dispatchers.Main) {
                this@DateViewModel.catchups.apply {
                    clear()
                    putAll(result)
                }
                mutableMenus.postValue(catchups)
            }
        }
    }
}
