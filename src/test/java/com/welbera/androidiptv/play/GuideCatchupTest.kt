/*
 * Drives the live guide and catch-up screens with key presses and touches, and checks which stream
 * URL plays and which display mode the main view model reports. Each test starts the server with
 * TestApp.startServer, launches the app, waits for the username field and logs in;
 * TestApp.resetWorkManager runs after each test. Private EPGViewer members are reached by
 * reflection: its time format field, getXForTime and getChannelTop. The touch helper uses the last
 * two to tap a given time on a given channel row. The catch-up test also posts stale values to the
 * shared events LiveData and checks that the player engine object is not replaced once playback
 * has begun.
 */
package com.welbera.androidiptv.play

import android.os.SystemClock
import android.view.KeyEvent.*
import android.view.MotionEvent
import com.easydeluxe.qd.R
import com.welbera.androidiptv.TestApp
import com.welbera.androidiptv.TestApp.runUntil
import com.welbera.androidiptv.main.MainFragment
import com.welbera.androidiptv.main.MainViewModel
import com.welbera.androidiptv.main.catchup.programs.ProgramsFragment
import com.welbera.androidiptv.main.guide.GuideFragment
import com.welbera.androidiptv.main.guide.GuidePresenter
import com.welbera.androidiptv.play.Drive.key
import com.welbera.androidiptv.play.Drive.open
import com.welbera.androidiptv.play.Drive.player
import com.welbera.androidiptv.play.Drive.playing
import com.welbera.androidiptv.play.Drive.screens
import com.welbera.androidiptv.play.Drive.shows
import com.welbera.epg.EPGViewer
import com.welbera.dataprovider.local.DPDatabase
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live TV guide and catch-up, driven by keys from the main menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class GuideCatchupTest {
    @Before
    fun start() {
        TestApp.startServer()
        TestApp.launch()
        // Login only starts once the username field is in the activity, so it runs against an
        // inflated form.
        runUntil { TestApp.activity!!.findViewById<android.view.View>(R.id.etUsername) != null }
        TestApp.login()
    }

    @After
    fun reset() = TestApp.resetWorkManager()

    /**
     * Looked up again on each access, so it follows the MainFragment that is visible now; single()
     * fails the test if none or several are visible.
     */
    private val main get() = TestApp.visible<MainFragment>().single()
    /**
     * The provider is built on the MainFragment, so this returns the same MainViewModel instance
     * that the fragment itself uses.
     */
    private val mainViewModel get() = androidx.lifecycle.ViewModelProvider(main)[MainViewModel::class.java]
    /** The first channel and its programme on air are described above the guide. */
    private fun guideShown() = Drive.texts().let { t -> "Daily News" in t && t.any { it.startsWith("Starts at : ") && it.length > 13 } }

    /**
     * Found in the current activity on every access, so it always refers to the guide view that is
     * attached now.
     */
    private val guide get() = TestApp.activity!!.findViewById<EPGViewer>(R.id.program_guide)

    /**
     * Path through the guide: moving right and pressing center previews stream 101, a second
     * center goes fullscreen, CHANNEL_UP zaps to 102 and BACK returns to PREVIEW.
     */
    @Test
    fun liveGuidePreviewFullscreenZapAndBack() {
        open(2)
        expect(shows("News", "Sports", "Kids"))
        // The argument 30 gives the guide more time to fill than the default. Inside guideShown,
        // "Starts at : " is 12 characters, so a length above 13 needs at least two characters
        // after the label.
        expect(runUntil(30) { guideShown() }, "guide details")
        key(KEYCODE_DPAD_RIGHT)
        key(KEYCODE_DPAD_CENTER)
        expect(runUntil { playing?.endsWith("/live/demo/demo/101.ts") == true }, "preview $playing")
        key(KEYCODE_DPAD_CENTER)
        // The mode is read without any runUntil, so the center key must switch it to FULLSCREEN at
        // once.
        expect(mainViewModel.getScreenState().value == com.welbera.androidiptv.main.DisplayMode.FULLSCREEN, "fullscreen")
        key(KEYCODE_CHANNEL_UP)
        expect(runUntil { playing?.endsWith("/live/demo/demo/102.ts") == true }, "zap $playing")
        key(KEYCODE_BACK)
        expect(mainViewModel.getScreenState().value == com.welbera.androidiptv.main.DisplayMode.PREVIEW, "back")
    }

    /** A tap reaches the row drawn there; the time bar follows the 12-hour setting; a new category drops the old list. */
    @Test
    fun guideTapHitsTheRowAndTimeBarFollowsTheSetting() {
        open(2)
        expect(runUntil(30) { guideShown() }, "guide details")
        // With the default 12-hour setting, the guide's private timeFormat must be the pattern
        // hh:mma.
        expect(EPGViewer::class.java.getDeclaredField("timeFormat").apply { isAccessible = true }.get(guide) == "hh:mma")
        // Taps 10 pixels in from the guide's left edge on row index 1, which must start stream
        // 102.
        tap(10f, 1)
        expect(runUntil { playing?.endsWith("/live/demo/demo/102.ts") == true }, "tapped $playing")
        // a tap in a short gap between two programmes of Daily News picks neither
        val db = TestApp.provided<DPDatabase>("databaseProvider")
        val now = System.currentTimeMillis()
        // Shortens the news.one programme on air now by 180000 ms, which is three minutes. This
        // leaves a gap before the next programme.
        db.openHelper.writableDatabase.execSQL("UPDATE Program SET stopTimestamp = stopTimestamp - 180000 WHERE channelId = ? AND startTimestamp <= ? AND stopTimestamp > ?",
            arrayOf("news.one", now, now))
        // Asks Room's invalidation tracker to look for changed tables so the guide reloads the
        // shortened programme; runUntil(3) gives the reload time.
        db.invalidationTracker.refreshVersionsAsync()
        runUntil(3)
        // Reads back the new stop time. If the programme stopped at T, it now stops at T − 180000,
        // and the tap below aims at T − 90000, the middle of the gap.
        val stop = db.query("SELECT stopTimestamp FROM Program WHERE channelId = ? AND startTimestamp <= ? ORDER BY startTimestamp DESC LIMIT 1", arrayOf("news.one", now))
            .use { it.moveToFirst(); it.getLong(0) }
        // getXForTime maps a time to the guide's horizontal content coordinate.
        val x = EPGViewer::class.java.getDeclaredMethod("getXForTime", Long::class.javaPrimitiveType).apply { isAccessible = true }.invoke(guide, stop + 90_000) as Int
        // Kept so the tap into the gap can be shown to leave the display mode unchanged.
        val state = mainViewModel.getScreenState().value
        // Content coordinates include scrolling, so scrollX is subtracted to get a position inside
        // the view. Row 0 is Daily News.
        tap((x - guide.scrollX).toFloat(), 0)
        runUntil(2)
        expect(playing?.endsWith("/live/demo/demo/102.ts") == true && mainViewModel.getScreenState().value == state, "tapped a gap: $playing")
        // GuidePresenter is scoped to the visible GuideFragment. Its pagedChannels is kept to
        // check that switching the category detaches every observer from the News list.
        val presenter = androidx.lifecycle.ViewModelProvider(TestApp.visible<GuideFragment>().single())[GuidePresenter::class.java]
        val news = presenter.pagedChannels
        // Writing straight to the events LiveData stands in for a pick in the category menu.
        mainViewModel.events.value = 2               // Sports, as the category menu posts it
        expect(shows("Sport Arena"))
        expect(!news.hasObservers(), "the News list is still observed")
    }

    /**
     * Presses and releases at the same point, 50 ms apart, 10 pixels below the row's top. scrollY
     * is subtracted because getChannelTop returns a content coordinate.
     */
    private fun tap(x: Float, row: Int) {
        val top = EPGViewer::class.java.getDeclaredMethod("getChannelTop", Int::class.java).apply { isAccessible = true }.invoke(guide, row) as Int
        val t = SystemClock.uptimeMillis()
        val y = top + 10f - guide.scrollY
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * Catch-up path: channel list, the programmes of a date, details on focus, and a single
     * playback start.
     */
    @Test
    fun catchupChannelsDatesProgrammesAndPlayback() {
        open(3)
        expect(shows("News", "Sports", "Kids"))
        expect(shows("Daily News"))
        key(KEYCODE_DPAD_RIGHT)
        key(KEYCODE_DPAD_CENTER)
        expect(runUntil { "ProgramsFragment" in screens() && "DateNavigationFragment" in screens() })
        expect(shows("Headlines"), "today's programmes")
        // a stale category id, or a date with nothing behind it, on the shared event: no crash
        mainViewModel.events.value = 3
        mainViewModel.events.value = null
        runUntil(1)
        expect(TestApp.visible<ProgramsFragment>().size == 1)
        key(KEYCODE_DPAD_DOWN)                       // yesterday
        key(KEYCODE_DPAD_RIGHT)
        expect(runUntil { Drive.texts().any { it.startsWith("Started At : ") } }, "programme details")
        // focus and clicks on rows while the list is relaid out go nowhere
        val programmes = TestApp.visible<ProgramsFragment>().single().requireView().findViewById<RecyclerView>(R.id.rv_content)
        // Focus and then a click arrive while the list is laid out again; the check below confirms
        // that the click did not open the catch-up player.
        Drive.whileRelaidOut(programmes, 1) { it.requestFocus() }
        Drive.whileRelaidOut(programmes) { it.performClick() }
        runUntil(1)
        expect("CatchupPlayerFragment" !in screens(), "a click without a row played")
        key(KEYCODE_DPAD_CENTER)
        // Catch-up plays a /timeshift/ URL, not the /live/ ones that the guide uses.
        expect(runUntil { "CatchupPlayerFragment" in screens() && playing?.contains("/timeshift/demo/demo/") == true }, "$playing")
        // Reads IjkVideoPlayer's private player field by reflection. The same object four runUntil
        // units later shows the stream was not started a second time.
        val engine = { app.player.IjkVideoPlayer::class.java.getDeclaredField("player").apply { isAccessible = true }.get(player) }
        val first = engine()
        runUntil(4)
        expect(first === engine(), "started twice")
    }
}
