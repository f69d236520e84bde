/*
 * Checks the main screen after login: the clock and its format, menu moves between the content and
 * navigation panes, the home carousels, and the app store. Setup waits for LoginFragment to be
 * visible before logging in. Keys go through AppHost.key on the current activity, each followed by
 * runUntil(1). Dialogs are collected from the whole fragment tree, so ones hosted by child
 * fragments count too. The app store test installs a launchable package in the shadow
 * PackageManager, so one app entry launches while another is offered for install.
 */
package com.welbera.androidiptv.start

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.event.AppConstants
import app.event.SettingsStore
import com.easydeluxe.qd.R
import com.welbera.androidiptv.TestApp
import com.welbera.androidiptv.TestApp.runUntil
import com.welbera.androidiptv.TestApp.visible
import com.welbera.androidiptv.dialog.AlertDialog
import com.welbera.androidiptv.dialog.NotificationDialog
import com.welbera.androidiptv.main.MainFragment
import com.welbera.androidiptv.main.apps.AppsFragment
import com.welbera.androidiptv.main.home.HomeFragment
import com.welbera.androidiptv.main.movies.MoviesFragment
import com.welbera.androidiptv.main.navigation.main.MainNavigationFragment
import com.welbera.androidiptv.play.Drive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.host.AppHost

