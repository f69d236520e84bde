/*
 * Drives MainActivity under Robolectric through its start-up flows against the server that TestApp
 * starts: the splash until a config is stored, automatic sign-in from a saved token and user, the
 * login form, an update offer, and the guide sync after sign-in. Each test seeds SettingsStore,
 * then calls start or open to build a fresh activity, destroying the one before. It then polls
 * with runUntil until the expected fragment, dialog title or toast appears. Network failure comes
 * from the Offline proxy selector, installed before each test and switched by its on flag. reset
 * restores the system selector and WorkManager so no test leaks into the next.
 */
package com.welbera.androidiptv.start

import android.app.DownloadManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import app.event.AppConstants
import app.event.SettingsStore
import app.repository.AuthRepository
import com.easydeluxe.qd.R
import com.welbera.androidiptv.TestApp
import com.welbera.androidiptv.TestApp.runUntil
import com.welbera.androidiptv.TestApp.visible
import com.welbera.androidiptv.app.MainActivity
import com.welbera.androidiptv.auth.AuthFragment
import com.welbera.androidiptv.dialog.AlertDialog
import com.welbera.androidiptv.login.LoginFragment
import com.welbera.androidiptv.main.MainFragment
import com.welbera.dataprovider.local.DPDatabase
import com.welbera.dataprovider.models.AccessToken
import com.welbera.dataprovider.models.User
import com.welbera.dataprovider.models.UserConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.host.AppHost
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.atomic.AtomicReference

