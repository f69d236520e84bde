/*
 * The device stand-in: runs the app as Android starts it (IPTVApplication, then MainActivity) inside
 * Robolectric, from a plain main(), and prints what the screen shows. Optional steps drive it further:
 *   text <view id name> <value> | click <view id name> | key <KEYCODE_...> | wait <seconds>
 * It holds no app logic. Started by README's start command (mvn ... exec:exec@start -Dsteps="...").
 */
package stubs.host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welbera.androidiptv.app.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi-television")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runFor(8)
        val steps = System.getProperty("steps", "").split(' ').filter { it.isNotBlank() }.toMutableList()
        while (steps.isNotEmpty()) {
            val root = activity.window.decorView
            when (steps.removeAt(0)) {
                "text" -> (root.findViewById<TextView>(id(activity, steps.removeAt(0)))).text = steps.removeAt(0)
                "click" -> root.findViewById<View>(id(activity, steps.removeAt(0))).performClick()
                "key" -> KeyEvent.keyCodeFromString(steps.removeAt(0)).let {
                    activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
                    activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, it))
                }
                "wait" -> runFor(steps.removeAt(0).toLong())
            }
            runFor(2)
        }
        val root = activity.window.decorView
        println("== screen: ${activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.map { it.javaClass.simpleName }}")
        visibleTexts(root).forEach { println("  $it") }
        try {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== screenshot: target/screen.png")
        } catch (e: Throwable) {
            println("== no screenshot: $e")
        }
    }

    private fun id(activity: MainActivity, name: String) =
        activity.resources.getIdentifier(name, "id", activity.packageName)

    /** Lets the main looper and the app's background threads run for the given wall-clock seconds. */
    private fun runFor(seconds: Long) {
        repeat((seconds * 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString().replace('\n', ' '))
        else -> emptyList()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppHost::class.java)
            result.failures.forEach { System.err.println(it.testHeader + "\n" + it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
