/*
 * Collects the old, new and confirmation PIN from three text fields and, on save, checks them in a
 * fixed order before asking UpdatePinViewModel to store the new PIN. The dialog shares the
 * SettingsViewModel of its parent fragment, so the parental status it sets on success is seen by
 * the parent screen. Only the first failing check is reported: empty input as an error on that
 * field, and a wrong old PIN or a mismatch as a toast.
 */
package com.welbera.androidiptv.main.settings.parental.update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.welbera.androidiptv.dialog.BaseDialog
import com.welbera.androidiptv.main.settings.SettingsViewModel
import app.ui.binding.UpdatePinDialogBinding
import app.di.ViewModelFactory

class UpdatePinDialog(factory: ViewModelFactory) : BaseDialog() {

    private lateinit var binding: UpdatePinDialogBinding

    /**
     * Scoped to the parent fragment, so this dialog and the screen hosting it share one
     * SettingsViewModel. requireParentFragment throws if the dialog is not shown as a child
     * fragment.
     */
    private val settingsViewModel: SettingsViewModel by viewModels({ requireParentFragment() }) { factory }
    /**
     * Scoped to this dialog. Both view models are built by the factory passed to the constructor.
     */
    private val pinViewModel: UpdatePinViewModel by viewModels { factory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = UpdatePinDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnSave.setOnClickListener {

            val oldPassword = binding.etOldPassword.text.toString()
            val newPassword = binding.etNewPassword.text.toString()
            val confirmPassword = binding.etConfirmPassword.text.toString()

            // when stops at the first true branch. For example, a blank old PIN together with
            // mismatched new PINs shows only the old-PIN field error.
            when {
                oldPassword.isBlank() -> {
                    binding.etOldPassword.error = "Please enter old PIN"
                }
                newPassword.isBlank() -> {
                    binding.etNewPassword.error = "Please enter new PIN"
                }
                confirmPassword.isEmpty() -> {
                    binding.etConfirmPassword.error = "Please confirm new PIN"
                }
                // The stored PIN is checked before the two new entries are compared, so a wrong
                // old PIN is reported even when the new entries also differ.
                !pinViewModel.isOldPinValid(oldPassword) -> {
                    Toast.makeText(requireContext(), "Invalid Old PIN", Toast.LENGTH_LONG).show()
                }
                newPassword != confirmPassword -> {
                    Toast.makeText(requireContext(), "PIN doesn't match", Toast.LENGTH_LONG).show()
                }
                else -> {
                    pinViewModel.changePin(oldPassword, newPassword)
                    Toast.makeText(requireContext(), "PIN updated", Toast.LENGTH_LONG).show()
                    // getParentalStatus hands back a MutableLiveData, so assigning true here
                    // updates the parent's view model for anything observing it.
                    settingsViewModel.getParentalStatus().value = true
                    dismiss()
                }
            }

        }
    }
}
