/*
 * The device stand-in: runs the app as Android starts it (IPTVApplication, then MainActivity) inside
 * Robolectric, from a plain main(), and prints what the screen shows. Optional steps drive it further:
 *   text <view id name> <value> | click <view id name> (both also in dialogs) | key <KEYCODE_...> | wait <seconds>
 *   | restart (a new MainActivity in the same app, as a second start)
 *   | focus <list view id> <position> (the D-pad landing on that item of a list)
 * It holds no app logic. Started by README's start command (mvn ... exec:exec@start -Dsteps="...").
 */
package stubs.host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaPlayer
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.welbera.androidiptv.app.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.IOException
import java.net.URL
import java.time.Duration
import kotlin.system.exitProcess

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    private lateinit var activity: MainActivity
    private var controller: ActivityController<MainActivity>? = null

    @Test
    fun run() {
        start()
        val steps = System.getProperty("steps", "").split(' ').filter { it.isNotBlank() }.toMutableList()
        while (steps.isNotEmpty()) {
            val root = activity.window.decorView
            when (steps.removeAt(0)) {
                "text" -> id(activity, steps.removeAt(0)).let { id ->
                    (dialogViews() + root).firstNotNullOf { it.findViewById<TextView>(id) }.text = steps.removeAt(0)
                }
                "click" -> id(activity, steps.removeAt(0)).let { id ->
                    (dialogViews() + root).firstNotNullOf { it.findViewById<View>(id) }.performClick()
                }
                "key" -> key(activity, KeyEvent.keyCodeFromString(steps.removeAt(0)))
                "wait" -> runFor(steps.removeAt(0).toLong())
                "focus" -> listItem(root, steps.removeAt(0), steps.removeAt(0).toInt()).requestFocus()
                "restart" -> {
                    controller?.pause()?.stop()?.destroy()
                    start()
                }
            }
            runFor(2)
        }
        val root = activity.window.decorView
        println("== screen: ${fragments(activity.supportFragmentManager.fragments).joinToString()}")
        root.findFocus()?.let { println("== focus: ${it.javaClass.simpleName} ${visibleTexts(it).joinToString()}") }
        ShadowToast.getTextOfLatestToast()?.let { println("== last toast: $it") }
        (listOf(root) + dialogViews()).flatMap { visibleTexts(it) }.forEach { println("  $it") }
        try {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== screenshot: target/screen.png")
        } catch (e: Throwable) {
            println("== no screenshot: $e")
        }
    }

    private fun start() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller!!.get()
        runFor(8)
    }

    /** The views of the dialogs shown now, which have windows of their own. */
    private fun dialogViews(): List<View> = all(activity.supportFragmentManager.fragments)
        .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView?.takeIf { v -> v.isShown } }

    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /** The item at the position of a list (scrolled to it), in a dialog or on the screen. */
    private fun listItem(root: View, name: String, position: Int): View {
        val list = (dialogViews() + root).firstNotNullOf { it.findViewById<RecyclerView>(id(activity, name)) }
        list.scrollToPosition(position)
        runFor(1)
        return list.layoutManager!!.findViewByPosition(position)!!
    }

    private fun id(activity: MainActivity, name: String) =
        activity.resources.getIdentifier(name, "id", activity.packageName)

    /** Lets the main looper and the app's background threads run for the given wall-clock seconds. */
    private fun runFor(seconds: Long) {
        repeat((seconds * 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            playVideos(activity.window.decorView)
            Thread.sleep(100)
        }
    }

    private fun fragments(list: List<Fragment>): List<String> =
        list.filter { it.isVisible }.flatMap { listOf(it.javaClass.simpleName) + fragments(it.childFragmentManager.fragments) }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString().replace('\n', ' '))
        else -> emptyList()
    }

    companion object {
        private val played = mutableSetOf<String>()

        /**
         * The device's media playback for android.widget.VideoView, which Robolectric does not play:
         * each new video path is fetched, then the view reports completion, or an error if the fetch
         * fails.
         */
        fun playVideos(view: View) {
            if (view is ViewGroup) (0 until view.childCount).forEach { playVideos(view.getChildAt(it)) }
            if (view !is VideoView || !view.isShown) return
            val video = shadowOf(view)
            val path = video.videoPath ?: return
            // Each view and path pair plays once per process: unlike a device, setting the same
            // path again on the same view reports nothing.
            if (!played.add("${System.identityHashCode(view)} $path")) return
            val fetched = try {
                URL(path).openStream().use { it.readBytes() }.isNotEmpty()
            } catch (e: IOException) {
                false
            }
            // Listeners get a null MediaPlayer here and fire right after the fetch; a device
            // passes its player after playback ends.
            if (fetched) video.onCompletionListener?.onCompletion(null)
            else video.onErrorListener?.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        }

        /**
         * A key press as the device's input stage delivers it: to the views, then, when none used
         * an arrow key, as a move of the focus (Robolectric has no input stage). A TV has no touch
         * screen: a key takes the screen out of touch mode, and with nothing focused the window first
         * gives the focus to its first focusable view.
         */
        fun key(activity: android.app.Activity, code: Int) {
            activity.window.decorView.let { if (it.isInTouchMode) it.requestFocusFromTouch() }
            activity.window.decorView.let { if (it.findFocus() == null) it.restoreDefaultFocus() }
            val handled = activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
            val direction = when (code) {
                KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
                KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
                KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
                KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
                else -> return
            }
            if (!handled) activity.window.decorView.findFocus()?.let { it.focusSearch(direction)?.requestFocus(direction) }
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppHost::class.java)
            result.failures.forEach { System.err.println(it.testHeader + "\n" + it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
