/*
 * Base for the app's dialogs: it removes the title bar, hides the system bars in sticky immersive
 * mode, stretches the window to fill the screen, and applies the theme returned by getTheme.
 * Subclasses only supply their views, and showing goes through the overridden show.
 */
package com.welbera.androidiptv.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.easydeluxe.qd.R

abstract class BaseDialog : DialogFragment() {

    @SuppressLint("InlinedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.window?.decorView?.apply {
                systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                // The bars can return on user interaction, so the same flags are set again
                // whenever the system UI visibility changes.
                setOnSystemUiVisibilityChangeListener {
                    systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                }
            }
            it.window?.also { window ->
                val attrs = window.attributes
                attrs.width = WindowManager.LayoutParams.MATCH_PARENT
                attrs.height = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = attrs
            }
        }
    }

    /**
     * Adds the dialog with no tag and an asynchronous commit, so the tag argument is dropped and
     * the dialog appears only after the transaction runs.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().also {
            it.add(this, null)
            it.commit()
        }
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }
}
