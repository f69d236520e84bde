/*
 * Starts the app by installing MultiDex, starting Bugsnag error reporting, injecting its own
 * fields from a Dagger component, and initializing WorkManager with the injected worker factory.
 */
package com.welbera.androidiptv.app

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import androidx.work.Configuration
import androidx.work.WorkManager
import com.bugsnag.android.Bugsnag
import com.welbera.androidiptv.workmanager.InjectingWorkerFactory
import app.di.DaggerAppComponent
import app.event.AppConstants
import javax.inject.Inject

class IPTVApplication : Application() {
    /**
     * Built on first access to component, so the graph exists only once something reads it.
     */
    private val componentProvider = lazy { DaggerAppComponent.factory().create(this) }
    val component by componentProvider
    
    @Inject
    lateinit var factory: InjectingWorkerFactory
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }
    override fun onCreate() {
        super.onCreate()
        Bugsnag.start(this, AppConstants.INSTANCE.bugsnagApiKey)
        component.injectApplication(this)
        // Has to follow injection, because factory is lateinit and reading it earlier would throw.
        WorkManager.initialize(this, Configuration.Builder().setWorkerFactory(factory).build())
    }
}
