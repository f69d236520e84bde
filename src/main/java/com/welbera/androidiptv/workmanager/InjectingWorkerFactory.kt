/*
 * Chooses the child factory registered for a requested worker class name and hands creation to it,
 * so workers can take constructor dependencies.
 */
package com.welbera.androidiptv.workmanager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

class InjectingWorkerFactory(
    private val workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<ChildWorkerFactory>>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {

        // Matches the first entry whose key is the named class or a subclass of it; Class.forName
        // throws if the name cannot be loaded.
        val foundEntry =
            workerFactories.entries.find { Class.forName(workerClassName).isAssignableFrom(it.key) }

        val factoryProvider = foundEntry?.value
            ?: throw IllegalArgumentException("unknown worker class name : $workerClassName")

        return factoryProvider.get().createWorker(appContext, workerParameters)

    }
}
