/*
 * Types on the app's on-screen search keyboard by clicking its letter buttons, then checks the
 * result row, the details pane and what a click on a result opens. Setup only starts the server;
 * openSearch launches, logs in and focuses the second menu row, which must show the keyboard. item
 * scrolls a list to a position and waits until that row's view is attached, so focus and click
 * calls act on real views. names labels each result by its channel name, or as poster when that
 * layout has no channel name field. The second test also checks that a new query stops observing
 * the previous result LiveData.
 */
package com.welbera.androidiptv.search

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.easydeluxe.qd.R
import com.welbera.androidiptv.TestApp
import com.welbera.androidiptv.TestApp.runUntil
import com.welbera.androidiptv.TestApp.visible
import com.welbera.androidiptv.main.DisplayMode
import com.welbera.androidiptv.main.navigation.seasons.SeasonsNavigationFragment
import com.welbera.androidiptv.main.search.SearchFragment
import com.welbera.androidiptv.player.movies.MoviePlayerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Search menu: the on-screen keyboard, the result row, details on focus and OK on a result. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class SearchTest {
    @Before
    fun startServer() = TestApp.startServer()

    @After
    fun reset() = TestApp.resetWorkManager()

    private fun view(id: Int): View = TestApp.activity!!.findViewById(id)
    private val results get() = view(R.id.rv_search) as RecyclerView
    private val search get() = visible<SearchFragment>().single()

    /** Focuses the item at [position] of a row or menu, as the D-pad does. */
    private fun focus(list: RecyclerView, position: Int) {
        item(list, position).requestFocus()
        runUntil(1)
    }

    private fun item(list: RecyclerView, position: Int): View {
        // Scrolling first lets the layout manager bind the row; findViewByPosition gives null for
        // positions that are not laid out.
        list.scrollToPosition(position)
        // If the row is never attached, the !! on the next line fails the test.
        runUntil(1) { list.layoutManager!!.findViewByPosition(position)?.isAttachedToWindow == true }
        return list.layoutManager!!.findViewByPosition(position)!!
    }

    private fun type(vararg keys: Int) = keys.forEach { view(it).performClick(); runUntil(1) }

    /**
     * A row without a bound view is labelled "?", so the list only matches when every result is
     * laid out.
     */
    private fun names(): List<String> = (0 until results.adapter!!.itemCount).map {
        results.layoutManager!!.findViewByPosition(it)?.let { v ->
            (v.findViewById<TextView>(R.id.txt_channel_name)?.text ?: "poster").toString()
        } ?: "?"
    }

    /**
     * Walks only shown views, depth-first, and skips blank TextViews; a hidden pane gives an empty
     * list.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.text.isNotBlank() -> listOf(v.text.toString())
        else -> emptyList()
    }

    private fun openSearch() {
        TestApp.launch()
        TestApp.login()
        // Focusing menu index 1 is enough to open search; no click is sent.
        focus(view(R.id.rv_menu) as RecyclerView, 1)
        assertTrue(view(R.id.keyboard).isShown)
    }

    @Test
    fun typedLettersListResultsThatShowDetailsAndPlay() {
        openSearch()
        type(R.id.btn_m, R.id.btn_a, R.id.btn_t)
        // "mat" must give exactly one result; the argument 30 gives the first query more time.
        assertTrue(runUntil(30) { results.adapter!!.itemCount == 1 })
        // Clear empties the query, then "ch " is typed, and the trailing space is part of it.
        type(R.id.btn_clear, R.id.btn_c, R.id.btn_h, R.id.btn_space)
        // Match Replay (live, channel layout) and Lunch Break (movie, poster layout)
        assertTrue(runUntil { names() == listOf("Match Replay", "poster") })
        // Two backspaces from "ch " leave "c", which shows no results at all.
        type(R.id.btn_backspace, R.id.btn_backspace)
        assertEquals("c", (view(R.id.txt_search) as TextView).text.toString())
        assertEquals(0, results.adapter!!.itemCount)
        type(R.id.btn_h, R.id.btn_space)
        assertTrue(runUntil { names() == listOf("Match Replay", "poster") })

        // A movie result fills the details pane, while a live channel result leaves the pane and
        // the backdrop empty.
        focus(results, 1)
        assertTrue(runUntil { texts(view(R.id.details)).contains("Lunch Break") })
        focus(results, 0)
        assertEquals(emptyList<String>(), texts(view(R.id.details)))
        assertEquals(null, search.mainViewModel.backdrop.value)

        // The first click selects the channel and the second goes fullscreen; exitFullscreen
        // undoes that before the movie click.
        item(results, 0).performClick()
        assertTrue(runUntil { search.mainViewModel.getSelectedChannel().value?.name == "Match Replay" })
        item(results, 0).performClick()
        assertTrue(runUntil { search.mainViewModel.getScreenState().value == DisplayMode.FULLSCREEN })
        search.mainViewModel.exitFullscreen()

        item(results, 1).performClick()
        assertTrue(runUntil { visible<MoviePlayerFragment>().isNotEmpty() })
    }

    /** B and C type letters (their key codes equal Done and Backspace); each query keeps one observer. */
    @Test
    fun lettersBAndCTypeAndSeriesOpenSeasons() {
        openSearch()
        type(R.id.btn_c, R.id.btn_h, R.id.btn_space)
        assertTrue(runUntil(30) { results.adapter!!.itemCount == 2 })
        // Kept to show that typing another letter drops its observer.
        val before = search.contentViewModel.results
        type(R.id.btn_b)
        assertEquals("ch b", (view(R.id.txt_search) as TextView).text.toString())
        assertFalse(before.hasObservers())
        assertTrue(runUntil { results.adapter!!.itemCount == 1 })

        // Four backspaces remove "ch b". Then "the" lists two poster results, and the second opens
        // seasons, so it is a series.
        type(R.id.btn_backspace, R.id.btn_backspace, R.id.btn_backspace, R.id.btn_backspace, R.id.btn_t, R.id.btn_h, R.id.btn_e)
        assertTrue(runUntil { names() == listOf("poster", "poster") })
        item(results, 1).performClick()
        assertTrue(runUntil { visible<SeasonsNavigationFragment>().isNotEmpty() })
    }
}
