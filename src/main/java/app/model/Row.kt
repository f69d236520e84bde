/*
 * Immutable id and title pair with data-class value equality.
 */
package app.model

data class Row(val id: Int, val title: String)
