/*
 * Checks and clears the parental PIN held in SettingsStore for the remove dialog.
 */
package com.welbera.androidiptv.main.settings.parental.remove

import androidx.lifecycle.ViewModel
import app.event.SettingsStore

class RemovePinViewModel(
    private val settings: SettingsStore
) : ViewModel()
{
    /**
     * Exact string comparison, so the input is not trimmed.
     */
    fun verifyPin(pin: String) = (settings.parentalPin == pin)

    fun clearPin()
    {
        settings.parentalPin = ""
    }
}
