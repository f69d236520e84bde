/*
 * An on-screen keyboard for remote-driven input. Every button in the inflated layout sends its
 * click to a single keyClickListener, which turns the clicked view into an Int code and passes it
 * to onKeyListener. Four control buttons are recognised by id and mapped to KeyEvent codes. Every
 * other key is identified by the first character of its label, lower-cased, or -1 if the view is
 * not a TextView. While onKeyListener is null, clicks are ignored, and it can be set or replaced
 * at any time because it is read on each click.
 */
package com.welbera.androidiptv.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.event.layoutInflator
import app.ui.binding.KeyboardBinding
import com.easydeluxe.qd.R

class KeyboardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives either a KeyEvent code for the backspace, clear, done and space keys, or the
     * lower-case character code of every other key (so 'B' and 'C' never read as done/backspace).
     */
    var onKeyListener: ((Int) -> Unit)? = null
    /**
     * layoutInflator comes from app.event; the layout is attached to this view as it is inflated.
     */
    private val binding = KeyboardBinding.inflate(layoutInflator, this, true)
    /**
     * A function value rather than a method, so each button can share it; the trailing Unit makes
     * its return type Unit even though invoke on a nullable listener is an expression.
     */
    private val keyClickListener = { view: View ->
        val keyCode = when(view.id) {
            R.id.btn_backspace -> KeyEvent.KEYCODE_DEL
            R.id.btn_clear -> KeyEvent.KEYCODE_CLEAR
            R.id.btn_done -> KeyEvent.KEYCODE_ENTER
            R.id.btn_space -> KeyEvent.KEYCODE_SPACE
            // Character keys report the lower-case character code taken from their label
            else -> (view as? TextView)?.text?.let { it.first().lowercaseChar().code } ?: -1
        }
        onKeyListener?.invoke(keyCode)
        Unit
    }

    init {
        // Each button passes its own view, so the id or label alone identifies the key; the digits
        // report their character codes, '0' giving 48.
        binding.btn0.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btn1.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btn2.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btn3.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btn4.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btn5.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btn6.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btn7.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btn8.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btn9.setOnClickListener { v ->
            keyClickListener(v)
        }
        // Letter keys: the label is lower-cased before its code is taken, so B reports 98 and C
        // reports 99.
        binding.btnA.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnB.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnC.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnD.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnE.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnF.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnG.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnH.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnI.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnJ.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnK.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnL.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnM.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnN.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnO.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnP.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnQ.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnR.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnS.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnT.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnU.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnV.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnW.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnX.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnY.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnZ.setOnClickListener { v ->
            keyClickListener(v)
        }
        // Punctuation keys go through the same label path, so a key labelled with a question mark
        // reports 63.
        binding.btnDot.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnComma.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnQuestion.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnDash.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnExclamation.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnStar.setOnClickListener { v ->
            keyClickListener(v)
        }
        binding.btnAt.setOnClickListener { v ->
            keyClickListener(v)
        }
        // Matched by id, so it reports KeyEvent.KEYCODE_DEL whatever its label is.
        binding.btnBackspace.setOnClickListener { v ->
            keyClickListener(v)
        }
        // Done reports KeyEvent.KEYCODE_ENTER; the listener decides what finishing input means.
        binding.btnDone.setOnClickListener { v ->
            keyClickListener(v)
        }
        // Clear reports KeyEvent.KEYCODE_CLEAR, so the listener can tell it apart from a single
        // backspace.
        binding.btnClear.setOnClickListener { v ->
            keyClickListener(v)
        }
        // Space reports KeyEvent.KEYCODE_SPACE, not the character code of a space, because it is
        // matched by id before the label is read.
        binding.btnSpace.setOnClickListener { v ->
            keyClickListener(v)
        }
    }

}
