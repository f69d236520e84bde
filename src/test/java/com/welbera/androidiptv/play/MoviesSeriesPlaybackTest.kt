/*
 * Drives the movie and series screens with key presses and checks category lists, details text,
 * the backdrop trailer, which player screen or external app opens, and which URL plays. Setup
 * matches the guide test: start the server, launch, wait for the username field, log in;
 * WorkManager is reset after each test. The trailer helper reads the backdrop's first child as a
 * VideoView through its Robolectric shadow. engine reads IjkVideoPlayer's private player field, so
 * a test can tell ongoing playback from a restart or a release. Later steps pause, seek, stop and
 * restart the activity, recreate it, and let episodes end to test auto-advance.
 */
package com.welbera.androidiptv.play

import android.view.KeyEvent.*
import android.widget.VideoView
import androidx.leanback.widget.VerticalGridView
import com.easydeluxe.qd.R
import com.welbera.androidiptv.TestApp
import com.welbera.androidiptv.TestApp.runUntil
import com.welbera.androidiptv.main.MainFragment
import com.welbera.androidiptv.play.Drive.key
import com.welbera.androidiptv.play.Drive.open
import com.welbera.androidiptv.play.Drive.player
import com.welbera.androidiptv.play.Drive.playing
import com.welbera.androidiptv.play.Drive.screens
import com.welbera.androidiptv.play.Drive.shows
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import app.player.IjkVideoPlayer
import app.event.SettingsStore
import com.welbera.androidiptv.main.movies.ondemand.MoviePosterAdapter
import org.robolectric.annotation.Config

