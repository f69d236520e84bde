/*
 * Opens settings after login and drives its rows, dialogs and stored values with clicks, checking
 * each choice both in SettingsStore and in the row's subtitle. The settings screen is a
 * RecyclerView of rows, each holding its own RecyclerView of items. setting searches both levels
 * for a title, scrolling each item into place through item. Dialogs are found by walking every
 * fragment and its children and taking the last DialogFragment whose dialog is showing.
 * openSettings writes the parental PIN before the settings screen opens, so each test starts with
 * a known PIN or none.
 */
package com.welbera.androidiptv.settings

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.auth.UserSession
import app.event.SettingsStore
import com.easydeluxe.qd.R
import com.welbera.androidiptv.TestApp
import com.welbera.androidiptv.TestApp.provided
import com.welbera.androidiptv.TestApp.runUntil
import com.welbera.androidiptv.TestApp.visible
import com.welbera.androidiptv.login.LoginFragment
import com.welbera.androidiptv.main.settings.SettingsFragment
import com.welbera.androidiptv.main.settings.parental.categories.ParentalCategoriesDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Settings menu: rows and choices, account and log out, parental PIN and locked categories. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class SettingsTest {
    @Before
    fun startServer() = TestApp.startServer()

    @After
    fun reset() = TestApp.resetWorkManager()

    /**
     * Read from the app's provider on every access, so the test sees the store the screens write.
     */
    private val store get() = provided<SettingsStore>("settingsStoreProvider")
    private fun view(id: Int): View = TestApp.activity!!.findViewById(id)

    /**
     * Collects non-blank text from shown TextViews, depth-first in child order; a hidden subtree
     * adds nothing.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.text.isNotBlank() -> listOf(v.text.toString())
        else -> emptyList()
    }

    /**
     * Scrolls to the position and waits for the view to be attached; the !! fails the test if it
     * never appears.
     */
    private fun item(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        runUntil(1) { list.layoutManager!!.findViewByPosition(position)?.isAttachedToWindow == true }
        return list.layoutManager!!.findViewByPosition(position)!!
    }

    /**
     * Calls item for each position in turn, so each row is scrolled to and awaited once.
     */
    private fun items(list: RecyclerView): List<View> = (0 until list.adapter!!.itemCount).map { item(list, it) }

    /** The setting item showing [title], in whichever row holds it. */
    private fun setting(title: String): View {
        val rows = view(R.id.rv_content) as RecyclerView
        for (r in 0 until rows.adapter!!.itemCount) {
            val row = item(rows, r).findViewById<RecyclerView>(R.id.row_content)
            for (i in 0 until row.adapter!!.itemCount) {
                // Returns out of setting on the first match, so the earliest row, then the
                // earliest item, wins.
                item(row, i).takeIf { it.findViewById<TextView>(R.id.txt_setting_title).text == title }?.let { return it }
            }
        }
        // Reached only when no row holds the title, failing the test with that title.
        throw AssertionError("no setting $title")
    }

    private fun subtitle(title: String) = setting(title).findViewById<TextView>(R.id.txt_setting_subtitle).text.toString()

    /**
     * Flattens the fragment tree: each fragment is followed by all of its descendants,
     * depth-first.
     */
    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
    /**
     * Only a dialog that is showing counts; when several show, the last one in tree order is
     * taken.
     */
    private fun dialog(): View? = all(TestApp.activity!!.supportFragmentManager.fragments)
        .filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }?.view

    /**
     * Each click is followed by runUntil(1), so the dialog or state change it causes has been
     * applied before the next step.
     */
    private fun click(title: String) { setting(title).performClick(); runUntil(1) }
    private fun clickIn(id: Int) { dialog()!!.findViewById<View>(id).performClick(); runUntil(1) }
    /**
     * setText only fills the fields; nothing is saved until clickIn presses a button.
     */
    private fun enter(vararg fields: Pair<Int, String>) = fields.forEach { dialog()!!.findViewById<EditText>(it.first).setText(it.second) }

    /**
     * The PIN is written straight after login. Menu index 7 is then focused, which must open
     * SettingsFragment.
     */
    private fun openSettings(pin: String = "") {
        TestApp.launch()
        TestApp.login()
        store.parentalPin = pin
        val menu = view(R.id.rv_menu) as RecyclerView
        item(menu, 7).requestFocus()
        assertTrue(runUntil { visible<SettingsFragment>().isNotEmpty() })
    }

    @Test
    fun rowsShowItemsAndStoreTheChosenPlayerDecoderAndTimeFormat() {
        openSettings()
        val rows = items(view(R.id.rv_content) as RecyclerView).map { it.findViewById<TextView>(R.id.txt_row_title).text.toString() }
        assertEquals(listOf("General", "Account", "Parental Control", "Player"), rows)
        setting("Default Player").requestFocus()
        runUntil(1)
        assertTrue(texts(view(R.id.details)).contains(TestApp.app.getString(R.string.player_settings_description)))

        click("Default Player")
        // The current choice carries a check-mark prefix, so only the first button differs from
        // its plain name.
        assertEquals(listOf("\u2713 Default", "MX Player", "VLC Player"), listOf(R.id.button1, R.id.button2, R.id.button3).map { dialog()!!.findViewById<TextView>(it).text.toString() })
        clickIn(R.id.button3)
        assertEquals("org.videolan.vlc", store.defaultPlayer.packageName)
        assertEquals("VLC Player", subtitle("Default Player"))

        click("Default Decoder")
        clickIn(R.id.button2)
        assertEquals("software", store.defaultDecoder)
        assertEquals("software", subtitle("Default Decoder"))

        click("Time Format")
        clickIn(R.id.button2)
        assertEquals("24", subtitle("Time Format"))
        // The main clock loses its AM/PM suffix and shows two digits, a colon and two digits
        // within three runUntil units.
        assertTrue(runUntil(3) { (view(R.id.txt_time) as TextView).text.matches(Regex("\\d\\d:\\d\\d")) })

        click("Update EPG")
        // Update EPG must enqueue exactly one unique work item named forceguide.
        assertEquals(1, WorkManager.getInstance(TestApp.app).getWorkInfosForUniqueWork("forceguide").get().size)
    }

    @Test
    fun accountShowsTheUserAndConfirmLogsOut() {
        openSettings()
        click("Account Info")
        assertEquals(listOf("demo", "Unlimited", "Active"), listOf(R.id.txtUsername, R.id.txtExpiryDate, R.id.txtAccountStatus).map { dialog()!!.findViewById<TextView>(it).text.toString() })
        // Confirm logs out: the login screen comes back and the session user is null.
        clickIn(R.id.btnConfirm)
        assertTrue(runUntil { visible<LoginFragment>().isNotEmpty() })
        assertNull(provided<UserSession>("userSessionProvider").user)
    }

    @Test
    fun parentalPinIsSetChangedAndRemovedWithChecks() {
        openSettings()
        click("Turn On/Off")
        // Mismatched entries and then blank entries are both refused, so the PIN is still empty
        // after two saves.
        enter(R.id.etPassword to "1234", R.id.etConfirm to "4321")
        clickIn(R.id.btnSave)
        enter(R.id.etPassword to " ", R.id.etConfirm to " ")
        clickIn(R.id.btnSave)
        assertEquals("", store.parentalPin)
        enter(R.id.etPassword to "1234", R.id.etConfirm to "1234")
        clickIn(R.id.btnSave)
        // A matching pair saves and closes the dialog.
        assertNull(dialog())
        assertEquals("1234", store.parentalPin)
        assertEquals("Activated", subtitle("Turn On/Off"))

        click("Change PIN")
        // A wrong old PIN keeps 1234 even though the new entries match.
        enter(R.id.etOldPassword to "0000", R.id.etNewPassword to "5678", R.id.etConfirmPassword to "5678")
        clickIn(R.id.btnSave)
        assertEquals("1234", store.parentalPin)
        // Only the old field is refilled; the new and confirm fields keep 5678 from the first try.
        enter(R.id.etOldPassword to "1234")
        clickIn(R.id.btnSave)
        assertEquals("5678", store.parentalPin)

        // Turning off asks for the current PIN: 1234 is refused and 5678 clears it.
        click("Turn On/Off")
        enter(R.id.etPassword to "1234")
        clickIn(R.id.btnSave)
        assertEquals("5678", store.parentalPin)
        enter(R.id.etPassword to "5678")
        clickIn(R.id.btnSave)
        assertEquals("", store.parentalPin)
        assertEquals("Deactivated", subtitle("Turn On/Off"))
        // With no PIN set, the Change PIN item is no longer shown.
        assertFalse(texts(view(R.id.rv_content)).contains("Change PIN"))
    }

    /** Locking must not delete the category (toggleCategoryLock) nor crash (LiveData set off the main thread). */
    @Test
    fun lockedCategoriesAreMarkedAndHiddenFromTheCategoryList() {
        openSettings("1234")
        click("Movie Categories")
        // The movie category dialog is opened, checked for Comedy and closed; the lock checks
        // after it use the live dialog.
        assertTrue(runUntil { dialog()?.let { texts(it).contains("Comedy") } == true })
        visible<ParentalCategoriesDialog>().single().dismiss()
        runUntil(1)

        click("Live Categories")
        // list and lock are lambdas, so each call looks the dialog up again; lock gives null for
        // an unlocked category.
        val list = { dialog()!!.findViewById<RecyclerView>(R.id.recycler_view) }
        val lock = { name: String -> items(list()).first { it.findViewById<TextView>(R.id.txt_title).text == name }.findViewById<ImageView>(R.id.image_lock).drawable }
        assertTrue(runUntil { list().adapter!!.itemCount == 4 })
        assertNull(lock("Sports"))
        // A long press toggles the lock. Sports gains the icon and the list still holds four
        // categories.
        items(list()).first { it.findViewById<TextView>(R.id.txt_title).text == "Sports" }.performLongClick()
        assertTrue(runUntil { lock("Sports") != null })
        assertEquals(4, list().adapter!!.itemCount)
        // Late Night starts locked, and a long press unlocks it.
        assertNotNull(lock("Late Night"))
        items(list()).first { it.findViewById<TextView>(R.id.txt_title).text == "Late Night" }.performLongClick()
        assertTrue(runUntil { lock("Late Night") == null })
        visible<ParentalCategoriesDialog>().single().dismiss()
        runUntil(1)

        // Menu index 2 is focused and clicked; its list must show Late Night, now unlocked, and
        // hide Sports, now locked.
        item(view(R.id.rv_menu) as RecyclerView, 2).requestFocus()
        runUntil(1)
        item(view(R.id.rv_menu) as RecyclerView, 2).performClick()
        assertTrue(runUntil { texts(view(R.id.nav_content)).contains("Late Night") })
        assertFalse(texts(view(R.id.nav_content)).contains("Sports"))
    }
}
