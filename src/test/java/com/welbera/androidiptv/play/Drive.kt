package com.welbera.androidiptv.play

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.player.IjkVideoPlayer
import com.welbera.androidiptv.TestApp
import stubs.host.AppHost

/** Driving the running app by keys, as the start command's `key` step does. */
object Drive {
    /**
     * Each press is followed by a second of looper time, so focus settles before the next key.
     */
    fun key(code: Int, times: Int = 1) = repeat(times) { AppHost.key(TestApp.activity!!, code); TestApp.runUntil(1) }

    /** From the main menu (focus on Home): opens the menu item at index, with the focus on its categories. */
    fun open(menuIndex: Int) {
        // Focus starts on Home at index 0, so menuIndex presses down reach the item.
        key(KeyEvent.KEYCODE_DPAD_DOWN, menuIndex)
        key(KeyEvent.KEYCODE_DPAD_CENTER)
        val menu = TestApp.activity!!.findViewById<View>(com.easydeluxe.qd.R.id.nav_content)
        if (menu.findFocus() == null) key(KeyEvent.KEYCODE_DPAD_LEFT)   // the focus fell into the content pane
    }

    fun texts(v: View = TestApp.activity!!.window.decorView): List<String> = when {
        // A hidden view contributes no text, and neither do its children.
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.text.isNotBlank() -> listOf(v.text.toString())
        else -> emptyList()
    }

    /**
     * All the given texts must show at once, in any order.
     */
    fun shows(vararg text: String, seconds: Int = 10) = TestApp.runUntil(seconds) { texts().containsAll(text.toList()) }

    fun screens() = TestApp.shown(TestApp.activity!!.supportFragmentManager.fragments).map { it.javaClass.simpleName }

    /** The app-wide player the preview and the player screens drive. */
    val player: IjkVideoPlayer get() = TestApp.provided("playerControllerProvider")

    /**
     * Null while nothing is playing, even when a media url is set.
     */
    val playing: String? get() = player.getMediaOptions()?.url?.takeIf { player.isPlaying() }

    /** Acts on a row of the list while the list is being relaid out, when the row has no adapter position. */
    fun whileRelaidOut(list: RecyclerView, row: Int = 0, action: (View) -> Unit) {
        // This marks the rows invalid until the next layout, so the row's view is taken without an
        // adapter position.
        list.adapter!!.notifyDataSetChanged()
        action(list.getChildAt(row))
    }
}

/** Asserts, printing what the screen shows when it fails. */
fun expect(condition: Boolean, what: String = "") {
    // The message lists screens, the focused view and all shown texts, to help trace the failure.
    if (!condition) {
        val focus = TestApp.activity!!.window.decorView.findFocus()
        throw AssertionError("$what; screens ${Drive.screens()}; focus ${focus?.javaClass?.simpleName} ${focus?.let { Drive.texts(it) }}; texts ${Drive.texts()}")
    }
}
