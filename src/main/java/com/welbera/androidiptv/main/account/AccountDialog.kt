/*
 * Shows a user's account details in a dialog: username, expiry and status, with confirm and cancel
 * buttons. The nested Builder creates one dialog, stores the FragmentManager, user and confirm
 * callback in its private fields, and then shows it. onCreateView inflates the binding before
 * onViewCreated fills the text fields from the stored user and wires the buttons, so the user must
 * be set before the view is created.
 */
package com.welbera.androidiptv.main.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.auth.formatDate
import app.ui.binding.DialogAccountInfoBinding
import com.welbera.androidiptv.dialog.BaseDialog
import com.welbera.dataprovider.models.User

class AccountDialog: BaseDialog() {

    /**
     * Builder is the only place that sets manager, so a dialog shown without it has no
     * FragmentManager.
     */
    class Builder(manager: FragmentManager) {
        private val dialog = AccountDialog().apply {
            this.manager = manager
        }

        fun setUser(user: User?): Builder {
            dialog.user = user
            return this
        }

        fun setOnConfirm(listener: (() -> Unit)?): Builder {
            dialog.onConfirm = listener
            return this
        }

        fun show() {
            dialog.show()
        }
    }

    lateinit var binding: DialogAccountInfoBinding
    private var manager: FragmentManager? = null
    private var user: User? = null
    private var onConfirm: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.txtUsername.text = user?.username
        // A zero expiry means no end date. A null user or null expDate does not match 0L, so it
        // falls to the else branch, which leaves the text empty.
        if(user?.expDate == 0L) {
            binding.txtExpiryDate.text = "Unlimited"
        } else {
            // expDate is in seconds
            binding.txtExpiryDate.text = user?.expDate?.times(1000)?.let { formatDate(it, "MMM dd,yyyy") }
        }

        binding.txtAccountStatus.text = user?.status
        // Confirm only runs the callback. The dialog stays open unless the callback closes it;
        // only Cancel calls dismiss.
        binding.btnConfirm.setOnClickListener {
            onConfirm?.invoke()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    fun show() {
        // Shows the dialog with a null tag, and throws if no FragmentManager was given.
        show(manager ?: throw IllegalStateException("No FragmentManager Provided"), null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigns the lateinit binding that onViewCreated reads, so this must run first.
        binding = DialogAccountInfoBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
