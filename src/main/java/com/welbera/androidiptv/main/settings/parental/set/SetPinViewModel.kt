/*
 * Writes the chosen PIN straight into SettingsStore.parentalPin, replacing any earlier value.
 */
package com.welbera.androidiptv.main.settings.parental.set

import androidx.lifecycle.ViewModel
import app.event.SettingsStore

class SetPinViewModel(
    private val settings: SettingsStore
) : ViewModel()
{
    fun savePin(pin: String)
    {
        settings.parentalPin = pin
    }
}