/** Splash, auto sign-in, login, config and update offer, background sync. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class StartJobsTest {
    /**
     * Read when the instance is built, before startServer replaces it, so reset can put the
     * JVM-wide default back.
     */
    private val systemProxies = ProxySelector.getDefault()
    /**
     * The activity now running; null until the first open, so the first destroy chain does
     * nothing.
     */
    private var controller: ActivityController<MainActivity>? = null
    /**
     * Looked up again on every read, so each access sees the store the app itself is using.
     */
    private val settings get() = TestApp.provided<SettingsStore>("settingsStoreProvider")
    /**
     * A minimal config with versionCode 1 that tests store up front or copy with one field
     * changed.
     */
    private val bare = UserConfig(null, null, 1, true, null, null, null, 1)

    @Before
    fun startServer() {
        TestApp.startServer()
        // Connections that consult the default selector now go through Offline, which passes them
        // straight through until a test sets on.
        ProxySelector.setDefault(Offline)
    }

    @After
    fun reset() {
        ProxySelector.setDefault(systemProxies)
        // Offline is one object shared by all tests, so its flag must be cleared or the next test
        // starts with no reachable server.
        Offline.on = false
        // Work enqueued by this test's starts would otherwise carry over into the next test.
        TestApp.resetWorkManager()
    }

    @Test
    fun firstStartGetsPastTheSplashOnceTheConfigIsFetched() {
        // A fresh store holds no config, so the splash has to wait for the server's.
        assertNull(settings.config)
        start()
        assertTrue(runUntil { visible<LoginFragment>().isNotEmpty() })
        // 1 is the versionCode of the server's config, which the update test also relies on.
        assertEquals(1, settings.config?.versionCode)
    }

    @Test
    fun autoSignInFollowsTheAccountState() {
        settings.config = bare
        settings.token = AccessToken().apply { value = "stale" }
        settings.user = User("demo", "demo", "Active", 0)
        // A saved token and an Active user make the start try an automatic sign-in; with the
        // server unreachable, that check ends in a Server Error dialog offering Retry.
        Offline.on = true
        start()
        assertTrue(runUntil { dialogTitle() == "Server Error" })
        Offline.on = false
        clickDialog("Retry")
        assertTrue(runUntil { visible<MainFragment>().isNotEmpty() })

        // A valid token goes to the main screen once, however often the config comes again: the
        // splash waits for its video, then only single tasks run until the sign-in check starts.
        settings.config = bare.copy(url = AppConstants.BASE_URL.replace("api/", "media/intro.mp4"))
        // Lets observers of the new config run before the activity is rebuilt.
        shadowOf(Looper.getMainLooper()).idle()
        open()
        // Fetches the intro video named by the config so the splash can complete.
        AppHost.playVideos(TestApp.activity!!.window.decorView)
        val looper = shadowOf(Looper.getMainLooper())
        val started = { visible<AuthFragment>().any { it.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) } }
        // Steps the main looper one task at a time, for at most 1000 rounds, until an AuthFragment
        // is STARTED; sleeping while idle gives background threads time to post work. The two
        // config updates below therefore land while the sign-in check is under way.
        repeat(1000) { if (!started()) if (looper.isIdle) Thread.sleep(5) else looper.runOneTask() }
        (settings.configLive as MutableLiveData).value = bare.copy(versionCode = 2)
        (settings.configLive as MutableLiveData).value = bare.copy(versionCode = 3)
        val crash = AtomicReference<Throwable>()
        // Keeps any exception thrown on a thread without its own handler, so a crash caused by the
        // repeated config cannot pass unseen; the sleep gives background work time to fail.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash.set(e) }
        Thread.sleep(1500)
        assertTrue(runUntil { visible<MainFragment>().isNotEmpty() })
        runUntil(1)
        // Restores the default handler before asserting, so later tests are unaffected.
        Thread.setDefaultUncaughtExceptionHandler(null)
        assertNull(crash.get())

        settings.token = null
        // Logging in as lapsed stores that account's token and user, so the next start's check
        // reports the account as expired.
        runBlocking { TestApp.provided<AuthRepository>("authRepositoryProvider").login("lapsed", "lapsed") }
        start()
        assertTrue(runUntil { dialogTitle() == "Account Expired" })
        // a configuration change: the screen asks again and shows one whole dialog, not an empty copy
        controller = controller!!.recreate()
        TestApp.activity = controller!!.get()
        assertTrue(runUntil { dialogs().map { title(it) } == listOf("Account Expired") })

        settings.token = AccessToken().apply { value = "stale" }
        // The server rejects this stored password, which leads to Invalid Login, whose Login
        // button opens the form.
        settings.user = User("demo", "wrong", "Active", 0)
        start()
        assertTrue(runUntil { dialogTitle() == "Invalid Login" })
        clickDialog("Login")
        assertTrue(runUntil { visible<LoginFragment>().isNotEmpty() })
    }

    @Test
    fun loginShowsTheConfigAndAnswersEachOutcome() {
        // a link too long for a QR code leaves the code out until the server's config comes
        settings.config = bare.copy(qrCode = "https://example.org/register?code=" + "7".repeat(8000))
        start()
        runUntil { visible<LoginFragment>().isNotEmpty() }
        val root = TestApp.activity!!.window.decorView
        assertEquals("Sign in with the user name and password from your provider.",
            root.findViewById<TextView>(R.id.txtInformation).text.toString())
        // The image appears only once the server's config has replaced the stored one.
        assertTrue(runUntil { root.findViewById<ImageView>(R.id.imgQRCode).drawable != null })
        val username = root.findViewById<EditText>(R.id.etUsername)
        val password = root.findViewById<EditText>(R.id.etPassword)
        val button = root.findViewById<View>(R.id.btnLogin)
        // Empty fields are checked in order, username first, before any request is made.
        button.performClick()
        assertEquals("Enter username", username.error)
        username.setText("demo")
        button.performClick()
        assertEquals("Enter Password", password.error)

        Offline.on = true
        password.setText("demo")
        button.performClick()
        // A connection failure surfaces as this toast, not as a login error.
        assertTrue(runUntil { ShadowToast.getTextOfLatestToast() == "Internal Server Error" })
        Offline.on = false
        password.setText("wrong")
        button.performClick()
        assertTrue(runUntil { ShadowToast.getTextOfLatestToast() == "Invalid Login Details" })
        // TestApp.login completes a valid sign-in, and exactly one MainFragment must result.
        TestApp.login()
        assertEquals(1, visible<MainFragment>().size)
    }

    @Test
    fun newerVersionIsOfferedAndDownloaded() {
        // The apk is served beside the api path on the same test server.
        val apk = AppConstants.BASE_URL.replace("api/", "apps/update.apk")
        // A versionCode far above the server config's 1 makes the start offer the update.
        settings.config = bare.copy(versionCode = 1603215149, apkUrl = apk)
        start()
        assertTrue(runUntil { dialogTitle() != null })
        clickDialog("Download")
        val downloads = TestApp.app.getSystemService(DownloadManager::class.java)
        // Robolectric's shadow records each enqueue; exactly one request, and its URI must be the
        // apk link.
        assertEquals(1, shadowOf(downloads).requestCount)
        downloads.query(DownloadManager.Query()).use {
            assertTrue(it.moveToFirst())
            assertEquals(apk, it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_URI)))
        }
        // This start's ConfigWorker has stored the server's config in its place.
        assertTrue(runUntil { settings.config?.versionCode == 1 })
    }

    @Test
    fun staleGuideIsSyncedAfterSignIn() {
        start()
        runUntil { visible<LoginFragment>().isNotEmpty() }
        TestApp.login()
        // epgUpdate turns positive only once the sync has run; the larger runUntil argument allows
        // more time for the whole download.
        assertTrue(runUntil(30) { settings.epgUpdate > 0 })
        val db = TestApp.provided<DPDatabase>("databaseProvider").openHelper.readableDatabase
        // Each catalogue table must have at least one row; the table name serves as the assertion
        // message.
        for (table in listOf("Channel", "Movie", "Series", "Program")) {
            db.query("SELECT COUNT(*) FROM $table").use { assertTrue(table, it.moveToFirst() && it.getInt(0) > 0) }
        }
    }

    /** Starts MainActivity, closing the one before as a second start of the app does, past the splash. */
    private fun start() {
        open()
        // Matched by simple class name.
        runUntil { visible<Fragment>().none { it.javaClass.simpleName == "SplashFragment" } }
    }

    private fun open() {
        // The previous activity goes through pause, stop and destroy in lifecycle order before the
        // new one is built; while controller is null nothing happens.
        controller?.pause()?.stop()?.destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The lookups here go through TestApp.activity, so it is updated on every build.
        TestApp.activity = controller!!.get()
    }

    /**
     * Collects AlertDialogs depth-first through child fragment managers, leaving out those not
     * added or without a view yet; dialogTitle and clickDialog take the last element as the dialog
     * on top.
     */
    private fun dialogs(list: List<Fragment> = TestApp.activity!!.supportFragmentManager.fragments): List<AlertDialog> =
        list.filterIsInstance<AlertDialog>().filter { it.isAdded && it.view != null } +
            list.flatMap { dialogs(it.childFragmentManager.fragments) }

    private fun title(dialog: AlertDialog) = dialog.requireView().findViewById<TextView>(R.id.title).text.toString()

    /**
     * null while no dialog is shown, so runUntil keeps polling.
     */
    private fun dialogTitle() = dialogs().lastOrNull()?.let { title(it) }

    /**
     * Finds the one visible button among the three with this label; single throws when none or
     * several match, which fails the test.
     */
    private fun clickDialog(text: String) {
        val view = dialogs().last().requireView()
        listOf(R.id.button1, R.id.button2, R.id.button3).map { view.findViewById<Button>(it) }
            .single { it.visibility == View.VISIBLE && it.text == text }.performClick()
        runUntil(1)
    }

    /** Sends every connection through a closed port while on: the server cannot be reached. */
    object Offline : ProxySelector() {
        /**
         * Written by the test thread and read by the app's network threads.
         */
        @Volatile
        var on = false

        /**
         * Every URI gets a single-entry list: the closed-port HTTP proxy while on, a direct
         * connection otherwise.
         */
        override fun select(uri: URI?): List<Proxy> =
            listOf(if (on) Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 1)) else Proxy.NO_PROXY)

        /**
         * Nothing is recorded, so the next select returns the same proxy.
         */
        override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
    }
}
