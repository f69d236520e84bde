/*
 * Holds the main screen's UI state: the selected channel and its current program, the display
 * mode, a once-per-second clock, the channel paging direction and one-shot messages. Channel
 * selection sets the channel at once and then loads its program on the IO dispatcher through the
 * injected exception handler. Playlist sync reports its result as a message, while guide sync is
 * handed to WorkManager as unique work. The timer started at construction runs until onCleared
 * cancels it.
 */
package com.welbera.androidiptv.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.repository.ProgramRepository
import app.repository.SyncRepository
import app.auth.currentTimeMillis
import app.event.Backdrop
import app.event.SettingsStore
import app.event.SingleLiveEvent
import app.model.PlayerItem
import com.welbera.androidiptv.main.navigation.NavigationEvent
import com.welbera.androidiptv.workmanager.SyncWorker
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.Program
import com.welbera.dataprovider.models.Server
import com.welbera.dataprovider.models.User
import com.welbera.dataprovider.models.UserConfig
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel (
        app: Application,
        private val syncRepository: SyncRepository,
        private val programRepository: ProgramRepository,
        private val settings: SettingsStore,
        private val handler: CoroutineExceptionHandler
) : AndroidViewModel(app) {

    private val userConfig: LiveData<UserConfig> = settings.configLive
    val navigationEvents = SingleLiveEvent<NavigationEvent>()
    val events = SingleLiveEvent<Any>()
    private val selectedChannel = MutableLiveData<Channel>()
    private val screenState = MutableLiveData<DisplayMode>()
    private val currentProgram = MutableLiveData<Program>()
    private val clock = MutableLiveData<Long>()
    /**
     * The timer runs on its own thread, which is why the clock is updated with postValue rather
     * than value.
     */
    private val timer = Timer()
    /**
     * Direction is pushed as a value, and LiveData delivers it again even when the same direction
     * is set twice.
     */
    val channelNavigation = MutableLiveData<PageDirection>()
    private val messages = SingleLiveEvent<String>()
    val backdrop = MutableLiveData<Backdrop>()

    init {
        // Publishes the current time every second
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                clock.postValue(System.currentTimeMillis())
            }
        }, 500, 1000)
    }

    override fun onCleared() {
        super.onCleared()
        // Without this cancel, the timer thread would keep posting ticks after the ViewModel is
        // gone.
        timer.cancel()
    }

    fun getUserConfig(): LiveData<UserConfig> = userConfig

    fun selectChannel(media: Channel){
        // Set synchronously, so this must be called on the main thread. The program loads later,
        // so observers may briefly see the new channel alongside the old program.
        selectedChannel.value = media
        loadCurrentProgram(media)
    }

    fun getCurrentProgram(): LiveData<Program> {
        return currentProgram
    }

    fun loadCurrentProgram(channel: Channel) {
        viewModelScope.launch(handler + Dispatchers.IO) {
            // A channel with no EPG id posts null, which clears the shown program instead of
            // keeping the previous one.
            currentProgram.postValue(channel.epgChannelId?.let { programRepository.getProgram(it) })
        }
    }

    val playerConfig: PlayerItem get() = settings.defaultPlayer

    fun getScreenState(): LiveData<DisplayMode> = screenState

    fun setScreenState(state: DisplayMode) {
        screenState.value = state
    }

    /**
     * Returns true only when it actually switches from fullscreen to preview, and false when the
     * mode is left unchanged.
     */
    fun exitFullscreen(): Boolean {
        if(screenState.value == DisplayMode.FULLSCREEN) {
            screenState.value = DisplayMode.PREVIEW
            return true
        }
        return false
    }

    fun getSelectedChannel(): LiveData<Channel> {
        return selectedChannel
    }

    fun nextChannel(){
        channelNavigation.value = PageDirection.NEXT
    }

    fun previousChannel(){
        channelNavigation.value = PageDirection.PREVIOUS
    }

    fun scheduleGuideSyncIfStale() {
        // 6 hours
        if(settings.epgUpdate + TimeUnit.HOURS.toMillis(6) < currentTimeMillis()) {
            // With KEEP, a request is dropped if "guide" work is already pending or running, so
            // repeated calls don't stack syncs.
            WorkManager.getInstance(getApplication<Application>())
                    .enqueueUniqueWork(
                            "guide",
                            ExistingWorkPolicy.KEEP,
                            OneTimeWorkRequestBuilder<SyncWorker>().build()
                    )
        }
    }

    fun getMessages(): SingleLiveEvent<String> = messages

    val server: Server?
        get() = settings.server

    val timeFormat: String
        get() = if(settings.timeFormat == 12) "hh:mma" else "HH:mm"

    fun getClock(): LiveData<Long> = clock

    fun syncInBackground() {
        viewModelScope.launch(handler + Dispatchers.IO) {
            // Each result posts its own message from the IO thread. Any status not listed here
            // posts no message.
            when(syncRepository.syncPlaylist()) {
                SyncRepository.SyncStatus.ERROR -> {
                    messages.postValue("There was an error updating playlist")
                }
                SyncRepository.SyncStatus.COMPLETED_WITH_ERROR -> {
                    messages.postValue("Some of the data couldn't be updated")
                }
                SyncRepository.SyncStatus.COMPLETED -> {
                    messages.postValue("Data updated successfully")
                }
                else -> {}
            }
        }
    }

    fun forceGuideRefresh() {
        // REPLACE cancels any pending "forceguide" work and enqueues a fresh request. The separate
        // name leaves the stale-check "guide" work untouched.
        WorkManager.getInstance(getApplication<Application>())
                .enqueueUniqueWork(
                    "forceguide",
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequestBuilder<SyncWorker>().build()
        )
    }

    val user: User?
        get() = settings.user
}
