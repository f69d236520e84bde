package com.welbera.androidiptv.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.auth.logDebug
import app.event.SettingsStore
import app.repository.SyncRepository

class SyncWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val repository: SyncRepository,
    private val settings: SettingsStore
): CoroutineWorker(context.applicationContext, workerParameters) {

    override suspend fun doWork(): Result {
        logDebug("Sync Started")
        return try {
            repository.syncPlaylist()
            repository.parseData()
            // Reached only if syncPlaylist and the guide load return normally, so a failed sync
            // keeps the previous EPG update time.
            settings.epgUpdate = System.currentTimeMillis()
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures from the guide load and epgUpdate land here too and retry the whole sync.
            Result.retry()
        }
    }

    /**
     * Holds the dependencies and hands them to each new worker.
     */
    class Factory(
        private val repository: SyncRepository,
        private val settings: SettingsStore
    ): ChildWorkerFactory {
        override fun createWorker(
            appContext: Context,
            params: WorkerParameters
        ): ListenableWorker {
            return SyncWorker(appContext, params, repository, settings)
        }
    }
}
