/*
 * Launches MainActivity on a landscape television configuration and checks that the login screen
 * is the only one shown. It then signs in through the real form and checks the main menu rows and
 * the Home content.
 */
package com.welbera.androidiptv

import android.widget.TextView
import com.welbera.androidiptv.TestApp.launch
import com.welbera.androidiptv.TestApp.visible
import com.welbera.androidiptv.login.LoginFragment
import com.welbera.androidiptv.main.MainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app starts through MainActivity as the start command starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class AppStartTest {
    @Before
    fun startServer() = TestApp.startServer()

    @After
    fun reset() = TestApp.resetWorkManager()

    @Test
    fun startsAtLoginAndSignsInToTheMainMenu() {
        launch()
        // launch has already waited for the splash to go, so exactly one login fragment should be
        // visible.
        assertEquals(1, visible<LoginFragment>().size)

        TestApp.login()
        val menu = visible<MainFragment>().single().requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.easydeluxe.qd.R.id.rv_menu)
        // Titles come only from the laid-out children, so all eight rows must fit on the 960 by
        // 540 dp screen set by @Config.
        val titles = (0 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(com.easydeluxe.qd.R.id.txt_title).text.toString() }
        assertEquals(listOf("Home", "Search", "Live TV", "Catchup TV", "Movies", "TV Shows", "Appstore", "Settings"), titles)
        assertTrue(visible<androidx.fragment.app.Fragment>().any { it.javaClass.simpleName == "HomeFragment" })
    }
}