/** Movies, TV shows and their players, driven by keys from the main menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MoviesSeriesPlaybackTest {
    @Before
    fun start() {
        TestApp.startServer()
        TestApp.launch()
        runUntil { TestApp.activity!!.findViewById<android.view.View>(R.id.etUsername) != null }
        TestApp.login()
    }

    @After
    fun reset() = TestApp.resetWorkManager()

    /** The backdrop's video while it shows; [ended] also counts one that has played to its end and is hidden. */
    private fun trailer(ended: Boolean = false): String? = TestApp.visible<MainFragment>().single().requireView()
        .findViewById<android.view.ViewGroup>(R.id.backdropView).getChildAt(0)
        .let { (it as VideoView).takeIf { v -> ended || v.isShown }?.let { v -> shadowOf(v).videoPath } }

    @Test
    fun moviesByCategoryWithDetailsTrailerAndPlayback() {
        open(4)
        expect(shows("Action", "Comedy", "Documentary"))
        // The grid's adapter is a MoviePosterAdapter. names re-reads its currentList on every
        // call, so runUntil can poll it.
        val grid = TestApp.activity!!.findViewById<VerticalGridView>(R.id.rv_content)
        // An item that has not loaded gives a null name, so the list only matches once every item
        // is present.
        val names = { (grid.adapter as MoviePosterAdapter).currentList?.map { it?.name } }
        expect(runUntil { names() == listOf("Harbour Run", "Iron Ridge") }, "Action: ${names()}")
        key(KEYCODE_DPAD_DOWN)                       // Comedy
        expect(runUntil { names() == listOf("The Wrong Wedding", "Lunch Break") }, "Comedy: ${names()}")
        key(KEYCODE_DPAD_RIGHT)                      // the first poster
        expect(shows("The Wrong Wedding", "A best man turns up at the wrong wedding and decides to stay."))
        // the host plays a fetched trailer to its end at once
        expect(runUntil { trailer(ended = true)?.endsWith("WrongWeddng.mp4") == true })
        Drive.whileRelaidOut(grid, 1) { it.performClick() }     // a click while the grid is relaid out plays nothing
        runUntil(1)
        expect("MoviePlayerFragment" !in screens())
        key(KEYCODE_DPAD_CENTER)
        // Center on the focused first Comedy poster opens MoviePlayerFragment on movie 203.
        expect(runUntil { "MoviePlayerFragment" in screens() && playing?.endsWith("/movie/demo/demo/203.mp4") == true })
    }

    @Test
    fun aLaterFocusIsNotOvertakenByAnEarlierTrailerAndOkGoesToTheChosenPlayer() {
        open(4)
        key(KEYCODE_DPAD_RIGHT)                      // Harbour Run, trailer HarbourRun1
        key(KEYCODE_DPAD_RIGHT)                      // the next poster
        runUntil(4)
        // After four runUntil units on the second poster, the first title must be gone and its
        // trailer must not be playing, so a late result for it did not take over.
        assertFalse(Drive.texts().contains("Harbour Run"))
        // orEmpty turns a hidden or missing trailer into an empty string, which never matches.
        assertFalse(trailer().orEmpty().endsWith("HarbourRun1.mp4"))
        // With the third entry of SettingsStore.players stored, center must hand the movie to that
        // external package instead of the in-app player.
        TestApp.provided<SettingsStore>("settingsStoreProvider").defaultPlayer = SettingsStore.players[2]   // VLC, as chosen in Settings
        key(KEYCODE_DPAD_CENTER)
        // The shadow application records started intents. Their package and data URL show which
        // app and which movie were chosen.
        val intent = shadowOf(TestApp.app).nextStartedActivity
        expect(intent?.`package` == "org.videolan.vlc" && intent.dataString!!.contains("/movie/demo/demo/"), "$intent")
    }

    /**
     * Identity of this object shows playback was not restarted; null means the player was
     * released.
     */
    private fun engine(): Any? = IjkVideoPlayer::class.java.getDeclaredField("player").apply { isAccessible = true }.get(player)

    @Test
    fun movieOverlayPauseSeekResumeAndOneStart() {
        open(4)
        key(KEYCODE_DPAD_RIGHT)
        key(KEYCODE_DPAD_CENTER)
        expect(runUntil { playing?.endsWith("/movie/demo/demo/201.mp4") == true }, "$playing")
        val first = engine()
        expect(shows("Harbour Run"))
        runUntil(4)
        // The same engine four runUntil units later means playback started only once.
        assertSame("started once", first, engine())
        key(KEYCODE_MEDIA_PLAY_PAUSE)
        assertFalse(player.isPlaying())
        key(KEYCODE_MEDIA_PLAY_PAUSE)
        expect(player.isPlaying())
        val before = player.getCurrentPosition()
        key(KEYCODE_DPAD_RIGHT, 2)                   // +10 s, sent after 500 ms
        val after = player.getCurrentPosition()
        // The 3 s of slack allows for playback that continued. For example, from 5000 ms the
        // position must land in 15000..18000.
        expect(after in before + 10_000..before + 13_000, "$before -> $after")
        // a seek sent while the one before is still under way goes on from it
        player.seekBy(10_000)
        player.seekBy(10_000)
        runUntil(1)
        // Both 10 s seeks must add up, so the position ends 20 to 24 s past after, not just 10 s.
        expect(player.getCurrentPosition() in after + 20_000..after + 24_000, "$after -> ${player.getCurrentPosition()}")
        // leaves the app and comes back: the activity stops and starts again
        val device = ActivityController::class.java.getDeclaredConstructor(android.app.Activity::class.java, android.content.Intent::class.java)
            .apply { isAccessible = true }.newInstance(TestApp.activity, null)
        // The controller wraps the existing activity, built through its private constructor, so
        // pause/stop and start/resume act on the activity under test and not on a new one.
        device.pause().stop()
        runUntil(1)
        device.start().resume()
        // Playback must resume by itself at or beyond the seeked position, not from zero.
        expect(runUntil { player.isPlaying() && player.getCurrentPosition() >= after })
    }

    @Test
    fun seriesSeasonsEpisodesAndAutoAdvance() {
        // Series path: category, show, seasons, episodes, playback of 30101, then automatic moves
        // to the next episode.
        open(5)
        expect(shows("Drama", "Mystery"))
        key(KEYCODE_DPAD_RIGHT)
        expect(shows("Quiet Valley"))
        key(KEYCODE_DPAD_CENTER)
        expect(shows("Season 1", "Season 2"))
        expect(runUntil { "EpisodesFragment" in screens() && Drive.texts().contains("Homecoming") })
        key(KEYCODE_DPAD_RIGHT)
        key(KEYCODE_DPAD_CENTER)
        expect(runUntil { "SeriesPlayerFragment" in screens() && playing?.endsWith("/series/demo/demo/30101.mp4") == true })
        player.seekBy(60 * 60_000L)                  // to the end of the episode
        expect(runUntil { playing?.endsWith("/30102.mp4") == true })
        runUntil(2)
        // The next episode starts near its beginning, under 10 s, and does not inherit the
        // previous episode's position.
        expect(player.getCurrentPosition() < 10_000)
        expect(shows("Old Letters"))
        // a configuration change keeps the episode reached
        TestApp.activity = TestApp.controller!!.recreate().get()
        expect(runUntil { playing?.endsWith("/30102.mp4") == true }, "after recreate: $playing")
        player.seekBy(60 * 60_000L)                  // the season's last episode ends: nothing next
        runUntil(3)
        // After the last episode ends, the media options still point at 30102, so nothing was
        // queued after it.
        expect(player.getMediaOptions()!!.url!!.endsWith("/30102.mp4"))
        expect(engine() == null, "the finished stream's released player is still in use")
    }
}
