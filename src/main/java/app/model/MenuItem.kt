/*
 * Implements the data provider's Menu with a plain id and title.
 */
package app.model

import com.welbera.dataprovider.models.Menu

data class MenuItem(
    override val id: Int,
    override val title: String
) : Menu
