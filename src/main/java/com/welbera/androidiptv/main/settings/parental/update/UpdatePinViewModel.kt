/*
 * Compares and replaces the parental PIN held in SettingsStore. changePin repeats the old-PIN
 * check itself, so it writes only on a match and reports the outcome as a Boolean.
 */
package com.welbera.androidiptv.main.settings.parental.update

import androidx.lifecycle.ViewModel
import app.event.SettingsStore

class UpdatePinViewModel(
    private val settings: SettingsStore
) : ViewModel() {

    fun isOldPinValid(oldPin: String) = settings.parentalPin == oldPin

    fun changePin(oldPin: String, newPin: String): Boolean {
        return if (settings.parentalPin == oldPin) {
            settings.parentalPin = newPin
            true
        } else {
            false
        }
    }
}
