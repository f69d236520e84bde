/*
 * Describes a selectable video player by id, package name, title and a mutable default flag.
 */
package app.model

data class PlayerItem(
    val id: Int,
    val packageName: String,
    val title: String,
    var isDefault: Boolean = false
)
