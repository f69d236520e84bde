/*
 * Shows a full-screen alert with a title, a message and up to three buttons, set up through its
 * nested Builder. The Builder creates the dialog at once and writes the texts, listeners,
 * cancelability and FragmentManager straight into its private fields. show then adds the dialog
 * through BaseDialog's transaction. Those fields are copied into the binding only when the view is
 * created, so every setter must run before the view exists.
 */
package com.welbera.androidiptv.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ui.binding.AlertDialogBinding

class AlertDialog : BaseDialog() {

    /**
     * Texts default to empty, and an empty button text keeps that button hidden, so buttons never
     * set on the Builder do not appear.
     */
    private var title: String = ""
    private var message: String = ""
    private var button1Text: String = ""
    private var button2Text: String = ""
    private var button3Text: String = ""

    /**
     * A null listener still leaves its button visible, and clicking it then does nothing.
     */
    private var button1Listener: ((dialog: DialogInterface, which: Int) -> Unit)? = null
    private var button2Listener: ((dialog: DialogInterface, which: Int) -> Unit)? = null
    private var button3Listener: ((dialog: DialogInterface, which: Int) -> Unit)? = null

    private lateinit var binding: AlertDialogBinding

    class Builder(manager: FragmentManager) {
        /**
         * The Builder configures this one instance directly rather than collecting values and
         * building at the end.
         */
        private var dialog: AlertDialog = AlertDialog()

        init {
            // Setting the manager here is what lets show succeed; an AlertDialog made without a
            // Builder has no manager.
            dialog.manager = manager
        }

        fun setPositiveButton(text: String, listener: ((dialog: DialogInterface, which: Int) -> Unit)?): Builder {
            dialog.button1Text = text
            dialog.button1Listener = listener
            return this
        }

        fun setNegativeButton(text: String, listener: ((dialog: DialogInterface, which: Int) -> Unit)?): Builder {
            dialog.button2Text = text
            dialog.button2Listener = listener
            return this
        }

        fun setNeutralButton(text: String, listener: ((dialog: DialogInterface, which: Int) -> Unit)?): Builder {
            dialog.button3Text = text
            dialog.button3Listener = listener
            return this
        }

        fun setMessage(message: String): Builder {
            dialog.message = message
            return this
        }

        fun setTitle(title: String): Builder {
            dialog.title = title
            return this
        }

        /**
         * Sets DialogFragment's isCancelable, which decides whether back presses and outside
         * touches cancel the dialog.
         */
        fun setCancelable(cancelable: Boolean): Builder {
            dialog.isCancelable = cancelable
            return this
        }

        fun show() {
            dialog.show()
        }
    }

    /**
     * Read only by show; it stays null unless the Builder sets it.
     */
    private var manager: FragmentManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = AlertDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored after a configuration change without the Builder's texts and listeners: the
        // screen that showed it shows it again, so this copy goes.
        if (savedInstanceState != null) return dismissAllowingStateLoss()
        with(binding) {
            title.text = this@AlertDialog.title
            message.text = this@AlertDialog.message
            // Listeners receive the index of the pressed button: 0, 1 or 2
            if(button1Text.isEmpty()) {
                button1.visibility = View.GONE
            } else {
                button1.visibility = View.VISIBLE
                button1.text = button1Text
                // Clicking only invokes the listener and does not dismiss the dialog here, so the
                // listener must dismiss it if it should close.
                button1.setOnClickListener {
                    button1Listener?.invoke(requireDialog(), 0)
                }
            }
            if(button2Text.isEmpty()) {
                button2.visibility = View.GONE
            } else {
                button2.visibility = View.VISIBLE
                button2.text = button2Text
                button2.setOnClickListener {
                    button2Listener?.invoke(requireDialog(), 1)
                }
            }
            if(button3Text.isEmpty()) {
                button3.visibility = View.GONE
            } else {
                button3.visibility = View.VISIBLE
                button3.text = button3Text
                button3.setOnClickListener {
                    button3Listener?.invoke(requireDialog(), 2)
                }
            }
        }
    }

    fun show() {
        // Throws IllegalStateException when no manager was given, and passes a null tag, which
        // BaseDialog.show does not use anyway.
        val manager = this.manager ?: throw IllegalStateException("No FragmentManager Provided")
        show(manager, null)
    }
}
