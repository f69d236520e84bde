/*
 * Dialog for removing the parental PIN. The typed entry is checked against the stored PIN through
 * RemovePinViewModel. On a match, the PIN is cleared, the parent screen's shared SettingsViewModel
 * is updated through its parental status, and the dialog closes.
 */
package com.welbera.androidiptv.main.settings.parental.remove

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.di.ViewModelFactory
import app.ui.binding.DialogRemovePinBinding
import com.welbera.androidiptv.main.settings.SettingsViewModel

class RemovePinDialog(factory: ViewModelFactory) : DialogFragment() {

    private lateinit var binding: DialogRemovePinBinding

    private val pinViewModel: RemovePinViewModel by viewModels {
        factory
    }

    /**
     * Scoped to the parent fragment, so this is the same instance the hosting settings screen
     * observes; requireParentFragment throws if the dialog has no parent fragment.
     */
    private val settingsViewModel: SettingsViewModel by viewModels(
        ownerProducer = {requireParentFragment()},
        factoryProducer = {factory}
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // binding is ready here because onCreateView assigns it before onViewCreated runs.
        binding.apply {
            btnSave.setOnClickListener {
                if (pinViewModel.verifyPin(etPassword.text.toString())) {
                    pinViewModel.clearPin()
                    settingsViewModel.getParentalStatus().value = true
                    dismiss()
                } else {
                    // A wrong PIN clears the field and shows an inline error, so the dialog stays
                    // open for another try.
                    etPassword.setText("")
                    etPassword.error = "Please enter valid PIN"
                }
            }

            btnClose.setOnClickListener {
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
        binding = DialogRemovePinBinding.inflate(inflater,container, false)
        return binding.root
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
    }

}
