package com.welbera.androidiptv

import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import com.welbera.androidiptv.app.IPTVApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ApiServer
import java.net.BindException
import java.nio.file.Paths
import java.time.Duration
import javax.inject.Provider

/** Test helpers: the API server stand-in, the app's own Dagger graph, and letting the app run. */
object TestApp {
    /** Starts the API server stand-in on the port of the app's BASE_URL, once for the test JVM. */
    fun startServer() {
        try {
            ApiServer.start(-1, Paths.get(ApiServer.DEFAULT_SETTINGS), Paths.get(ApiServer.DEFAULT_DATA))
        } catch (e: BindException) {
            // already running for an earlier test class
        }
    }

    /**
     * WorkManager keeps its instance in a static, which outlives Robolectric's per-test application;
     * dropped after each test so the next IPTVApplication can initialise it again.
     */
    fun resetWorkManager() {
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }

    val app: IPTVApplication
        get() = RuntimeEnvironment.getApplication() as IPTVApplication

    /** What the graph (or a subcomponent of it) provides under the given provider field. */
    @Suppress("UNCHECKED_CAST")
    fun <T> provided(field: String, graph: Any = app.component): T =
        (graph.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(graph) as Provider<T>).get()

    /** Runs the main looper and lets background threads work until the condition holds. */
    fun runUntil(seconds: Int = 10, condition: () -> Boolean = { false }): Boolean {
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return true
            Thread.sleep(50)
        }
        return condition()
    }
}
