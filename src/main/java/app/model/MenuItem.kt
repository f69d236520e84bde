package app.model

import com.welbera.dataprovider.models.Menu

/**
 * Binds a menu id and title to the data provider's Menu type.
 */
data class MenuItem(
    override val menuId: Int,
    override val menuTitle: String
) : Menu
