package com.welbera.androidiptv.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.event.layoutInflator
import app.ui.binding.SearchViewBinding

/**
 * Search box typed on the on-screen [KeyboardView]: reports the whole query after each key press
 * and whether focus is inside the keyboard.
 */
class SearchView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SearchViewBinding.inflate(layoutInflator, this, true)
    private var onTextChanged: ((String) -> Unit)? = null
    private var focusListener: ((Boolean) -> Unit)? = null
    /**
     * Starts false, so the first time focus enters the view it is reported as true.
     */
    private var hadFocus = false

    /**
     * Reports only the moments focus enters or leaves the keyboard, not moves between its keys.
     */
    private val globalFocusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
        if (hasFocus() != hadFocus) {
            hadFocus = hasFocus()
            focusListener?.invoke(hadFocus)
        }
    }

    init {
        // DEL on empty text leaves it empty; -1 is ignored; any other unhandled code is appended
        // as the character with that value, for example 65 adds 'A'.
        binding.keyboard.onKeyListener = { code ->
            val text = binding.txtSearch.text.toString()
            when (code) {
                KeyEvent.KEYCODE_DEL -> setText(text.dropLast(1))
                KeyEvent.KEYCODE_CLEAR -> setText("")
                KeyEvent.KEYCODE_SPACE -> setText("$text ")
                // Done hands focus on to the results next to the keyboard
                KeyEvent.KEYCODE_ENTER -> findFocus()?.focusSearch(View.FOCUS_RIGHT)?.requestFocus()
                -1 -> {}
                else -> setText(text + code.toChar())
            }
        }
    }

    private fun setText(text: String) {
        binding.txtSearch.text = text
        // Every change, including a clear, reports the whole text.
        onTextChanged?.invoke(text)
    }

    fun setOnTextChanged(block: (String) -> Unit) {
        onTextChanged = block
    }

    fun setFocusListener(block: (Boolean) -> Unit) {
        focusListener = block
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered only while attached, since the view tree observer belongs to the current
        // window.
        viewTreeObserver.addOnGlobalFocusChangeListener(globalFocusListener)
    }

    override fun onDetachedFromWindow() {
        // Removed before super, while the observer is still the one it was added to.
        viewTreeObserver.removeOnGlobalFocusChangeListener(globalFocusListener)
        super.onDetachedFromWindow()
    }
}
