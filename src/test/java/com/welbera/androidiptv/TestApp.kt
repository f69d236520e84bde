package com.welbera.androidiptv

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.work.impl.WorkManagerImpl
import com.welbera.androidiptv.app.IPTVApplication
import com.welbera.androidiptv.app.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.host.AppHost
import stubs.server.ApiServer
import java.net.BindException
import java.nio.file.Paths
import java.time.Duration
import javax.inject.Provider

/** Test helpers: the API server stand-in, the app's own Dagger graph, and driving the running app. */
object TestApp {
    /** Starts the API server stand-in on the port of the app's BASE_URL, once for the test JVM. */
    fun startServer() {
        // A BindException means the port is already held, taken as the server started by an
        // earlier test class in this JVM.
        try {
            ApiServer.start(-1, Paths.get(ApiServer.DEFAULT_SETTINGS), Paths.get(ApiServer.DEFAULT_DATA))
        } catch (e: BindException) {
            // already running for an earlier test class
        }
    }

    /**
     * WorkManager keeps its instance in statics, which outlive Robolectric's per-test application;
     * dropped after each test so the next IPTVApplication can initialise it again.
     */
    fun resetWorkManager() {
        // Clears a private static by reflection, so the field name must match the WorkManager
        // library in use.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        // The delegate is cleared as well, so no earlier instance is handed out.
        WorkManagerImpl.setDelegate(null)
    }

    val app: IPTVApplication
        get() = RuntimeEnvironment.getApplication() as IPTVApplication

    /** What the graph (or a subcomponent of it) provides under the given provider field. */
    @Suppress("UNCHECKED_CAST")
    fun <T> provided(field: String, graph: Any = app.component): T =
        (graph.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(graph) as Provider<T>).get()

    var activity: MainActivity? = null
    var controller: ActivityController<MainActivity>? = null

    /** Starts the app as Android does, and lets it run until the splash has moved on. */
    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).also { controller = it }.setup().get().also {
        activity = it
        // The result is not checked. A splash that never leaves shows up in later assertions
        // instead.
        runUntil { visible<Fragment>().none { f -> f.javaClass.simpleName == "SplashFragment" } }
    }

    /** Signs in on the login screen and waits for the main screen. */
    fun login(username: String = "demo", password: String = "demo") {
        // launch must have run first, or activity is null.
        val root = activity!!.window.decorView
        root.findViewById<android.widget.EditText>(com.easydeluxe.qd.R.id.etUsername).setText(username)
        root.findViewById<android.widget.EditText>(com.easydeluxe.qd.R.id.etPassword).setText(password)
        root.findViewById<View>(com.easydeluxe.qd.R.id.btnLogin).performClick()
        runUntil { visible<Fragment>().any { it.javaClass.simpleName == "MainFragment" } }
    }

    /** The fragments shown now, at any depth. */
    inline fun <reified T : Fragment> visible(): List<T> = shown(activity!!.supportFragmentManager.fragments).filterIsInstance<T>()

    /**
     * A hidden fragment is dropped together with all its children.
     */
    fun shown(list: List<Fragment>): List<Fragment> =
        list.filter { it.isVisible }.flatMap { listOf(it) + shown(it.childFragmentManager.fragments) }

    fun press(keyCode: Int) {
        activity!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        activity!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        // One second of looper time lets the key's effects settle before the next step.
        runUntil(1)
    }

    /** Runs the main looper and lets background threads and videos play until the condition holds. */
    fun runUntil(seconds: Int = 10, condition: () -> Boolean = { false }): Boolean {
        // 20 rounds of 50 ms per second. For example, 10 seconds gives 200 rounds, each advancing
        // the looper clock and sleeping real time by 50 ms.
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            activity?.let { AppHost.playVideos(it.window.decorView) }
            // Checked only after a round, so even a condition already true costs one step.
            if (condition()) return true
            Thread.sleep(50)
        }
        // One last check after the final round. The default condition makes this a plain wait that
        // returns false.
        return condition()
    }
}
