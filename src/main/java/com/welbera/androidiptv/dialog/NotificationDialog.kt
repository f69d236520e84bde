/*
 * Shows one AppNotification's title and HTML description in a full-screen dialog. Its Builder
 * records the manager and the notification, then returns the dialog itself so the caller can call
 * show, which adds it through BaseDialog.
 */
package com.welbera.androidiptv.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.welbera.dataprovider.models.AppNotification
import app.ui.binding.NotificationDialogBinding
import app.event.html

class NotificationDialog : BaseDialog() {

    private var notification: AppNotification? = null

    private lateinit var binding: NotificationDialogBinding

    class Builder(manager: FragmentManager) {
        private var dialog: NotificationDialog = NotificationDialog()

        init {
            dialog.manager = manager
        }

        /**
         * Returns the dialog rather than the Builder, so this must be the last Builder call before
         * show.
         */
        fun setNotification(notification: AppNotification): NotificationDialog {
            dialog.notification = notification
            return dialog
        }
    }

    private var manager: FragmentManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = NotificationDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            message.html(notification?.description)
            // Lets a description longer than the text view scroll within it.
            message.movementMethod = ScrollingMovementMethod()
            title.text = notification?.title
        }
    }

    fun show() {
        // Throws IllegalStateException for a dialog made without a Builder, since only the Builder
        // sets the manager.
        val manager = this.manager ?: throw IllegalStateException("No FragmentManager Provided")
        show(manager, null)
    }
}
