/*
 * Dialog for setting a new parental PIN. The entry and its confirmation are validated in turn,
 * then the PIN is saved through SetPinViewModel. The parent screen's shared SettingsViewModel is
 * updated through its parental status, and the dialog closes.
 */
package com.welbera.androidiptv.main.settings.parental.set

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.di.ViewModelFactory
import app.ui.binding.SetPinDialogBinding
import com.welbera.androidiptv.dialog.BaseDialog
import com.welbera.androidiptv.main.settings.SettingsViewModel

class SetPinDialog(factory: ViewModelFactory) : BaseDialog() {

    private lateinit var binding: SetPinDialogBinding

    private val pinViewModel: SetPinViewModel by viewModels {
        factory
    }

    /**
     * Parent-fragment scope makes this the instance the settings screen observes;
     * requireParentFragment throws if there is no parent fragment.
     */
    private val settingsViewModel: SettingsViewModel by viewModels(
        ownerProducer = {requireParentFragment()},
        factoryProducer = {factory}
    )



    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.btnSave.setOnClickListener {
            val pass = binding.etPassword.text.toString()
            val confirm = binding.etConfirm.text.toString()

            // Checks stop at the first failure, so only one error shows at a time; isBlank also
            // rejects an entry of only spaces.
            if (pass.isBlank()) {
                binding.etPassword.error = "Please enter password"
            } else if (confirm.isBlank()) {
                binding.etConfirm.error = "Please confirm password"
            } else if (pass != confirm) {
                Toast.makeText(requireContext(), "Password doesn't match", Toast.LENGTH_SHORT).show()
            } else {
                pinViewModel.savePin(pass)
                settingsViewModel.getParentalStatus().value = true
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        binding = SetPinDialogBinding.inflate(inflater,container, false)
        return binding.root
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
    }

}
