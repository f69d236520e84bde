/*
 * Supplies the settings screen with its category rows and the setting entries for each row. Every
 * list is built fresh from SettingsStore on each call, so subtitles show the stored values at that
 * moment. The setters write straight to the store, so a screen sees a change only after it asks
 * for the lists again. Logout clears the app cache off the main thread and then signals through
 * logoutStatus, which the screen reads via getLogoutStatus.
 */
package com.welbera.androidiptv.main.settings

import androidx.lifecycle.viewModelScope
import com.easydeluxe.qd.R
import com.welbera.androidiptv.main.content.ContentViewModel
import com.welbera.dataprovider.models.User
import app.event.SettingsStore
import app.event.SingleLiveEvent
import app.model.PlayerItem
import app.model.Row
import app.model.SettingItem
import app.repository.AppRepository
import app.repository.RemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val settings: SettingsStore,
    repository: RemoteRepository,
    private val appRepository: AppRepository
) : ContentViewModel(repository) {
    /**
     * One-shot event, set to true once logout's cache clearing has finished.
     */
    private val logoutStatus = SingleLiveEvent<Boolean>()
    private val parentalStatus = SingleLiveEvent<Boolean>()

    fun getCurrentUser(): User? {
        return settings.user
    }

    fun hasParentalPin(): Boolean {
        // A null PIN and an empty PIN both count as no PIN, the same test getParentalSettings
        // uses.
        return !settings.parentalPin.isNullOrEmpty()
    }

    fun getParentalStatus(): SingleLiveEvent<Boolean> {
        return parentalStatus
    }

    fun getLogoutStatus(): SingleLiveEvent<Boolean> {
        return logoutStatus
    }

    /**
     * Rows are listed General, Account, Parental Control, Player, so their ids run 1, 2, 4, 3 in
     * display order; the ids, not the positions, identify each row.
     */
    fun getSettingsCategories(): List<Row> {
        return arrayListOf(
            Row(1, "General"),
            Row(2, "Account"),
            Row(4, "Parental Control"),
            Row(3, "Player")
        )
    }

    /**
     * Setting ids are distinct across all four lists, running 1 to 9, so each id names exactly one
     * entry. The time format subtitle is the stored Int shown as plain text.
     */
    fun getGeneralSettings(): List<SettingItem> {
        return arrayListOf(
            SettingItem(
                5,
                "Update EPG",
                "",
                R.string.update_guide_description,
                R.drawable.ic_update
            ),
            SettingItem(
                3,
                "Time Format",
                settings.timeFormat.toString(),
                R.string.time_format_settings,
                R.drawable.ic_time
            )
        )
    }

    fun getAccountSettings(): List<SettingItem> {
        return arrayListOf(
            SettingItem(4, "Account Info", "", R.string.account_info_description, R.drawable.ic_account),

        )
    }

    fun getParentalSettings(): List<SettingItem> {
        // Without a PIN this returns only the toggle, subtitled Deactivated. With a PIN it returns
        // four entries: the toggle marked Activated, Change PIN and the two category filters.
        val list = arrayListOf(
            SettingItem(
                6,
                "Turn On/Off",
                if (settings.parentalPin.isNullOrEmpty()) "Deactivated" else "Activated",
                R.string.parental_pin,
                R.drawable.ic_toggle
            ),
        )
        if (!settings.parentalPin.isNullOrEmpty()) {
            list.add(
                SettingItem(
                    7,
                    "Change PIN",
                    "",
                    R.string.parental_change,
                    R.drawable.ic_change
                )
            )
            list.add(
                SettingItem(
                    8,
                    "Live Categories",
                    "",
                    R.string.parental_categories,
                    R.drawable.ic_category
                )
            )
            list.add(
                SettingItem(
                    9,
                    "Movie Categories",
                    "",
                    R.string.parental_categories,
                    R.drawable.ic_category
                )
            )
        }
        return list
    }

    fun getPlaybackSettings(): List<SettingItem> {
        return arrayListOf(
            SettingItem(
                1,
                "Default Player",
                settings.defaultPlayer.title,
                R.string.player_settings_description,
                R.drawable.ic_player
            ),
            SettingItem(
                2,
                "Default Decoder",
                settings.defaultDecoder,
                R.string.decoder_settings_description,
                R.drawable.ic_decoder
            )
        )
    }

    fun logout() {
        // The cache is cleared on an IO thread. The status is posted rather than set because this
        // coroutine is not on the main thread, and it is posted only after clearCache returns.
        viewModelScope.launch(Dispatchers.IO) {
            appRepository.clearCache()
            logoutStatus.postValue(true)
        }
    }

    fun setPlayer(playerItem: PlayerItem) {
        settings.defaultPlayer = playerItem
    }

    fun setDecoder(decoder: String) {
        settings.defaultDecoder = decoder
    }

    fun setTimeFormat(format: Int) {
        settings.timeFormat = format
    }

    /**
     * Returns every entry of SettingsStore.players, with isDefault true only where the entry's id
     * equals the stored default player's id. For example, if the default matches the second entry,
     * only that entry is flagged.
     */
    fun getPlayerItems(): List<PlayerItem> {
        // The players entries are changed in place, so isDefault stays on those shared objects
        // after this returns.
        val list = arrayListOf<PlayerItem>()
        for (p in SettingsStore.players) {
            p.isDefault = settings.defaultPlayer.id == p.id
            list.add(p)
        }

        return list
    }

    companion object
}