/** Main screen, home and app store after signing in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MainScreenTest {
    @Before
    fun signIn() {
        TestApp.startServer()
        TestApp.launch()
        runUntil { visible<com.welbera.androidiptv.login.LoginFragment>().isNotEmpty() }
        TestApp.login()
    }

    @After
    fun reset() = TestApp.resetWorkManager()

    private val main get() = visible<MainFragment>().single()

    @Test
    fun menuSwapsTheContentPaneWithBackStack() {
        // The clock starts in 12-hour form with an AM or PM suffix and drops the suffix once
        // timeFormat is set to 24.
        val time = main.requireView().findViewById<TextView>(R.id.txt_time)
        assertTrue(runUntil { time.text.matches(Regex("\\d\\d:\\d\\d[AP]M")) })
        TestApp.provided<SettingsStore>("settingsStoreProvider").timeFormat = 24
        assertTrue(runUntil { time.text.matches(Regex("\\d\\d:\\d\\d")) })
        assertTrue(runUntil { main.requireView().findViewById<ImageView>(R.id.img_logo).drawable != null })
        // The menu is only driven after this toast reports the data update as done.
        assertTrue(runUntil { ShadowToast.getTextOfLatestToast() == "Data updated successfully" })

        // Four downs from the top reach the movies entry, which shows MoviesFragment.
        repeat(4) { key(KEYCODE_DPAD_DOWN) }
        assertEquals(1, visible<MoviesFragment>().size)
        // Center opens the movie categories in the navigation pane and adds one back stack entry.
        key(KEYCODE_DPAD_CENTER)
        assertEquals("MoviesNavigationFragment", navPane())
        assertEquals(1, main.childFragmentManager.backStackEntryCount)
        // Left is pressed at most twice, stopping once the main menu is back; the back stack is
        // then empty.
        repeat(2) { if (visible<MainNavigationFragment>().isEmpty()) key(KEYCODE_DPAD_LEFT) }
        assertEquals("MainNavigationFragment", navPane())
        assertEquals(0, main.childFragmentManager.backStackEntryCount)

        // Four ups return to home, and center there adds no back stack entry.
        repeat(4) { key(KEYCODE_DPAD_UP) }
        assertTrue(runUntil { visible<HomeFragment>().size == 1 })
        key(KEYCODE_DPAD_CENTER)
        assertEquals(0, main.childFragmentManager.backStackEntryCount)
        // a click on a menu row while the menu is relaid out goes nowhere
        Drive.whileRelaidOut(main.requireView().findViewById(R.id.rv_menu), 4) { it.performClick() }
        runUntil(1)
        assertEquals("MainNavigationFragment", navPane())
    }

    @Test
    fun homeShowsTheCarouselsAndOpensTheirItems() {
        val home = visible<HomeFragment>().single().requireView()
        val rows = home.findViewById<RecyclerView>(R.id.rv_content)
        // Titles come from the ListAdapter's currentList of Row objects and not from views, so
        // rows off screen count too.
        assertEquals(listOf("News & Updates", "Today's Top Picks", "New Movies For You", "New Series For You", "New Apps For You"),
            (0 until rows.adapter!!.itemCount).map { (rows.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList[it].let { r -> (r as app.model.Row).title } })
        val line1 = home.findViewById<TextView>(R.id.txt_line1)
        // The selected row's first item is shown once its carousel is filled.
        assertTrue(runUntil { line1.text.toString() == "Welcome" })

        // Two rights reach the third item of the first row; center opens it in a
        // NotificationDialog.
        key(KEYCODE_DPAD_RIGHT)
        key(KEYCODE_DPAD_RIGHT)
        assertTrue(runUntil { line1.text.toString() == "New documentary" })
        key(KEYCODE_DPAD_CENTER)
        val notification = dialogs().filterIsInstance<NotificationDialog>().single()
        assertEquals("New documentary", notification.requireView().findViewById<TextView>(R.id.title).text.toString())
        notification.dismiss()

        // Four downs reach the apps row. Either app title is accepted, and center on it asks to
        // install.
        repeat(4) { key(KEYCODE_DPAD_DOWN) }
        assertTrue(runUntil { line1.text.toString() == "Weather Board" || line1.text.toString() == "Radio Dial" })
        key(KEYCODE_DPAD_CENTER)
        assertTrue(dialogTitle()!!.startsWith("Install "))
        clickDialog("Cancel")

        // Two ups reach the movies row. The backdrop must show an image in its second child or a
        // video path in its first.
        key(KEYCODE_DPAD_UP)
        key(KEYCODE_DPAD_UP)
        assertTrue(runUntil { line1.text.toString() == "Deep Blue Garden" })
        val backdrop = main.requireView().findViewById<ViewGroup>(R.id.backdropView)
        assertTrue(runUntil {
            (backdrop.getChildAt(1) as ImageView).drawable != null || shadowOf(backdrop.getChildAt(0) as VideoView).videoPath != null
        })
        key(KEYCODE_DPAD_CENTER)
        // Center opens the movie player in the top-level NavController, and back returns to
        // mainFragment with the same item described.
        assertTrue(runUntil { navController().currentDestination?.id == R.id.moviePlayerFragment })
        // back on the home screen, its rows are filled again and the selected item is described
        key(KEYCODE_BACK)
        assertTrue(runUntil { navController().currentDestination?.id == R.id.mainFragment })
        assertTrue(runUntil { main.requireView().findViewById<TextView>(R.id.txt_line1).text.toString() == "Deep Blue Garden" })
    }

    @Test
    fun appStoreLaunchesOnClickAndOffersToInstallMissingApps() {
        // Only weatherboard is installed, with a launcher activity, so it launches directly;
        // radiodial is missing and gets an install prompt.
        val pm = shadowOf(TestApp.app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = "org.example.weatherboard"; applicationInfo = ApplicationInfo().apply { packageName = "org.example.weatherboard" } })
        val launcher = ComponentName("org.example.weatherboard", "org.example.weatherboard.Main")
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

        // Six downs reach the apps entry. Moving right only focuses, so neither an activity nor a
        // dialog appears before center.
        repeat(6) { key(KEYCODE_DPAD_DOWN) }
        assertEquals(1, visible<AppsFragment>().size)
        key(KEYCODE_DPAD_RIGHT)
        val apps = shadowOf(TestApp.app)
        assertNull(apps.nextStartedActivity)
        assertNull(dialogTitle())
        key(KEYCODE_DPAD_CENTER)
        assertEquals("org.example.weatherboard", apps.nextStartedActivity.component?.packageName)

        key(KEYCODE_DPAD_RIGHT)
        assertNull(apps.nextStartedActivity)
        key(KEYCODE_DPAD_CENTER)
        assertEquals("Install Radio Dial", dialogTitle())
        clickDialog("Install")
        // The download URL is BASE_URL with "api/" replaced by the apk path.
        assertEquals(AppConstants.BASE_URL.replace("api/", "apps/org.example.radiodial.apk"), apps.nextStartedActivity.dataString)
    }

    private fun key(code: Int) {
        AppHost.key(TestApp.activity!!, code)
        runUntil(1)
    }

    /**
     * Simple class name of the fragment in nav_content, or null when it is empty.
     */
    private fun navPane() = main.childFragmentManager.findFragmentById(R.id.nav_content)?.javaClass?.simpleName

    private fun navController() = TestApp.activity!!.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().navController

    /**
     * Gathers added dialogs that have a view at this level, then from every child level
     * recursively.
     */
    private fun dialogs(list: List<Fragment> = TestApp.activity!!.supportFragmentManager.fragments): List<DialogFragment> =
        list.filterIsInstance<DialogFragment>().filter { it.isAdded && it.view != null } +
            list.flatMap { dialogs(it.childFragmentManager.fragments) }

    /**
     * Title of the last alert dialog found, or null when none is open.
     */
    private fun dialogTitle() = dialogs().filterIsInstance<AlertDialog>().lastOrNull()?.requireView()?.findViewById<TextView>(R.id.title)?.text?.toString()

    /**
     * Clicks the single visible button with that text in the last dialog; single fails if none or
     * more than one matches.
     */
    private fun clickDialog(text: String) {
        val view = dialogs().last().requireView()
        listOf(R.id.button1, R.id.button2, R.id.button3).map { view.findViewById<Button>(it) }
            .single { it.visibility == View.VISIBLE && it.text == text }.performClick()
        runUntil(1)
    }
}
