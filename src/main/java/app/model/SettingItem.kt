/*
 * Describes one settings entry by id and texts, plus string and drawable resource ids.
 */
package app.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SettingItem(
    val id: Int,
    val title: String,
    val subtitle: String,
    @StringRes val description: Int,
    @DrawableRes val icon: Int
)
