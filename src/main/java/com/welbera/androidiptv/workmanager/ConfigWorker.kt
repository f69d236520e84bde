/*
 * A background job that asks the repository to update the configuration; its nested factory holds
 * that repository and builds the worker with it, so an injecting worker factory can create the
 * job.
 */
package com.welbera.androidiptv.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.repository.AppRepository

class ConfigWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val repository: AppRepository
): CoroutineWorker(context.applicationContext, workerParameters) {

    override suspend fun doWork(): Result {
        return try {
            if (repository.updateConfig()) {
                Result.success()
            } else {
                // A false result, like a thrown exception below, makes WorkManager run the job
                // again later instead of marking it failed.
                Result.retry()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.retry()
        }
    }

    class Factory(private val repository: AppRepository): ChildWorkerFactory {
        override fun createWorker(
            appContext: Context,
            params: WorkerParameters
        ): ListenableWorker {
            return ConfigWorker(appContext, params, repository)
        }
    }
}
